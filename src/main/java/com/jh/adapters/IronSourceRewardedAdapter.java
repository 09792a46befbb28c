/*
 * Requests and shows IronSource LevelPlay rewarded video for the RewardedAdapterBase flow.
 * startRequestAd reads an app key and instance id, initializes the SDK through
 * IronSourceInitManager, and then does one of two things: it reuses a load that finished after an
 * earlier request timed out, or it starts a fresh manual load. requestC2STimeOut records a
 * timed-out load as a pending entry in IronSourceAdsCache, keyed by the video ad type, and the
 * shared rewardedListener completes that entry through onLoadEnd when the late result arrives.
 * Each ready ad goes through notifyIronAdLoad, which resolves the child placement and VirIds, sets
 * the reporting flags and reports success only for positive revenue. startShowAd saves the bidding
 * price and registers an impression listener that reports revenue before the ad is shown.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.adv.core.AdsManager;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import gson.config.bean.local.VirIds;

import java.util.HashMap;
import java.util.List;

public class IronSourceRewardedAdapter extends RewardedAdapterBase {
    public static final int ADPLAT_C2S_ID = 235;
    /**
     * Second comma-separated value of adIdVals, set in startRequestAd and later used to resolve
     * the child placement and its VirIds.
     */
    private String instanceid;
    /**
     * Set in notifyIronAdLoad from the winning network and instance; startShowAd uses it for the
     * bidding price and for non-IronSource price reports, so it is null until a load has been
     * notified.
     */
    private String childPlacementId;

    private VirIds mVirIds = null;
    /**
     * Set to true only on the cache-reuse path, so onAdOpened reports the timeout-show event only
     * for ads that came from a load that outlived its request.
     */
    private boolean isCacheInstance;
    /**
     * Set only when loadIronAds actually asks the SDK for an ad, so requestC2STimeOut caches
     * nothing for a request that never reached the SDK.
     */
    private boolean isStartLoad;
    private static final String NETWORKNAME = "ironsource";
    /**
     * Filled by setBidPlatformId when a network other than IronSource wins, and handed to the base
     * class through getExtraReportParameter.
     */
    private volatile HashMap<String, Object> extraReportParameter = new HashMap<>();

    public IronSourceRewardedAdapter(Context context, t.AdPlatConfig adPlatConfig, t.AdParams adzConfig, u.VideoListener videoListener) {
        super(context, adPlatConfig, adzConfig, videoListener);
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        // Expected format is "appkey,instanceid": "abc,123" gives app key "abc" and instance
        // "123", while a value without a comma splits into one element and the request fails.
        String[] adIdVals = adPlatConfig.adIdVals.split(",");
        if (adIdVals.length < 2) {
            return false;
        }
        String appkey = adIdVals[0];
        instanceid = adIdVals[1];
        log("appkey : " + appkey);
        log("instanceid : " + instanceid);
        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(instanceid)) {
            return false;
        }
        // Runs before the activity and demand-mode checks, so the VirIds mapping is registered
        // even when this request then returns false.
        com.jh.utils.IronSourceReportHelper.getInstance().setIrsVirIds(instanceid, adPlatConfig.admobPlatVirIds);

        // ctx is cast to Activity, so the adapter needs an Activity context.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        if (IronSourceInitManager.getInstance().isDemandMode()) {
            return false;
        }

        IronSourceInitManager.getInstance().initIronsourceJhSDK(ctx, appkey, new IronSourceInitManager.InitSuccessListener() {

            @Override
            public void onInitSuccess() {
                // The init callback may arrive after the activity finished or the request timed
                // out; in that case no load is started.
                if (ctx == null || ((Activity) ctx).isFinishing() || isTimeOut) {
                    return;
                }

                // This entry only exists if an earlier request timed out while its load was in
                // flight (see requestC2STimeOut).
                IronSourceAdsModel ironSourceAds = IronSourceAdsCache.getIronSourceAds(com.jh.configmanager.AdsConstants.ADS_TYPE_VIDEO + "");
                // The earlier load has not reported back yet, so this request neither reuses it
                // nor starts a new load.
                if (ironSourceAds != null && !ironSourceAds.isLoadAds()) {
                    log("存在缓存但正在询价中");
                    return;
                }
                // A finished entry is consumed here even if the SDK no longer has an ad, in which
                // case the else branch loads anew.
                if (ironSourceAds != null && ironSourceAds.isLoadAds()) {
                    log("存在缓存且已请求成功 移除缓存池");
                    IronSourceAdsCache.removeIronSourceAds(com.jh.configmanager.AdsConstants.ADS_TYPE_VIDEO + "");
                }
                // Reuse needs both a finished cached load and an ad the SDK still reports as
                // available.
                if (ironSourceAds != null
                        && ironSourceAds.isLoadAds()
                        && isLoaded()) {
                    isCacheInstance = true;
                    // Restores the start time saved at timeout so request timing covers the
                    // earlier load.
                    setStartRotaRequestTime(ironSourceAds.getStartRotaRequestTime());
                    // Re-registers the shared listener so show, click and close events of the
                    // reused ad reach this adapter.
                    IronSource.setLevelPlayRewardedVideoManualListener(rewardedListener);
                    // Posted 500 ms later on the main thread, so the success notification arrives
                    // after startRequestAd has returned true.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyIronAdLoad(ironSourceAds.getAdInfo());
                        }
                    }, 500);
                } else {
                    loadIronAds();
                }
            }
        });
        // True only means the request is under way; the result arrives later through
        // notifications, and the init callback may still bail out without any.
        return true;
    }

    @Override
    public boolean isCacheRequest() {
        return false;
    }

    @Override
    public boolean canShowOrCacheLoad() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        log(" isReady " + IronSource.isRewardedVideoAvailable());
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void startShowAd() {
        log(" showAd ");

        // Stores the price of this ad and the losing bid for childPlacementId before the show.
        com.jh.report.ReportManager.getInstance().saveBiddingPrice(childPlacementId, getAdPrice(), getLosePrice(), getLosePlat());

        // Registered before showing so the impression from this show is reported.
        IronSourceInitManager.getInstance().registerImpressionDataListener("rewarded_video", new IronSourceInitManager.ImpressionListener() {
            @Override
            public void onImpressionSuccess(ImpressionData impressionData) {
                log("onImpressionSuccess " + impressionData.toString());
                AdsManager.getInstance().ecpmCallBack(adzConfig.adzType, impressionData.getRevenue());
                String adNetwork = impressionData.getAdNetwork();
                // TextUtils.equals is null-safe and case-sensitive, so only the exact network name
                // "ironsource" counts as IronSource's own demand.
                boolean isCSAds = TextUtils.equals(adNetwork, NETWORKNAME);
                if (impressionData.getRevenue() > 0) {
                    // Revenue is scaled by 1,000,000 before formatting; for example, 0.0025
                    // becomes 2500 before PriceUtils formats it.
                    String price = com.common.common.utils.PriceUtils.formatPrice(impressionData.getRevenue() * 1000000);
                    //子渠道为Ironsource走Ironsource上报
                    if (isCSAds) {
                        reportAdvPrice(price, 1);
                    } else {
                        //非bidding单独上报
                        com.jh.report.ReportManager.getInstance().reportPrice(childPlacementId, price, "");
                    }
                    //上报对联合客户端sdk结果上报
                    reportUnionAdvPrice(price);
                }
                // The purchase report is sent for every impression, including those with zero
                // revenue.
                com.jh.utils.PurchaseReportManager.ReportData reportData = new com.jh.utils.PurchaseReportManager.ReportData(impressionData.getRevenue(), adPlatConfig.platId, adzConfig.adzCode, adNetwork);
                reportData.setPrecisionTypeStr(impressionData.getPrecision());
                //上报
                com.jh.utils.PurchaseReportManager.getInstance().reportIrsAppPurchase(reportData);
            }
        });

        ((Activity) ctx).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Availability is checked again on the UI thread; if no ad is available, nothing
                // is shown and no show error is notified.
                if (IronSource.isRewardedVideoAvailable()) {
                    IronSource.showRewardedVideo();
                }
            }
        });
    }


    /**
     * One listener shared by fresh loads and reused loads; it is set on the SDK in loadIronAds and
     * on the reuse path.
     */
    LevelPlayRewardedVideoManualListener rewardedListener = new LevelPlayRewardedVideoManualListener() {
        @Override
        public void onAdClicked(Placement placement, AdInfo adInfo) {
            log(" onAdClicked");
            notifyClickAd();
        }

        @Override
        public void onAdClosed(AdInfo adInfo) {
            log(" onAdClosed");
            notifyCloseVideoAd();
        }

        @Override
        public void onAdLoadFailed(IronSourceError ironSourceError) {
            log(" onAdLoadFailed " + ironSourceError.toString());
            // A load that outlived its request's timeout tells the cached entry that it failed.
            if (isTimeOut) {
                IronSourceAdsCache.onLoadEnd(com.jh.configmanager.AdsConstants.ADS_TYPE_VIDEO + "", null);
            }
            // Failure is notified even after a timeout; the base class receives it either way.
            notifyRequestAdFail(" onAdLoadFailed");
        }

        @Override
        public void onAdOpened(AdInfo adInfo) {
            log(" onAdOpened");
            notifyVideoStarted();
            if (isCacheInstance) {
                adsOnAdTimeOutShowNewEvent(200);//上报广告超时场景
            }
        }

        @Override
        public void onAdReady(AdInfo adInfo) {
            log(" onAdReady ");
            // A load that outlived its request's timeout marks the cached entry loaded for reuse.
            if (isTimeOut) {
                IronSourceAdsCache.onLoadEnd(com.jh.configmanager.AdsConstants.ADS_TYPE_VIDEO + "", adInfo);
            }
            // The cache entry is updated before this null check, so a timed-out load with null
            // AdInfo still completes its entry.
            if(adInfo == null){
                notifyRequestAdFail("");
                return;
            }
            notifyIronAdLoad(adInfo);
        }

        @Override
        public void onAdRewarded(Placement placement, AdInfo adInfo) {
            log(" onAdRewarded");
            // Reward is notified before completion.
            notifyVideoRewarded("");
            notifyVideoCompleted();
        }

        @Override
        public void onAdShowFailed(IronSourceError ironSourceError,
                                   AdInfo adInfo) {
            log(" onAdShowFailed");
            notifyShowAdError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
        }
    };

    /**
     * Sets isStartLoad and registers the listener before loading so every callback from this load
     * reaches this adapter, then records request time and reports bid requests.
     */
    private void loadIronAds() {
        isStartLoad = true;
        IronSource.setLevelPlayRewardedVideoManualListener(rewardedListener);
        IronSource.loadRewardedVideo();
        setRotaRequestTime();
        // Reports one bid request for each configured child VirIds.
        reportChildBidRequest();
        reportUnionBidRequest();
    }

    @Override
    public boolean isRequestingC2SInstanceAds() {
        IronSourceAdsModel ironSourceAds = IronSourceAdsCache.getIronSourceAds(com.jh.configmanager.AdsConstants.ADS_TYPE_VIDEO + "");
        if (ironSourceAds == null) {
            return false;
        }
        return !ironSourceAds.isLoadAds();
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
    }

    @Override
    public HashMap<String, Object> getExtraReportParameter() {
        return extraReportParameter;
    }

    @Override
    protected int getMediationType() {
        return 5;
    }

    @Override
    public void requestC2STimeOut() {
        log(" requestC2STimeOut ");
        // Without a started load there is no late result to wait for, so nothing is cached.
        if (!isStartLoad) {
            return;
        }
        // The pending entry is completed later by onLoadEnd in onAdReady or onAdLoadFailed.
        IronSourceAdsModel irsAdsModel = new IronSourceAdsModel(com.jh.configmanager.AdsConstants.ADS_TYPE_VIDEO + "", com.jh.configmanager.AdsConstants.ADS_TYPE_VIDEO);
        // Saves the original start time so the reuse path in startRequestAd can restore it.
        irsAdsModel.setStartRotaRequestTime(getStartRotaRequestTime());
        IronSourceAdsCache.putIronSourceAds(com.jh.configmanager.AdsConstants.ADS_TYPE_VIDEO + "", irsAdsModel);
    }

    private void notifyIronAdLoad(AdInfo adInfo) {
        log("onVideoAdLoaded network " + adInfo.getAdNetwork() + " adUnit " + adInfo.getAdUnit()
                + " instanceName " + adInfo.getInstanceName() + " instanceId " + adInfo.getInstanceId()
                + " Revenue " + adInfo.getRevenue());
        // Derived by IronSourceReportHelper from the winning network, its instance id, the ad zone
        // config and the configured instanceid.
        childPlacementId = com.jh.utils.IronSourceReportHelper.getInstance().getIrsBiddingReportPid(adInfo.getAdNetwork(), adInfo.getInstanceId(), adzConfig, instanceid);
        mVirIds = com.jh.utils.IronSourceReportHelper.getInstance().getIrsVirIdsByUnitid(childPlacementId, instanceid);
        // Must follow the mVirIds assignment, because setBidPlatformId reads mVirIds.
        setBidPlatformId(adInfo.getAdNetwork());

        double revenue = adInfo.getRevenue();
        // A ready ad with zero revenue is treated as a failure; for example, revenue 0.0 leads to
        // notifyRequestAdFail.
        if (revenue > 0.0) {
            notifyRequestAdSuccess(revenue);
            reportUnionBidRequestSuccess(revenue);//上报客户端广告请求成功
        } else {
            notifyRequestAdFail("");
        }
    }

    private void setBidPlatformId(String adsource) {
        switch (adsource) {
            // When IronSource itself wins, data reporting is enabled, while the bidding flag and
            // extra parameters are left unchanged.
            case NETWORKNAME:
                canReportData = true;
                break;
            default:
                canReportData = false;
                // For other networks, no VirIds means no bidding reports, and extra parameters
                // keep whatever values they had before.
                if (mVirIds == null) {
                    canReportBidding = false;
                    return;
                }
                if (mVirIds.bidding == 1) {
                    canReportBidding = true;
                } else {
                    canReportBidding = false;
                }
                // Describes the child platform for base-class reports and overwrites values from
                // any earlier winner.
                extraReportParameter.put("platformId", mVirIds.platformId);
                extraReportParameter.put("adzPlat", mVirIds.adzPlat);
                extraReportParameter.put("adIdVals", mVirIds.virId);
                extraReportParameter.put("isSubPlat", 5);
                extraReportParameter.put("pPlatId", adPlatConfig.platId);
                break;
        }
    }


    private void log(String msg) {
        com.jh.utils.LogUtil.LogDByDebug(adPlatConfig.platId + "------Ironsource C2S Video " + msg);
    }

    protected void reportChildBidRequest() {
        List<VirIds> admobPlatVirIds = adPlatConfig.admobPlatVirIds;
        // With no configured child VirIds, no child bid requests are reported.
        if (admobPlatVirIds == null || admobPlatVirIds.isEmpty()) {
            return;
        }

        for (VirIds virIds : admobPlatVirIds) {
            reportBidPriceRequest(virIds.getPlatformId(), virIds.getAdzPlat(), virIds.getVirId(), 5, adPlatConfig.platId);
        }
    }

}
