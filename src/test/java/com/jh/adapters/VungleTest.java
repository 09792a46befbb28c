/*
 * Tests the Vungle interstitial and splash adapters, whose first request initialises the SDK
 * through the VungleInitManager singleton that setUp resets. The ids come as "appId,placementId"
 * in adIdVals. Load, show and failure outcomes are read from the recorder after each idle.
 */
package com.jh.adapters;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VungleTest {

    private final Recorder recorder = new Recorder();
    private Activity activity;

    @Before
    public void setUp() {
        VungleInitManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private VungleInterstitial interstitial(String adIdVals) {
        return new VungleInterstitial(activity, Recorder.platform(111, adIdVals), Recorder.zone("zone_i", 1), recorder);
    }

    private VungleSplash splash(String adIdVals) {
        return new VungleSplash(new FrameLayout(activity), activity, Recorder.platform(111, adIdVals),
                Recorder.zone("zone_s", 2), recorder);
    }

    @Test
    public void interstitialInitsLoadsAndPlays() {
        VungleInterstitial adapter = interstitial("vapp01,inter_home");
        assertTrue(adapter.startRequestAd());
        Recorder.idle(0);
        assertEquals(List.of("requestSuccess"), recorder.events);
        assertNotNull(adapter.getCreativeId());
        assertTrue(adapter.isLoaded());

        adapter.startShowAd();
        Recorder.idle(0);
        // A single idle carries the play through, so close follows show.
        assertEquals(List.of("requestSuccess", "show", "close"), recorder.events);

        VungleInterstitial second = interstitial("vapp01,inter_home");
        assertTrue(second.startRequestAd());
        Recorder.idle(0);
        assertTrue(second.isLoaded());
        // Only one init log line for vapp01 shows that the second adapter reused the initialised
        // SDK instead of starting another init.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").stream()
                .filter(item -> item.msg.startsWith("VungleInitManager initPlatforSDK vapp01")).count());
    }

    @Test
    public void interstitialRefusesBadIdsAndReportsLoadAndPlayFailures() {
        // A missing id, or an empty one on either side of the comma, is refused at once with false
        // and no callback.
        assertFalse(interstitial("vapp01").startRequestAd());
        assertFalse(interstitial("vapp01,").startRequestAd());
        assertFalse(interstitial(",inter_home").startRequestAd());

        // A single-space id passes that check, and the load then fails with the SDK's message.
        assertTrue(interstitial("vapp01, ").startRequestAd());
        Recorder.idle(0);
        assertEquals(List.of("requestFail Invalid placement id"), recorder.events);

        recorder.events.clear();
        // Resetting here lets the blank app id below reach a fresh init, whose failure arrives as
        // requestFail with "init fail" before the SDK's message.
        VungleInitManager.instance = null;
        assertTrue(interstitial(" ,inter_home").startRequestAd());
        Recorder.idle(0);
        assertEquals(List.of("requestFail init fail Invalid app id"), recorder.events);

        recorder.events.clear();
        VungleInterstitial adapter = interstitial("vapp01,inter_home");
        adapter.startRequestAd();
        Recorder.idle(0);
        // Show is posted before the activity finishes, so playing fails with code 304 and close
        // still follows.
        adapter.startShowAd();
        activity.finish();
        Recorder.idle(0);
        assertEquals(List.of("requestSuccess", "showError 304 Activity is finishing", "close"), recorder.events);
    }

    @Test
    public void splashShowsOnLoadAndEndsOnTimeout() {
        // Initialising beforehand lets the splash request load and show within one idle.
        VungleInitManager.getInstance().initSDK(activity, "vapp01", null);
        Recorder.idle(0);
        VungleSplash adapter = splash("vapp01,splash_open");
        assertTrue(adapter.startRequestAd());
        Recorder.idle(0);
        // A splash shows itself as soon as it loads, so show and close follow requestSuccess with
        // no startShowAd call.
        assertEquals(List.of("requestSuccess", "show", "close"), recorder.events);

        // A timeout after close adds finish, the splash listener's ending event.
        adapter.requestTimeOut();
        assertEquals(List.of("requestSuccess", "show", "close", "finish"), recorder.events);

        // Once the activity is finishing, a new splash refuses to request.
        activity.finish();
        assertFalse(splash("vapp01,splash_open").startRequestAd());
    }
}
