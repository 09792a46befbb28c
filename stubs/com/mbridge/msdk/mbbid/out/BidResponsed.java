// Stand-in for the Mintegral SDK: one bid's token and price, and its notices. Not the real SDK.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

/** A successful bid; notices are recorded in {@link BidManager#notices}. */
public class BidResponsed {
    private final String token;
    private final String price;

    BidResponsed(String token, String price) {
        this.token = token;
        this.price = price;
    }

    public String getBidToken() {
        return token;
    }

    public String getPrice() {
        return price;
    }

    public void sendWinNotice(Context context) {
        BidManager.notices.add("win:" + token);
    }

    /** Records the loss; the token is no longer live and cannot be shown. */
    public void sendLossNotice(Context context, BidLossCode code) {
        BidManager.liveTokens.remove(token);
        BidManager.notices.add("loss:" + token + ":" + code.getCurrentCode());
    }

    @Override
    public String toString() {
        return "BidResponsed{token=" + token + ", price=" + price + "}";
    }
}
