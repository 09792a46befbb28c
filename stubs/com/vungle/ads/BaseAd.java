// Stand-in for the Vungle SDK: an ad for one placement. It loads for a placement that is not blank
// once the SDK is initialised, and plays once on the main looper unless its Activity is finishing
// by then. Not the real SDK.
package com.vungle.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public abstract class BaseAd {

    private final String placementId;
    InterstitialAdListener adListener;
    private String creativeId;
    private boolean playable;

    BaseAd(Context context, String placementId, AdConfig adConfig) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This stub ignores adMarkup; in the Vungle SDK it carries the bid payload, and null means a
     * non-bidding load.
     */
    public void load(String adMarkup) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!VungleAds.isInitialized()) {
                adListener.onAdFailedToLoad(this, new VungleError(9, "SDK not initialized"));
            } else if (placementId == null || placementId.trim().isEmpty()) {
                adListener.onAdFailedToLoad(this, new VungleError(201, "Invalid placement id"));
            } else {
                creativeId = UUID.randomUUID().toString();
                playable = true;
                adListener.onAdLoaded(this);
            }
        });
    }

    public boolean canPlayAd() {
        return playable;
    }

    public void play(Context context) {
        playable = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                adListener.onAdFailedToPlay(this, new VungleError(304, "Activity is finishing"));
                return;
            }
            adListener.onAdStart(this);
            adListener.onAdImpression(this);
            adListener.onAdEnd(this);
        });
    }

    public String getCreativeId() {
        return creativeId;
    }
}
