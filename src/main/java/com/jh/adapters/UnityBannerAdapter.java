/*
 * Loads and shows a fixed 320x50 Unity Ads banner for the BannerAdapterBase flow. The constructor
 * builds one listener that maps Unity banner events to the base notifications. startRequestAd
 * reads a game id and placement id and starts SDK initialization if it has not happened yet,
 * failing that attempt; once initialized, it creates a BannerView, attaches the listener and loads
 * it. onBannerLoaded keeps the loaded view in loadAdView, which startShowAd adds to the container
 * on the UI thread. onFinishClearCache drops the listener, detaches and destroys the requested
 * view and clears the loaded reference.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityBannerAdapter extends BannerAdapterBase {

    public static final int ADPLAT_ID = 642;
    private String placementId = null;

    /**
     * Created once in the constructor and attached to each BannerView that startRequestAd creates.
     */
    private BannerView.IListener mUnityBannerListener;

    /**
     * The view being requested, kept so onFinishClearCache can detach and destroy it.
     */
    private BannerView mBannerView;
    /**
     * Set only by onBannerLoaded, so startShowAd adds a view only after a successful load.
     */
    private BannerView loadAdView;

    public UnityBannerAdapter(ViewGroup adContainer, Context context, t.AdPlatConfig adPlatConfig, t.AdParams adzConfig, u.AdListener bannerListener) {
        super(adContainer, context, adPlatConfig, adzConfig, bannerListener);
        mUnityBannerListener = new BannerView.Listener() {

            @Override
            public void onBannerClick(BannerView bannerView) {
                log("onUnityBannerClick :");
                notifyClickAd();
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                log("onUnityBannerUnloaded :");
                notifyRequestAdFail(errorInfo.errorMessage);
            }

            // Leaving the application is reported as a click as well.
            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                log("onBannerLeftApplication :");
                notifyClickAd();
            }

            @Override
            public void onBannerLoaded(BannerView banner) {
               // A null banner is ignored, with neither success nor failure notified.
               if (banner == null){
                   return;
               }
                log("onUnityBannerLoaded 请求成功:");
                loadAdView = banner;
                notifyRequestAdSuccess();
            }

            @Override
            public void onBannerShown(BannerView bannerView) {
                log("onBannerShown :");
                notifyShowAd();
            }
        };
    }

    private void log(String msg) {
        com.jh.utils.LogUtil.LogDByDebug(adPlatConfig.platId + "------Unity Banner " + msg);
    }

    @Override
    public void onFinishClearCache() {
        mUnityBannerListener = null;
        if (mBannerView != null) {
            // The listener is detached before destroy so later banner callbacks do not reach this
            // adapter.
            mBannerView.setListener(null);
            mBannerView.destroy();
            mBannerView = null;
        }
        loadAdView = null;
    }

    @Override
    public boolean startRequestAd() {
        // Expected format is "gameId,placementId"; fewer than two values fails the request.
        String[] adIdVals = adPlatConfig.adIdVals.split(",");
        if (adIdVals.length >= 2) {
            String gameId = adIdVals[0];
            placementId = adIdVals[1];
            // If the SDK is not initialized, initialization starts with no listener and this
            // attempt fails, so only a later request can load.
            if (!UnityInitManager.getInstance().isInit()) {
                UnityInitManager.getInstance().initSDK(ctx, gameId, null);
                return false;
            }
            log("广告开始请求 placementId:" + placementId);
            // The size is fixed at 320x50, and ctx must be an Activity.
            mBannerView = new BannerView((Activity) ctx, placementId, new UnityBannerSize(320, 50));
            mBannerView.setListener(mUnityBannerListener);
            mBannerView.load();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void startShowAd() {
        log(" startShowAd ");
        // Skipped when the activity is gone; a finishing activity shows nothing.
        if (ctx != null && !((Activity) ctx).isFinishing()) {
            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadAdView != null){
                        addAdView(loadAdView);
                    }
                }
            });

        }
    }


}
