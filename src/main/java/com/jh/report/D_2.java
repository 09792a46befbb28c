package com.jh.report;

import com.jh.utils.w;

/**
 * Price reports of the child placements; with no server in this code they are written to the log.
 */
public class D_2 {

    private static final D_2 instance = new D_2();

    public static D_2 getInstance() {
        return instance;
    }

    public void saveBiddingPrice(String placementId, double adPrice, double losePrice, String losePlat) {
        w.LogDByDebug("report biddingPrice " + placementId + " price " + adPrice + " losePrice " + losePrice
                + " losePlat " + losePlat);
    }

    public void reportPrice(String placementId, String price, String extra) {
        w.LogDByDebug("report price " + placementId + " " + price + " " + extra);
    }
}
