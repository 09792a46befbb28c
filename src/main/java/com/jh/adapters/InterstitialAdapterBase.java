package com.jh.adapters;

import android.content.Context;

/**
 * Base of the interstitial adapters.
 */
public abstract class InterstitialAdapterBase extends AdapterBase<u.dWFnY> {

    public InterstitialAdapterBase(Context context, t.mCHL_2 adPlatConfig, t.D_2 adzConfig, u.dWFnY listener) {
        super(context, adPlatConfig, adzConfig, listener);
    }

    public abstract boolean isLoaded();
}
