/*
 * Writes placement price reports to the log through one eagerly built instance. saveBiddingPrice
 * records a placement's price together with the losing price and platform. reportPrice records a
 * price with a free-form extra string.
 */
package com.jh.report;

import com.jh.utils.LogUtil;

/**
 * Price reports of the child placements; with no server in this code they are written to the log.
 */
public class ReportManager {

    private static final ReportManager instance = new ReportManager();

    public static ReportManager getInstance() {
        return instance;
    }

    public void saveBiddingPrice(String placementId, double adPrice, double losePrice, String losePlat) {
        LogUtil.LogDByDebug("report biddingPrice " + placementId + " price " + adPrice + " losePrice " + losePrice
                + " losePlat " + losePlat);
    }

    public void reportPrice(String placementId, String price, String extra) {
        LogUtil.LogDByDebug("report price " + placementId + " " + price + " " + extra);
    }
}
