// Stand-in for the Mintegral SDK: receives the result of a bid request. Not the real SDK.
package com.mbridge.msdk.mbbid.out;

/** Bid result callbacks, delivered on the main looper. */
public interface BidListennning {
    void onFailed(String msg);

    void onSuccessed(BidResponsed bidResponsed);
}
