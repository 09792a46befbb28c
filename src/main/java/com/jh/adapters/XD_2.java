package com.jh.adapters;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of timed-out IronSource loads, keyed by ad type.
 */
public class XD_2 {

    private static final ConcurrentHashMap<String, CGyXs_2> ironSourceAds = new ConcurrentHashMap<>();

    public static CGyXs_2 getIronSourceAds(String key) {
        return ironSourceAds.get(key);
    }

    public static void putIronSourceAds(String key, CGyXs_2 ads) {
        ironSourceAds.put(key, ads);
    }

    public static void removeIronSourceAds(String key) {
        ironSourceAds.remove(key);
    }

    /**
     * Tells the entry under key how its load ended: loaded with adInfo, or removed when the load
     * failed (null).
     */
    public static void onLoadEnd(String key, AdInfo adInfo) {
        CGyXs_2 ads = ironSourceAds.get(key);
        if (ads == null) {
            return;
        }
        if (adInfo == null) {
            ironSourceAds.remove(key);
        } else {
            ads.setLoadAds(adInfo);
        }
    }
}
