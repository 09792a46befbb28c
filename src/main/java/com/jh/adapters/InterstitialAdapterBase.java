/*
 * Interstitial adapter base that adds isLoaded, which reports whether an ad is ready for
 * startShowAd.
 */
package com.jh.adapters;

import android.content.Context;

/**
 * Base of the interstitial adapters.
 */
public abstract class InterstitialAdapterBase extends AdapterBase<u.InterstitialListener> {

    public InterstitialAdapterBase(Context context, t.AdPlatConfig adPlatConfig, t.AdParams adzConfig, u.InterstitialListener listener) {
        super(context, adPlatConfig, adzConfig, listener);
    }

    public abstract boolean isLoaded();
}
