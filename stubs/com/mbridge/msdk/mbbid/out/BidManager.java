// Stand-in for the Mintegral SDK: answers bid requests from a test-set inventory. Not the real SDK.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Runs one bid for a unit id, priced from {@link #inventory}. */
public class BidManager {
    /** Test-facing inventory: unit id to price string (e.g. "2500"). */
    public static final Map<String, String> inventory = Collections.synchronizedMap(new HashMap<>());
    /** Test-facing record of notices: "win:" + token or "loss:" + token + ":" + code. */
    public static final List<String> notices = Collections.synchronizedList(new ArrayList<>());
    /** Tokens that were bid and have had no loss notice. */
    static final Set<String> liveTokens = Collections.synchronizedSet(new HashSet<>());

    private final String placementId;
    private final String unitId;
    private BidListennning listener;

    public BidManager(BannerBidRequestParams params) {
        this(params == null ? null : params.placementId, params == null ? null : params.unitId);
    }

    public BidManager(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    /** Bids on the main looper and reports through the listener. */
    public void bid() {
        new Handler(Looper.getMainLooper()).post(() -> {
            BidListennning l = listener;
            if (!MBridgeSDK.isInitialized()) {
                if (l != null) {
                    l.onFailed("sdk not initialized");
                }
                return;
            }
            String price = inventory.get(unitId);
            if (TextUtils.isEmpty(price)) {
                if (l != null) {
                    l.onFailed("no fill for unit " + unitId);
                }
                return;
            }
            BidResponsed response = new BidResponsed(UUID.randomUUID().toString(), price);
            liveTokens.add(response.getBidToken());
            if (l != null) {
                l.onSuccessed(response);
            }
        });
    }

    /** True while the token was bid and no loss notice has been sent for it. */
    public static boolean isLive(String token) {
        return token != null && liveTokens.contains(token);
    }

    /** A per-install id, created and stored on first use. */
    public static String getBuyerUid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mbridge_stub", Context.MODE_PRIVATE);
        String uid = prefs.getString("buyer_uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("buyer_uid", uid).apply();
        }
        return uid;
    }
}
