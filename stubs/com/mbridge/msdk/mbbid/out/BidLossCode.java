// Stand-in for the Mintegral SDK: a reason code sent with a loss notice. Not the real SDK.
package com.mbridge.msdk.mbbid.out;

/** Loss reason carried by {@link BidResponsed#sendLossNotice}. */
public class BidLossCode {
    private final int code;

    private BidLossCode(int code) {
        this.code = code;
    }

    /** Another bid paid more (code 102). */
    public static BidLossCode bidPriceNotHighest() {
        return new BidLossCode(102);
    }

    public int getCurrentCode() {
        return code;
    }
}
