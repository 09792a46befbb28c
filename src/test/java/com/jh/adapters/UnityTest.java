/*
 * Tests the Unity Ads banner adapter through init-on-first-request, load, show, click and clear,
 * and tests the consent and privacy metadata that UnityInitManager writes. UnityInitManager is a
 * static singleton that setUp resets, and consentAfterInit resets it again for each TCF case so
 * that every init runs fresh. The TCF values go into the default shared preferences, where the IAB
 * standard keeps them, and Unity's metadata is read back from the unityads-metadata preferences.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import com.common.common.UserApp;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnityTest {

    private final Recorder recorder = new Recorder();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        UnityInitManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void bannerInitsThenLoadsShowsAndClears() {
        UnityBannerAdapter adapter = new UnityBannerAdapter(container, activity,
                Recorder.platform(642, "1234567,banner_home"), Recorder.zone("zone_b", 0), recorder);
        // The first request gives false because the SDK is not yet initialised and only starts the
        // init, and after idling the same call loads and reports requestSuccess.
        assertFalse(adapter.startRequestAd());
        Recorder.idle(0);
        assertTrue(adapter.startRequestAd());
        Recorder.idle(0);
        assertEquals(List.of("requestSuccess"), recorder.events);

        adapter.startShowAd();
        Recorder.idle(0);
        // The banner view is the container's first child, and its click must reach the recorder as
        // click.
        BannerView banner = (BannerView) container.getChildAt(0);
        banner.performClick();
        assertEquals(List.of("requestSuccess", "show", "click"), recorder.events);

        adapter.onFinishClearCache();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerNeedsTwoIdsAndReportsAFailedLoad() {
        UnityBannerAdapter oneId = new UnityBannerAdapter(container, activity,
                Recorder.platform(642, "1234567"), Recorder.zone("zone_b", 0), recorder);
        // A single id gives no placement, so the request is refused before any init begins, and
        // the manager stays uninitialised.
        assertFalse(oneId.startRequestAd());
        Recorder.idle(0);
        assertFalse(UnityInitManager.getInstance().isInit());

        // Initialising directly, with a null listener, lets the next adapter find the SDK ready
        // and get past the init step.
        UnityInitManager.getInstance().initSDK(activity, "1234567", null);
        Recorder.idle(0);
        UnityBannerAdapter blank = new UnityBannerAdapter(container, activity,
                Recorder.platform(642, "1234567, "), Recorder.zone("zone_b", 0), recorder);
        assertTrue(blank.startRequestAd());
        Recorder.idle(0);
        assertEquals(List.of("requestFail placementId is empty"), recorder.events);
    }

    @Test
    public void initWritesConsentOnlyInTheEeaAndFailsForAnEmptyGameId() {
        // Each consent string has ten characters: all ones commits gdpr.consent TRUE, all zeros
        // commits FALSE, and with gdprApplies 0 no gdpr.consent key is written at all.
        assertEquals(Boolean.TRUE, consentAfterInit(1, "1111111111"));
        assertEquals(Boolean.FALSE, consentAfterInit(1, "0000000000"));
        assertNull(consentAfterInit(0, "1111111111"));

        UnityInitManager.instance = null;
        recorder.events.clear();
        // An empty gameId is rejected: the listener hears the message, and the manager keeps
        // INVALID_ARGUMENT and the same text for later callers.
        UnityInitManager.getInstance().initSDK(activity, "", listener());
        Recorder.idle(0);
        assertEquals(List.of("fail gameId is empty"), recorder.events);
        assertEquals(UnityAds.UnityAdsInitializationError.INVALID_ARGUMENT, UnityInitManager.getInstance().getError());
        assertEquals("gameId is empty", UnityInitManager.getInstance().getMessage());
    }

    @Test
    public void privacyStatesFlagAnAgeRestrictedUserAsChildDirected() {
        // setChildDirected(true) alone writes no user.nonbehavioral key. Only the
        // age_restricted_user preference, read by updatePrivacyStates, sets that key to true.
        UnityInitManager.getInstance().setChildDirected(true, null);
        assertFalse(metaData().contains("user.nonbehavioral"));

        PreferenceManager.getDefaultSharedPreferences(UserApp.curApp()).edit()
                .putBoolean("age_restricted_user", true).commit();
        UnityInitManager.getInstance().updatePrivacyStates();
        assertTrue(metaData().getBoolean("user.nonbehavioral", false));
    }

    /** Inits afresh with the given TCF values; gives the gdpr.consent that was committed, or null. */
    private Boolean consentAfterInit(int gdprApplies, String purposeConsents) {
        // Clearing Unity's stored metadata first keeps a gdpr.consent from the previous case out
        // of this one.
        metaData().edit().clear().commit();
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("IABTCF_gdprApplies", gdprApplies)
                .putString("IABTCF_PurposeConsents", purposeConsents).commit();
        // Resetting the singleton makes the init below run again and read the new TCF values.
        UnityInitManager.instance = null;
        recorder.events.clear();
        UnityInitManager.getInstance().initSDK(activity, "1234567", listener());
        Recorder.idle(0);
        assertEquals(List.of("success"), recorder.events);
        // A second init after success answers without any idling, so the listener is called at
        // once.
        UnityInitManager.getInstance().initSDK(activity, "1234567", listener());
        assertEquals(Arrays.asList("success", "success"), recorder.events);
        return metaData().contains("gdpr.consent") ? metaData().getBoolean("gdpr.consent", false) : null;
    }

    private InitManagerBase.InitListener listener() {
        return new InitManagerBase.InitListener() {
            @Override
            public void onInitSucceed(Object result) {
                recorder.events.add("success");
            }

            @Override
            public void onInitFail(Object result) {
                // The failure result is appended as text, as in "fail gameId is empty".
                recorder.events.add("fail " + result);
            }
        };
    }

    private SharedPreferences metaData() {
        return activity.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE);
    }
}
