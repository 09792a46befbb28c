/*
 * Shows a Vungle interstitial as the splash ad. `startRequestAd` takes the app id and placement id
 * from the comma-separated `adIdVals` and starts a load. The listener reports each SDK event to
 * the base class. A successful load calls `startShowAd` right away, which plays the ad on the UI
 * thread once it can play. A timeout ends the splash through `finish`.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jh.utils.LogUtil;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;

import t.AdParams;
import t.AdPlatConfig;
import u.SplashListener;

//Vungle 开屏
public class VungleSplash extends BaseSplashAdapter {
    // 平台id
    public static final int ADPLAT_ID = 111;
    private static final String TAG = "------Vungle Splash ";

    /**
     * Replaced on every `loadAd` call; `isLoaded` and `showSplashAd` read whichever instance was
     * created last.
     */
    private InterstitialAd mInterstitialAd;
    private String mPid;

    public VungleSplash(ViewGroup adLayout, Context context, AdPlatConfig splashConfig,
                        AdParams adParams, SplashListener listener) {
        super(adLayout, context, splashConfig, adParams, listener);
    }

    /**
     * Creates a new ad object for each request and attaches the shared listener before loading, so
     * every callback from this load reaches that listener.
     */
    private void loadAd() {
        mInterstitialAd = new InterstitialAd(ctx, mPid, new AdConfig());
        mInterstitialAd.setAdListener(mInterstitialAdListener);
        mInterstitialAd.load(null);
    }

    private void showSplashAd() {
        if (isLoaded()) {
            log("showSplashAd ");
            mInterstitialAd.play(ctx);
        }
    }

    @Override
    public boolean isLoaded() {
        // Checks the SDK's own readiness, not just whether a load has finished.
        return mInterstitialAd != null && mInterstitialAd.canPlayAd();
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut 超时");
        // The timeout is not reported as a load failure; it only ends the splash flow.
        finish();
    }

    @Override
    public boolean startRequestAd() {
        // The cast requires `ctx` to be an `Activity`.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // "app,placement" gives app id "app" and placement "placement"; a value with no comma has
        // one part and fails the request.
        String[] adIds = adPlatConfig.adIdVals.split(",");
        if (adIds.length < 2) {
            return false;
        }
        String appId = adIds[0];
        mPid = adIds[1];

        log("广告开始 appId：" + appId + " placementId:" + mPid);


        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(mPid)) {
            log("ID 填写异常");
            return false;
        }


        loadAd();
        return true;
    }

    @Override
    public void startShowAd() {
        if(ctx != null){
            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSplashAd();
                }
            });
        }
    }

    /**
     * Initialized during construction, before any `startRequestAd` call, so `loadAd` never
     * attaches a null listener.
     */
    private InterstitialAdListener mInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onAdLoaded(@NonNull BaseAd baseAd) {
            log("onAdLoad " );
            setCreativeId(baseAd != null ? baseAd.getCreativeId() : "");
            notifyRequestAdSuccess();
            // Shows as soon as the load succeeds; nothing waits for a separate show call.
            startShowAd();
        }

        @Override
        public void onAdStart(@NonNull BaseAd baseAd) {
        }

        @Override
        public void onAdImpression(@NonNull BaseAd baseAd) {
            log("onAdImpression ");
            notifyShowAd();
        }

        @Override
        public void onAdEnd(@NonNull BaseAd baseAd) {
            log("onAdEnd ");
            notifyCloseAd();
        }

        @Override
        public void onAdClicked(@NonNull BaseAd baseAd) {
            log("onAdClick ");
            notifyClickAd();
        }

        @Override
        public void onAdLeftApplication(@NonNull BaseAd baseAd) {

        }

        @Override
        public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
            log("onAdFailedToLoad " + vungleError.getErrorMessage());
            notifyRequestAdFail(vungleError.getErrorMessage());
        }

        @Override
        public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
            log("onAdFailedToPlay " + vungleError.getErrorMessage());
            notifyShowAdError(vungleError.getCode(), vungleError.getErrorMessage());
            // A play failure is followed by a close, so the splash flow ends even though the ad
            // was never shown.
            notifyCloseAd();
        }
    };

    private void log(String message) {
        LogUtil.LogDByDebug(adPlatConfig.platId + TAG + message);
    }
}
