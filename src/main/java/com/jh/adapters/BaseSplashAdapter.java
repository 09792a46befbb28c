/*
 * Splash adapter base whose finish() clears the adapter and then reports onFinish to its splash
 * listener.
 */
package com.jh.adapters;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of the splash adapters; finish() also tells the listener that the splash is over.
 */
public abstract class BaseSplashAdapter extends AdapterBase<u.SplashListener> {

    public BaseSplashAdapter(ViewGroup adLayout, Context context, t.AdPlatConfig adPlatConfig, t.AdParams adzConfig, u.SplashListener listener) {
        super(context, adPlatConfig, adzConfig, listener);
    }

    public abstract boolean isLoaded();

    @Override
    public void finish() {
        // Cache clearing runs before onFinish, so the listener sees an adapter that is already
        // cleared.
        super.finish();
        listener.onFinish(this);
    }
}
