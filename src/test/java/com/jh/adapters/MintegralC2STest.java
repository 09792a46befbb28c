/*
 * Drives the Mintegral client-to-server banner and interstitial adapters through bid, win or loss
 * notice, load, show and cleanup, with Recorder acting as the caller's listener.
 * BidManager.inventory maps a unit id to the price string its bid yields, and BidManager.notices
 * collects the win and loss notices the adapters send. setUp empties both and drops the
 * MintegralSdkManager instance, so no test sees another's state. The adapters read app id, key and
 * unit from the comma-separated adIdVals, and each asynchronous step runs only when the test idles
 * the main looper.
 */
package com.jh.adapters;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.out.MBBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MintegralC2STest {

    private final Recorder recorder = new Recorder();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // Drops the shared SDK manager so that each test starts uninitialised, which bid() relies
        // on.
        MintegralSdkManager.instance = null;
        BidManager.inventory.clear();
        BidManager.notices.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private MintegralC2SBanner banner(String adIdVals) {
        return new MintegralC2SBanner(container, activity, Recorder.platform(326, adIdVals), Recorder.zone("zone_b", 0), recorder);
    }

    private MintegralC2SInterstitial interstitial() {
        return new MintegralC2SInterstitial(activity, Recorder.platform(326, "mbapp1,mbkey1,unit_inter"), Recorder.zone("zone_i", 1), recorder);
    }

    /** Bids as the caller does: the first preLoadBid only starts the init. */
    private void bid(AdapterBase<?> adapter) {
        assertNull(adapter.preLoadBid());
        Recorder.idle(0);
        assertNotNull(adapter.preLoadBid());
        // This second idle delivers the bid price to the recorder through onBidPrice.
        Recorder.idle(0);
    }

    @Test
    public void bannerBidsWinsLoadsAndShows() {
        // The inventory's "2500" reaches the listener as bidPrice 2.5, just as "1200" reaches it
        // as 1.2 in the later tests.
        BidManager.inventory.put("unit_banner", "2500");
        MintegralC2SBanner adapter = banner("mbapp1,mbkey1,unit_banner");
        bid(adapter);
        assertEquals(List.of("bidPrice 2.5"), recorder.events);
        // A won result with price 2.0 sends the win notice at once, with no idling before the
        // check.
        adapter.receiveBidResult(true, 2.0, "12", null);
        assertTrue(BidManager.notices.get(0).startsWith("win:"));

        assertTrue(adapter.startRequestAd());
        Recorder.idle(0);
        assertNotNull(adapter.getCreativeId());
        adapter.startShowAd();
        Recorder.idle(0);
        // The shown banner is the container's first child, and the test keeps it to check that
        // pause and resume reach it.
        MBBannerView view = (MBBannerView) container.getChildAt(0);
        assertEquals(List.of("bidPrice 2.5", "requestSuccess", "show"), recorder.events);

        adapter.onPause();
        assertTrue(view.isPaused());
        adapter.onResume();
        assertFalse(view.isPaused());
        // The activity is finished before the cache is cleared, and the clear must still take the
        // banner out of the container.
        activity.finish();
        adapter.onFinishClearCache();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialBidsLoadsShowsAndTimesOut() {
        BidManager.inventory.put("unit_inter", "1200");
        MintegralC2SInterstitial adapter = interstitial();
        bid(adapter);
        adapter.receiveBidResult(true, 1.0, "12", null);
        assertTrue(adapter.startRequestAd());
        Recorder.idle(0);
        assertTrue(adapter.isLoaded());
        adapter.startShowAd();
        Recorder.idle(0);
        assertEquals(List.of("bidPrice 1.2", "requestSuccess", "show", "close"), recorder.events);

        recorder.events.clear();
        // The SDK manager is already initialised from the first adapter, so a single preLoadBid
        // returns the bid here.
        MintegralC2SInterstitial failing = interstitial();
        assertNotNull(failing.preLoadBid());
        Recorder.idle(0);
        failing.startRequestAd();
        Recorder.idle(0);
        // Show is requested and the activity finished before the looper runs, so the show meets a
        // finishing activity, reports showError and is still followed by close.
        failing.startShowAd();
        activity.finish();
        Recorder.idle(0);
        assertEquals(List.of("bidPrice 1.2", "requestSuccess", "showError 0 activity is finishing", "close"),
                recorder.events);
        // A timeout on an adapter that already loaded and tried to show leaves it not loaded.
        failing.requestTimeOut();
        assertFalse(failing.isLoaded());
    }

    @Test
    public void noPriceMeansNoBidAndNoNotice() {
        MintegralC2SInterstitial adapter = interstitial();
        // With no inventory entry for unit_inter, the bid price is 0.0, and even a won result then
        // sends no notice.
        bid(adapter);
        assertEquals(List.of("bidPrice 0.0"), recorder.events);
        adapter.receiveBidResult(true, 1.0, "12", null);
        assertTrue(BidManager.notices.isEmpty());
    }

    @Test
    public void aLostBidSendsTheLossNoticeAndCannotBeShown() {
        BidManager.inventory.put("unit_inter", "1200");
        MintegralC2SInterstitial adapter = interstitial();
        bid(adapter);
        // Losing to a 3.0 price sends a loss notice ending in ":102", and the load that follows
        // then reports requestFail.
        adapter.receiveBidResult(false, 3.0, "12", null);
        assertTrue(BidManager.notices.get(0).startsWith("loss:") && BidManager.notices.get(0).endsWith(":102"));

        adapter.startRequestAd();
        Recorder.idle(0);
        assertEquals(List.of("bidPrice 1.2", "requestFail 虽然返回成功，实际失败"), recorder.events);
    }

    @Test
    public void twoIdsAreNotEnough() {
        // With only an app id and a key there is no unit, so neither bidding nor requesting
        // starts.
        assertNull(banner("mbapp1,mbkey1").preLoadBid());
        assertFalse(banner("mbapp1,mbkey1").startRequestAd());
    }
}
