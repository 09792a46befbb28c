// Stand-in for the IronSource SDK: init, manual rewarded video load and show from a test inventory. Not the real SDK.
package com.ironsource.mediationsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.ArrayList;
import java.util.List;

public class IronSource {
    // How long a load takes before its answer arrives.
    public static final long LOAD_TIME_MS = 100;

    // Fills the stand-in's network has, served in order. Tests fill this.
    public static final List<AdInfo> inventory = new ArrayList<>();

    private static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();
    private static LevelPlayRewardedVideoManualListener rewardedListener;
    private static boolean initialized;
    private static AdInfo readyAd;

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Init here only rejects a null or empty key and then reports success, whereas the real SDK
     * contacts its servers before reporting completion.
     */
    public static void init(Context context, String appKey, InitializationListener listener) {
        mainHandler().post(() -> {
            if (appKey == null || appKey.isEmpty()) {
                if (listener != null) {
                    listener.onInitializationFailed(new IronSourceError(508, "empty app key"));
                }
                return;
            }
            initialized = true;
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static void loadRewardedVideo() {
        mainHandler().postDelayed(() -> {
            // The listener set when the answer arrives gets it.
            LevelPlayRewardedVideoManualListener listener = rewardedListener;
            if (!initialized) {
                if (listener != null) {
                    listener.onAdLoadFailed(new IronSourceError(510, "init not done"));
                }
                return;
            }
            if (inventory.isEmpty()) {
                if (listener != null) {
                    listener.onAdLoadFailed(new IronSourceError(509, "No ads to show"));
                }
                return;
            }
            AdInfo adInfo = inventory.remove(0);
            readyAd = adInfo;
            if (listener != null) {
                listener.onAdReady(adInfo);
            }
        }, LOAD_TIME_MS);
    }

    public static boolean isRewardedVideoAvailable() {
        return readyAd != null;
    }

    public static void showRewardedVideo() {
        // Opened, impression, rewarded and closed all fire together in one main-thread task. With
        // the real SDK they follow the full-screen ad's playback, so reward and close come only
        // later.
        mainHandler().post(() -> {
            LevelPlayRewardedVideoManualListener listener = rewardedListener;
            AdInfo adInfo = readyAd;
            if (adInfo == null) {
                if (listener != null) {
                    listener.onAdShowFailed(new IronSourceError(509, "No ads to show"), null);
                }
                return;
            }
            readyAd = null;
            if (listener != null) {
                listener.onAdOpened(adInfo);
            }
            for (ImpressionDataListener impressionListener : new ArrayList<>(impressionListeners)) {
                if (impressionListener != null) {
                    impressionListener.onImpressionSuccess(new ImpressionData(adInfo));
                }
            }
            if (listener != null) {
                listener.onAdRewarded(new Placement("DefaultRewardedVideo"), adInfo);
                listener.onAdClosed(adInfo);
            }
        });
    }
}
