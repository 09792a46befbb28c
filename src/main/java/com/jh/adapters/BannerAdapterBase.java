/*
 * Extends the shared adapter base with the container view into which banner adapters place their
 * ad view.
 */
package com.jh.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the banner adapters; rootView is the container that the banner is shown in.
 */
public abstract class BannerAdapterBase extends AdapterBase<u.AdListener> {

    protected ViewGroup rootView;

    public BannerAdapterBase(ViewGroup rootView, Context context, t.AdPlatConfig adPlatConfig, t.AdParams adzConfig, u.AdListener listener) {
        super(context, adPlatConfig, adzConfig, listener);
        this.rootView = rootView;
    }

    /**
     * Puts the view alone in the container.
     */
    protected void addAdView(View view) {
        // The view is detached from any old parent first, because addView throws
        // IllegalStateException for a view that already has one; removeAllViews then leaves only
        // this ad.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rootView.removeAllViews();
        rootView.addView(view);
    }
}
