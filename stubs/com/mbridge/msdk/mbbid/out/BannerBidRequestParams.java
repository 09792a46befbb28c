// Stand-in for the Mintegral SDK: holds the parameters of a banner bid request. Not the real SDK.
package com.mbridge.msdk.mbbid.out;

/** Banner bid request parameters, read by {@link BidManager}. */
public class BannerBidRequestParams {
    final String placementId;
    final String unitId;

    public BannerBidRequestParams(String placementId, String unitId, int width, int height) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
