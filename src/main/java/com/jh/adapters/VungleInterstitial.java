/*
 * Loads and shows a Vungle interstitial. startRequestAd checks the ids and the Activity and starts
 * the SDK through VungleInitManager; only after that does loadAd create and load the ad. The
 * listener in loadAd turns Vungle's callbacks into the adapter's request, show, click and close
 * notifications. startShowAd plays the ad on the UI thread once isLoaded holds.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;

/**
 * Vungle interstitial adapter. adIdVals is "appId,placementId", and both parts must be non-empty.
 */
public class VungleInterstitial extends InterstitialAdapterBase {

    // 插屏广告实例
    private InterstitialAd mInterstitialAd;
    /**
     * Kept as a field because loadAd runs later, from the init callback, and reads it there.
     */
    private String placementId = null;
    public static final int ADPLAT_ID = 111;//广告商标识

    public VungleInterstitial(Context context,
                t.AdPlatConfig adPlatConfig,
                t.AdParams adzConfig,
                u.InterstitialListener listener) {
        super(context, adPlatConfig, adzConfig, listener);
    }

    // 请求广告
    @Override
    public boolean startRequestAd() {
        // For "app1,pl2", appId is "app1" and placementId is "pl2". "app1" alone and "app1," both
        // split to one part, since Java's split drops trailing empty strings, so both are refused
        // here.
        String[] adIdSplits = adPlatConfig.adIdVals.split(",");
        if (adIdSplits.length < 2) {
            return false;
        }

        String appId = adIdSplits[0];
        placementId = adIdSplits[1];
        log("广告开始 appId：" + appId + " placementId:" + placementId);
        // ",pl2" passes the length check but gives an empty appId, so it is refused here.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            log("ID 填写异常");
            return false;
        }

        // ctx is cast to Activity, so it must be one; a finishing Activity refuses the request.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // The ad loads only after SDK init succeeds; an init failure is sent as a request failure.
        VungleInitManager.getInstance().initSDK(ctx, appId, new InitManagerBase.InitListener() {
            @Override
            public void onInitSucceed(Object result) {
                loadAd();
            }

            @Override
            public void onInitFail(Object result) {
                notifyRequestAdFail("init fail " + result);
            }
        });

        // true only says the request is under way; the outcome comes later through
        // notifyRequestAdSuccess or notifyRequestAdFail.
        return true;
    }

    @Override
    public boolean isLoaded() {
        // Stays false until loadAd has created the ad object and the SDK reports it can play.
        if (mInterstitialAd != null) {
            return mInterstitialAd.canPlayAd();
        }
        return false;
    }

    // 展示广告
    @Override
    public void startShowAd() {
        log(" startShowAd");

        // Nothing is shown and no notification is sent when ctx is null or the Activity is
        // finishing.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked again on the UI thread, so an ad that is not playable is
                // never passed to play.
                if (isLoaded()) {
                    mInterstitialAd.play(ctx);
                }
            }
        });
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut 超时");

    }

    /**
     * Each call builds a new InterstitialAd and replaces the field, so isLoaded and startShowAd
     * always refer to the latest load.
     */
    private void loadAd() {
        // 插屏广告，传入参数为广告位ID
        mInterstitialAd = new InterstitialAd(ctx, placementId, new AdConfig());
        // The listener is attached before load is called, so it is in place for every callback of
        // this load.
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(@NonNull BaseAd baseAd) {
                // 广告加载完毕，baseAd表示广告的实例，创意ID为baseAd.getCreativeId();
                log("onAdLoad ");

                // A null baseAd gives an empty creative id instead of a failed call.
                setCreativeId(baseAd != null ? baseAd.getCreativeId() : "");
                notifyRequestAdSuccess();
            }

            @Override
            public void onAdStart(@NonNull BaseAd baseAd) {
                // 视频广告将开始播放
            }

            @Override
            public void onAdImpression(@NonNull BaseAd baseAd) {
                // 广告展示
                log("onAdImpression ");

                // The show is reported on impression rather than in onAdStart, which reports
                // nothing.
                notifyShowAd();

            }

            @Override
            public void onAdEnd(@NonNull BaseAd baseAd) {
                // 视频广告播放完毕
                log("onAdEnd ");
                // Close is reported when playback ends. A play failure below reports an error and
                // then also a close.
                notifyCloseAd();
            }

            @Override
            public void onAdClicked(@NonNull BaseAd baseAd) {
                // 广告被点击
                log("onAdClicked ");

                notifyClickAd();
            }

            @Override
            public void onAdLeftApplication(@NonNull BaseAd baseAd) {
                // 跳转到第三方应用
            }

            @Override
            public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
                // 播放失败，adError表示错误的类型
                log("onAdFailedToPlay " + adError.getErrorMessage());
                // A play failure is reported as an error followed by a close, the same close
                // signal used when playback ends.
                notifyShowAdError(adError.getCode(), adError.getErrorMessage());
                notifyCloseAd();
            }

            @Override
            public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
                // 加载失败，adError表示错误的类型
                log("onAdFailedToLoad " + adError.getErrorMessage());
                notifyRequestAdFail(adError.getErrorMessage());
            }
        });

        // 发起请求
        mInterstitialAd.load(null);
    }

    /**
     * Every line is prefixed with the platform id, so lines from several adapters can be told
     * apart.
     */
    private void log(String msg) {
        com.jh.utils.LogUtil.LogDByDebug(adPlatConfig.platId + "------Vungle Interstitial " + msg);
    }
}
