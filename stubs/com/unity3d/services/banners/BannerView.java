// Stand-in for the Unity Ads SDK: a banner that is a real View. It loads for a placement that is
// not blank once the SDK is initialised, reports shown when attached to a window and a click when
// clicked. Not the real SDK.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;

public class BannerView extends FrameLayout {

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerShown(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }

    /** Does nothing on each callback; override the ones you need. */
    public static class Listener implements IListener {
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        public void onBannerShown(BannerView bannerAdView) {
        }

        public void onBannerClick(BannerView bannerAdView) {
        }

        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        }

        public void onBannerLeftApplication(BannerView bannerView) {
        }
    }

    private final String placementId;
    private IListener listener;
    private boolean loaded;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        setLayoutParams(new LayoutParams((int) (size.width * activity.getResources().getDisplayMetrics().density),
                (int) (size.height * activity.getResources().getDisplayMetrics().density)));
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, this stub returns early and the banner never loads, unlike Unity Ads,
     * where loading does not depend on a listener.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (!UnityAds.isInitialized()) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("UnityAds is not initialized"));
            } else if (placementId == null || placementId.trim().isEmpty()) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("placementId is empty"));
            } else {
                loaded = true;
                listener.onBannerLoaded(this);
            }
        });
    }

    public void destroy() {
        loaded = false;
        listener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onBannerShown(this);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) {
            listener.onBannerClick(this);
        }
        return true;
    }
}
