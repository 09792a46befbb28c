// Stand-in for the Mintegral SDK: loads and shows an interstitial from a bid token. Not the real SDK.
package com.mbridge.msdk.newinterstitial.out;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.UUID;

/** One interstitial; load and show are reported on the main looper. */
public class MBBidNewInterstitialHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final String unitId;
    private NewInterstitialListener listener;
    private String bidToken;
    private String requestId;
    private boolean loaded;
    private boolean shown;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    /** Loads when the token is non-empty. */
    public void loadFromBid(String token) {
        handler.post(() -> {
            NewInterstitialListener l = listener;
            if (TextUtils.isEmpty(token)) {
                if (l != null) {
                    l.onResourceLoadFail(ids(token), "empty bid token");
                }
                return;
            }
            bidToken = token;
            requestId = UUID.randomUUID().toString();
            loaded = true;
            shown = false;
            if (l != null) {
                l.onLoadCampaignSuccess(ids(token));
                l.onResourceLoadSuccess(ids(token));
            }
        });
    }

    /** Loaded, not yet shown, and its token has had no loss notice. */
    public boolean isBidReady() {
        return loaded && !shown && BidManager.isLive(bidToken);
    }

    public String getRequestId() {
        return requestId;
    }

    /** Shows the ad, or fails when the context is a finishing activity. */
    public void showFromBid() {
        handler.post(() -> {
            NewInterstitialListener l = listener;
            MBridgeIds ids = ids(bidToken);
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                if (l != null) {
                    l.onShowFail(ids, "activity is finishing");
                }
                return;
            }
            shown = true;
            if (l != null) {
                l.onAdShow(ids);
                l.onVideoComplete(ids);
                l.onAdClose(ids, new RewardInfo());
            }
        });
    }

    private MBridgeIds ids(String token) {
        return new MBridgeIds(placementId, unitId, token);
    }
}
