package com.jh.adapters;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of KbZk_2 instances keyed by platId. Empty ids and null ads are ignored,
 * and a put replaces any earlier entry for that id.
 */
public class agxj_2 {

    private static final ConcurrentHashMap<String, KbZk_2> maxAdsConcurrentHashMap = new ConcurrentHashMap<>();

    public static KbZk_2 getMaxAds(String platId){
        if(TextUtils.isEmpty(platId)){
            return null;
        }
        return maxAdsConcurrentHashMap.get(platId);
    }

    public static void putMaxAds(String platId,KbZk_2 maxInterstitialAd){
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
