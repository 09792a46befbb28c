/*
 * Single eagerly created instance that receives impression revenue per ad zone type and only logs
 * it.
 */
package com.adv.core;

import com.jh.utils.LogUtil;

/**
 * Hands each impression's revenue on; with no receiver in this code it is written to the log.
 */
public class AdsManager {

    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static final AdsManager instance = new AdsManager();

    public static AdsManager getInstance() {
        return instance;
    }

    public void ecpmCallBack(int adzType, double revenue) {
        LogUtil.LogDByDebug("ecpmCallBack adzType " + adzType + " revenue " + revenue);
    }
}
