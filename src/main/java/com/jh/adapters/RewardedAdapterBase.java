/*
 * Shared state and calls of the rewarded video adapters. A subclass stores the bid price through
 * notifyRequestAdSuccess(double), forwards playback events to the VideoListener, and sends reports
 * that all pass through one private report method into the log. requestTimeOut marks the adapter
 * timed out and then calls the requestC2STimeOut hook. Subclasses override the plain defaults to
 * say whether they cache loads, and which extra parameters and mediation type every report
 * carries.
 */
package com.jh.adapters;

import android.content.Context;

import java.util.HashMap;

/**
 * Base of the rewarded video adapters: the request timeout, the request time, the price and the
 * reports. canReportData lets the platform's own price report go out, canReportBidding the bidding
 * reports.
 */
public abstract class RewardedAdapterBase extends AdapterBase<u.VideoListener> {

    /**
     * volatile, so a write by requestTimeOut on one thread is seen by reads on any other thread.
     */
    protected volatile boolean isTimeOut;
    protected boolean canReportData;
    /**
     * Bidding reports go out unless a subclass turns this off, while the platform price report
     * stays off until canReportData is set.
     */
    protected boolean canReportBidding = true;

    private double adPrice;
    /**
     * Set to the current clock in milliseconds by setRotaRequestTime, or copied in through
     * setStartRotaRequestTime; timeOutShow reports include it.
     */
    private long startRotaRequestTime;

    public RewardedAdapterBase(Context context, t.AdPlatConfig adPlatConfig, t.AdParams adzConfig, u.VideoListener listener) {
        super(context, adPlatConfig, adzConfig, listener);
    }

    public abstract boolean isLoaded();

    public boolean isCacheRequest() {
        return false;
    }

    public boolean canShowOrCacheLoad() {
        return false;
    }

    /**
     * True while an earlier, timed-out request of this kind is still loading.
     */
    public boolean isRequestingC2SInstanceAds() {
        return false;
    }

    public HashMap<String, Object> getExtraReportParameter() {
        return new HashMap<>();
    }

    protected int getMediationType() {
        return 0;
    }

    @Override
    public void requestTimeOut() {
        // The flag is raised before the hook runs, so an override of requestC2STimeOut already
        // sees isTimeOut as true.
        isTimeOut = true;
        requestC2STimeOut();
    }

    /**
     * Called when the request timed out, for a bidding adapter to keep its load for later.
     */
    public void requestC2STimeOut() {
    }

    protected void setRotaRequestTime() {
        startRotaRequestTime = System.currentTimeMillis();
    }

    public long getStartRotaRequestTime() {
        return startRotaRequestTime;
    }

    public void setStartRotaRequestTime(long startRotaRequestTime) {
        this.startRotaRequestTime = startRotaRequestTime;
    }

    public double getAdPrice() {
        return adPrice;
    }

    protected void notifyRequestAdSuccess(double price) {
        // The price is stored first, so a listener that calls getAdPrice inside the success
        // callback gets this price.
        adPrice = price;
        notifyRequestAdSuccess();
    }

    protected void notifyVideoStarted() {
        listener.onVideoStarted(this);
    }

    protected void notifyVideoRewarded(String reward) {
        listener.onVideoRewarded(this, reward);
    }

    protected void notifyVideoCompleted() {
        listener.onVideoCompleted(this);
    }

    protected void notifyCloseVideoAd() {
        notifyCloseAd();
    }

    protected void reportAdvPrice(String price, int priceType) {
        if (canReportData) {
            report("advPrice " + price + " type " + priceType);
        }
    }

    protected void reportUnionBidRequest() {
        if (canReportBidding) {
            report("unionBidRequest");
        }
    }

    protected void reportUnionBidRequestSuccess(double price) {
        if (canReportBidding) {
            report("unionBidRequestSuccess " + price);
        }
    }

    protected void reportUnionAdvPrice(String price) {
        if (canReportBidding) {
            report("unionAdvPrice " + price);
        }
    }

    /**
     * Unlike the flag-guarded report methods, this one and adsOnAdTimeOutShowNewEvent ignore both
     * report flags.
     */
    protected void reportBidPriceRequest(int platformId, int adzPlat, String virId, int subPlatType, int parentPlatId) {
        report("bidPriceRequest platformId " + platformId + " adzPlat " + adzPlat + " virId " + virId
                + " subPlatType " + subPlatType + " pPlatId " + parentPlatId);
    }

    protected void adsOnAdTimeOutShowNewEvent(int code) {
        report("timeOutShow " + code + " since " + startRotaRequestTime);
    }

    /**
     * Every report line carries the platform id, the zone code, getMediationType and
     * getExtraReportParameter, so overriding those two getters changes every report. For example,
     * reportAdvPrice("25", 1) logs the platId, then "report advPrice 25 type 1 adzCode", and so
     * on.
     */
    private void report(String event) {
        com.jh.utils.LogUtil.LogDByDebug(adPlatConfig.platId + " report " + event + " adzCode " + adzConfig.adzCode
                + " mediation " + getMediationType() + " extra " + getExtraReportParameter());
    }
}
