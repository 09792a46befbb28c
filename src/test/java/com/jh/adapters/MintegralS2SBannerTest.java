/*
 * Tests the Mintegral server-to-server banner adapter. Its bid request goes to the caller, and its
 * fill comes back as a BidResult carrying a payload, a price, and win and loss URLs. A local
 * HttpServer records the path of every notice URL the adapter calls into the notices queue, which
 * lets the tests wait for notices sent from another thread. Shared preferences supply the platform
 * and tag strings that the bid request must copy.
 */
package com.jh.adapters;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.common.common.utils.ScreenUtils;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import s.BidResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MintegralS2SBannerTest {

    private final Recorder recorder = new Recorder();
    private final BlockingQueue<String> notices = new LinkedBlockingQueue<>();
    private HttpServer server;
    private Activity activity;
    private RelativeLayout container;

    @Before
    public void setUp() throws IOException {
        MintegralSdkManager.instance = null;
        // Port 0 lets the system pick a free port, and bidResult() reads it back to build the
        // notice URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            notices.add(exchange.getRequestURI().getPath());
            // The 204 status with length -1 answers with no body, so each notice call ends at
            // once.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        // The key config_789 matches the banner's platform id 789 and yields adzTag "tag789",
        // while config_15 yields platId "plat15", as the first test checks.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("config_15", "plat15").putString("config_789", "tag789").commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private MintegralS2SBanner banner(String adIdVals) {
        // Each call builds a fresh activity and container, so the fields the asserts read always
        // belong to the latest banner.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new RelativeLayout(activity);
        activity.setContentView(container);
        return new MintegralS2SBanner(container, activity, Recorder.platform(789, adIdVals), Recorder.zone("zone_b1", 0), recorder);
    }

    private BidResult bidResult() {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The 1.5 here is what the listener hears as bidPrice, whatever price is later passed to
        // receiveBidResult.
        return new BidResult("payload1", 1.5, base + "/win", base + "/loss");
    }

    @Test
    public void bidsWinsLoadsFromThePayloadAndShows() throws InterruptedException {
        MintegralS2SBanner adapter = banner("s2sapp,s2skey,s2sunit");
        // The first preLoadBid only starts the SDK init and gives null, and after idling the
        // second call builds the request.
        assertNull(adapter.preLoadBid());
        Recorder.idle(0);
        s.BidRequest request = adapter.preLoadBid();
        // The request carries the app id and unit from adIdVals, both preference values, the zone
        // code, and the SDK's buyer uid as its token.
        assertEquals(List.of("s2sapp", "s2sunit", "plat15", "tag789", "zone_b1", BidManager.getBuyerUid(activity)),
                List.of(request.appId, request.placementId, request.platId, request.adzTag, request.zKey, request.token));
        assertEquals(0, request.instl + request.adzType);

        // The BidResult must arrive before the win result, because that result's win URL is called
        // on another thread, hence the poll of up to 5 seconds.
        adapter.onBidResult(bidResult());
        adapter.receiveBidResult(true, 1.2, "12", null);
        assertEquals("/win", notices.poll(5, TimeUnit.SECONDS));

        assertTrue(adapter.startRequestAd());
        Recorder.idle(0);
        adapter.startShowAd();
        Recorder.idle(0);
        assertEquals(List.of("bidPrice 1.5", "requestSuccess", "show"), recorder.events);
        assertNotNull(adapter.getCreativeId());
        // In the default portrait orientation the banner spans the full width and is 56 dp tall.
        ViewGroup.LayoutParams params = container.getChildAt(0).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(ScreenUtils.dip2px(activity, 56), params.height);
    }

    @Test
    public void aLossCallsTheLossUrlAndNoBidCallsNothing() throws InterruptedException {
        MintegralS2SBanner adapter = banner("s2sapp,s2skey,s2sunit");
        // A loss before any BidResult has no URL to call, so only the second loss reaches /loss,
        // and the 200 ms poll confirms that nothing else arrived.
        adapter.receiveBidResult(false, 2.0, "12", null);
        adapter.onBidResult(bidResult());
        adapter.receiveBidResult(false, 2.0, "12", null);
        assertEquals("/loss", notices.poll(5, TimeUnit.SECONDS));
        assertNull(notices.poll(200, TimeUnit.MILLISECONDS));

        // An empty third id means there is no unit, so no request is built.
        assertNull(banner("s2sapp,s2skey,").preLoadBid());
    }

    @Test
    public void withoutAPayloadNothingLoads() {
        MintegralS2SBanner adapter = banner("s2sapp,s2skey,s2sunit");
        // The request still returns true, but without a payload no callback of any kind reaches
        // the recorder.
        assertTrue(adapter.startRequestAd());
        Recorder.idle(0);
        assertTrue(recorder.events.isEmpty());
    }

    @Test
    public void landscapeShowsA320x50BannerCentred() {
        // The qualifier is set before banner() builds the activity, so the activity starts in
        // landscape, where the banner is a fixed 320x50 dp view centred in the RelativeLayout.
        RuntimeEnvironment.setQualifiers("land");
        MintegralS2SBanner adapter = banner("s2sapp,s2skey,s2sunit");
        adapter.onBidResult(bidResult());
        adapter.startRequestAd();
        Recorder.idle(0);
        adapter.startShowAd();
        Recorder.idle(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        assertEquals(ScreenUtils.dip2px(activity, 320), params.width);
        assertEquals(ScreenUtils.dip2px(activity, 50), params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
    }
}
