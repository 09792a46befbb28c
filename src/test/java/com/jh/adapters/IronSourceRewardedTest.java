/*
 * Robolectric tests of IronSourceRewardedAdapter. Each test queues fills in IronSource.inventory,
 * requests through video or load, and advances time with Recorder.idle. It then checks the events
 * collected by a Recorder listener and the lines logged under the "Ads" tag. The cases cover a
 * normal load and show, zero revenue and no fill, refused ids and Activity states, a timed-out
 * load kept in IronSourceAdsCache and reused later, and how a fill's sub-network sets the report
 * parameters.
 */
package com.jh.adapters;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import gson.config.bean.local.VirIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IronSourceRewardedTest {

    /**
     * The cache key is the video type number as a string, "4".
     */
    private static final String VIDEO = com.jh.configmanager.AdsConstants.ADS_TYPE_VIDEO + "";

    private final Recorder recorder = new Recorder();
    private Activity activity;

    @Before
    public void setUp() {
        // Both are static, so without clearing them a fill or cached load left by one test would
        // reach the next.
        IronSource.inventory.clear();
        IronSourceAdsCache.removeIronSourceAds(VIDEO);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Every adapter is built for platform 235 in zone "zone_v" of type 4. Each has one listed
     * sub-network entry: virId "admob_9", platformId 61, adzPlat 3, bidding 1. Only adIdVals and
     * the listener vary.
     */
    private IronSourceRewardedAdapter video(String adIdVals, Recorder listener) {
        t.AdPlatConfig platform = Recorder.platform(235, adIdVals);
        VirIds virIds = new VirIds();
        virIds.platformId = 61;
        virIds.adzPlat = 3;
        virIds.virId = "admob_9";
        virIds.bidding = 1;
        platform.admobPlatVirIds = List.of(virIds);
        return new IronSourceRewardedAdapter(activity, platform, Recorder.zone("zone_v", 4), listener);
    }

    /** Requests and waits out the load. */
    private IronSourceRewardedAdapter load(AdInfo fill) {
        if (fill != null) {
            IronSource.inventory.add(fill);
        }
        // Always uses ids "irkey01,inst_7" and the shared recorder, so events from several loads
        // in one test pile up in one list.
        IronSourceRewardedAdapter adapter = video("irkey01,inst_7", recorder);
        assertTrue(adapter.startRequestAd());
        // Advancing by LOAD_TIME_MS lets the load finish before the caller checks the events.
        Recorder.idle(IronSource.LOAD_TIME_MS);
        return adapter;
    }

    private static boolean logged(String text) {
        // A substring match, so a logged line only has to contain the text.
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void loadsAndShowsWithRevenueAndReward() {
        IronSourceRewardedAdapter adapter = load(new AdInfo("ironsource", "inst_7", 0.0025));
        assertEquals(List.of("requestSuccess"), recorder.events);
        // The price stored through notifyRequestAdSuccess(double) is the fill's revenue, 0.0025.
        assertEquals(0.0025, adapter.getAdPrice(), 0);

        adapter.startShowAd();
        Recorder.idle(0);
        assertEquals(List.of("requestSuccess", "videoStarted", "rewarded", "completed", "close"), recorder.events);
        assertTrue(logged("ecpmCallBack adzType 4 revenue 0.0025"));
        // The same revenue shows as 0.0025 in the ecpm line and as advPrice 2500 type 1 in the
        // report. reportAdvPrice logs only when canReportData is true, so it must be set for this
        // fill.
        assertTrue(logged("report advPrice 2500 type 1"));

        recorder.events.clear();
        // A fresh adapter is shown twice before the UI queue runs, and the last event must be show
        // error 509 "No ads to show".
        adapter = load(new AdInfo("ironsource", "inst_7", 0.0025));
        adapter.startShowAd();
        adapter.startShowAd();
        Recorder.idle(0);
        assertEquals("showError 509 No ads to show", recorder.events.get(recorder.events.size() - 1));
    }

    @Test
    public void noRevenueOrNoFillFails() {
        load(new AdInfo("ironsource", "inst_7", 0));
        load(null);
        // A zero-revenue fill and a no-fill each give exactly one request failure, in that order,
        // with the messages shown.
        assertEquals(List.of("requestFail ", "requestFail  onAdLoadFailed"), recorder.events);
    }

    @Test
    public void refusesBadIdsAFinishingActivityAndDemandMode() {
        // "irkey01" has one part and ",inst_7" has an empty first part, and both are refused.
        assertFalse(video("irkey01", recorder).startRequestAd());
        assertFalse(video(",inst_7", recorder).startRequestAd());
        // With "irs_demand_mode" set, a request with good ids is refused. Clearing the preferences
        // afterwards keeps the flag out of the last case.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("irs_demand_mode", true).commit();
        assertFalse(video("irkey01,inst_7", recorder).startRequestAd());
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        // A finishing Activity refuses a request even with good ids and cleared preferences.
        activity.finish();
        assertFalse(video("irkey01,inst_7", recorder).startRequestAd());
    }

    @Test
    public void aTimedOutLoadIsReusedByTheNextRequest() {
        IronSource.inventory.add(new AdInfo("ironsource", "inst_7", 0.004));
        IronSourceRewardedAdapter timedOut = video("irkey01,inst_7", recorder);
        timedOut.startRequestAd();
        Recorder.idle(0);
        // idle(0) lets the request begin, and requestTimeOut then marks it timed out while the
        // fill is still loading.
        timedOut.requestTimeOut();

        Recorder waiting = new Recorder();
        IronSourceRewardedAdapter second = video("irkey01,inst_7", waiting);
        // While the timed-out load runs, a new adapter for the same instance reports
        // isRequestingC2SInstanceAds.
        assertTrue(second.isRequestingC2SInstanceAds());
        second.startRequestAd();
        Recorder.idle(IronSource.LOAD_TIME_MS);
        // The second request sends no event of its own, while the timed-out load finishes into the
        // video cache entry.
        assertTrue(waiting.events.isEmpty());
        assertTrue(IronSourceAdsCache.getIronSourceAds(VIDEO).isLoadAds());

        Recorder reusing = new Recorder();
        IronSourceRewardedAdapter third = video("irkey01,inst_7", reusing);
        third.startRequestAd();
        // The reusing request succeeds only after 500 ms: there is nothing at 499 and
        // requestSuccess at 500.
        Recorder.idle(499);
        assertTrue(reusing.events.isEmpty());
        Recorder.idle(1);
        assertEquals(List.of("requestSuccess"), reusing.events);
        // The reused load keeps the timed-out request's start time, so both adapters return the
        // same getStartRotaRequestTime.
        assertEquals(timedOut.getStartRotaRequestTime(), third.getStartRotaRequestTime());
        third.startShowAd();
        Recorder.idle(0);
        // Showing the reused ad logs timeOutShow with code 200, the line
        // adsOnAdTimeOutShowNewEvent writes.
        assertTrue(logged("report timeOutShow 200"));
    }

    @Test
    public void aTimedOutLoadThatFailsLeavesNoEntry() {
        IronSourceRewardedAdapter timedOut = video("irkey01,inst_7", recorder);
        timedOut.startRequestAd();
        Recorder.idle(0);
        timedOut.requestTimeOut();
        // With no fill queued, the timed-out load fails.
        Recorder.idle(IronSource.LOAD_TIME_MS);
        // A failed timed-out load leaves no entry, so the next request is not held back and loads
        // normally.
        assertFalse(timedOut.isRequestingC2SInstanceAds());

        recorder.events.clear();
        load(new AdInfo("ironsource", "inst_7", 0.003));
        assertEquals(List.of("requestSuccess"), recorder.events);
    }

    @Test
    public void aListedSubNetworkSetsTheReportParametersAndAnUnlistedOneStopsBiddingReports() {
        IronSourceRewardedAdapter listed = load(new AdInfo("admob", "admob_9", 0.001));
        // A fill matching the listed entry puts platformId 61 and adIdVals "admob_9" into the
        // report parameters and keeps bidding reports on.
        assertEquals(61, listed.getExtraReportParameter().get("platformId"));
        assertEquals("admob_9", listed.getExtraReportParameter().get("adIdVals"));
        assertTrue(listed.canReportBidding);

        IronSourceRewardedAdapter unlisted = load(new AdInfo("admob", "admob_other", 0.001));
        // A fill from an unlisted instance adds no report parameters and turns canReportBidding
        // off.
        assertTrue(unlisted.getExtraReportParameter().isEmpty());
        assertFalse(unlisted.canReportBidding);
    }
}
