// Stand-in for the Mintegral SDK: a banner view that loads from a bid token. Not the real SDK.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.UUID;

/** A real view; load, impression and click are reported on the main looper. */
public class MBBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placementId;
    private String unitId;
    private String bidToken;
    private BannerAdListener listener;
    private String requestId;
    private boolean loaded;
    private boolean paused;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    /**
     * Empty body, so this stub has no close button setting; in the Mintegral SDK this decides
     * whether the banner shows a close button.
     */
    public void setAllowShowCloseBtn(boolean allow) {
    }

    /**
     * Empty body, so this stub never refreshes; in the Mintegral SDK the banner reloads itself at
     * this interval in seconds.
     */
    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** Loads when both token and unit id are non-empty; otherwise reports what is empty. */
    public void loadFromBid(String token) {
        handler.post(() -> {
            BannerAdListener l = listener;
            boolean noToken = TextUtils.isEmpty(token);
            boolean noUnit = TextUtils.isEmpty(unitId);
            if (noToken || noUnit) {
                if (l != null) {
                    String what = noToken && noUnit ? "bid token and unit id"
                            : noToken ? "bid token" : "unit id";
                    l.onLoadFailed(ids(token), "empty " + what);
                }
                return;
            }
            bidToken = token;
            requestId = UUID.randomUUID().toString();
            loaded = true;
            if (l != null) {
                l.onLoadSuccessed(ids(token));
            }
        });
    }

    /** Id of the last successful load; null before one. */
    public String getRequestId() {
        return requestId;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Detaches from the parent and drops the listener. */
    public void release() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            handler.post(() -> {
                BannerAdListener l = listener;
                if (l != null) {
                    l.onLogImpression(ids(bidToken));
                }
            });
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        handler.post(() -> {
            BannerAdListener l = listener;
            if (l != null) {
                l.onClick(ids(bidToken));
            }
        });
        return handled;
    }

    private MBridgeIds ids(String token) {
        return new MBridgeIds(placementId, unitId, token);
    }
}
