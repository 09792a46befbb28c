/*
 * Wraps a ConcurrentHashMap so adapters on any thread can share MaxAds objects; each method checks
 * its id with TextUtils.isEmpty before touching the map.
 */
package com.jh.adapters;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of MaxAds instances keyed by platId. Empty ids and null ads are ignored,
 * and a put replaces any earlier entry for that id.
 */
public class MaxAdsManager {

    private static final ConcurrentHashMap<String, MaxAds> maxAdsConcurrentHashMap = new ConcurrentHashMap<>();

    public static MaxAds getMaxAds(String platId){
        // This also covers a null id, which ConcurrentHashMap.get would reject with an exception.
        if(TextUtils.isEmpty(platId)){
            return null;
        }
        return maxAdsConcurrentHashMap.get(platId);
    }

    public static void putMaxAds(String platId,MaxAds maxInterstitialAd){
        // The null check matters because ConcurrentHashMap.put throws on a null value.
        if(TextUtils.isEmpty(platId)||maxInterstitialAd==null){
            return;
        }
        maxAdsConcurrentHashMap.put(platId,maxInterstitialAd);
    }

    public static void removeMaxAds(String platId){
        if(TextUtils.isEmpty(platId)){
            return;
        }
        maxAdsConcurrentHashMap.remove(platId);
    }
}
