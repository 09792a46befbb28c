/*
 * Mutable record of one pending IronSource load. Zone and ad type are fixed, and the loaded flag
 * only ever goes from false to true. It also holds the AdInfo it loaded with and a request start
 * time.
 */
package com.jh.adapters;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

/**
 * An IronSource load whose request timed out, kept in IronSourceAdsCache: bidding until its load
 * ends, then loaded with its AdInfo for a later request to reuse.
 */
public class IronSourceAdsModel {

    private final String adzType;
    private final int adsType;
    private boolean loadAds;
    private AdInfo adInfo;
    /**
     * 0 until setStartRotaRequestTime is called.
     */
    private long startRotaRequestTime;

    public IronSourceAdsModel(String adzType, int adsType) {
        this.adzType = adzType;
        this.adsType = adsType;
    }

    public boolean isLoadAds() {
        return loadAds;
    }

    /**
     * Setting the info also marks the entry loaded, even for null; IronSourceAdsCache.onLoadEnd
     * only passes non-null info.
     */
    public void setLoadAds(AdInfo adInfo) {
        this.adInfo = adInfo;
        this.loadAds = true;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public long getStartRotaRequestTime() {
        return startRotaRequestTime;
    }

    public void setStartRotaRequestTime(long startRotaRequestTime) {
        this.startRotaRequestTime = startRotaRequestTime;
    }

    @Override
    public String toString() {
        return "IronSourceAdsModel " + adzType + "/" + adsType + " loaded " + loadAds;
    }
}
