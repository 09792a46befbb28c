// Stand-in for the Mintegral SDK: the ids passed with every ad callback. Not the real SDK.
package com.mbridge.msdk.out;

/** Placement id, unit id and bid token of one ad. */
public class MBridgeIds {
    private final String placementId;
    private final String unitId;
    private final String bidToken;

    public MBridgeIds(String placementId, String unitId, String bidToken) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.bidToken = bidToken;
    }

    @Override
    public String toString() {
        return "MBridgeIds{placementId=" + placementId + ", unitId=" + unitId
                + ", bidToken=" + bidToken + "}";
    }
}
