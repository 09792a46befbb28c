/*
 * Static map from a key to IronSourceAdsModel; onLoadEnd settles an entry once its load finishes.
 */
package com.jh.adapters;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of timed-out IronSource loads, keyed by ad type.
 */
public class IronSourceAdsCache {

    /**
     * A ConcurrentHashMap, so SDK callbacks and request code can use it from different threads;
     * null keys or values throw NullPointerException.
     */
    private static final ConcurrentHashMap<String, IronSourceAdsModel> ironSourceAds = new ConcurrentHashMap<>();

    public static IronSourceAdsModel getIronSourceAds(String key) {
        return ironSourceAds.get(key);
    }

    public static void putIronSourceAds(String key, IronSourceAdsModel ads) {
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
        IronSourceAdsModel ads = ironSourceAds.get(key);
        // A key with no entry is ignored, so a late load result for a removed entry changes
        // nothing.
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
