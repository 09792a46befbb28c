/*
 * Holds the context, configs and listener shared by every ad adapter, and routes each ad event to
 * that listener with the adapter itself as the first argument. Subclasses implement request, show
 * and cleanup. finish() always funnels into onFinishClearCache, and the pause, resume and timeout
 * hooks do nothing unless overridden. Bidding adapters override isPreLoadBid and preLoadBid and
 * report their price with notifyBidPrice. They later receive the auction outcome through
 * receiveBidResult, which stores the opposing price and platform for getLosePrice and getLosePlat.
 */
package com.jh.adapters;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * What the adapter bases share: the configs the adapter was made with, the listener that each
 * notify call reaches, the creative id, the bidding hooks and the outcome of the auction.
 */
public abstract class AdapterBase<L extends u.BaseListener> {

    protected Context ctx;
    protected t.AdPlatConfig adPlatConfig;
    protected t.AdParams adzConfig;
    /**
     * The notify methods call it without a null check, so it must be non-null.
     */
    protected L listener;

    /**
     * Set by subclasses when a load succeeds; null until then.
     */
    private String creativeId;
    /**
     * Hold the values of the last receiveBidResult call: 0 and null before any auction.
     */
    private double losePrice;
    private String losePlat;

    /**
     * Package-private, so only classes in com.jh.adapters can extend AdapterBase directly.
     */
    AdapterBase(Context context, t.AdPlatConfig adPlatConfig, t.AdParams adzConfig, L listener) {
        this.ctx = context;
        this.adPlatConfig = adPlatConfig;
        this.adzConfig = adzConfig;
        this.listener = listener;
    }

    /**
     * In the shown subclasses, true means the request was started; the load result arrives later
     * through the listener.
     */
    public abstract boolean startRequestAd();

    public abstract void startShowAd();

    public abstract void onFinishClearCache();

    public void requestTimeOut() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Ends the adapter: it is cleared through onFinishClearCache.
     */
    public void finish() {
        onFinishClearCache();
    }

    /**
     * False by default; the Mintegral C2S adapters return true and supply preLoadBid.
     */
    protected boolean isPreLoadBid() {
        return false;
    }

    /**
     * The bid request of a bidding adapter, or null when it doesn't bid now.
     */
    protected s.BidRequest preLoadBid() {
        return null;
    }

    public void onBidResult(s.BidResult bidResult) {
    }

    /**
     * The auction's outcome: price and platform are the other side's, the loser's for a winner and
     * the winner's for a loser.
     */
    public void receiveBidResult(boolean isWinner, double price, String platId, Map<String, Object> ext) {
        // Stored the same way for winners and losers, so callers read the other side's price
        // either way; ext is not used here.
        losePrice = price;
        losePlat = platId;
    }

    public double getLosePrice() {
        return losePrice;
    }

    public String getLosePlat() {
        return losePlat;
    }

    /**
     * Sends the win notice url, or the loss url, as an HTTP GET off the main thread.
     */
    protected void notifyDisplayWinner(boolean isWinner, String winUrl, String lossUrl, double price, String platId) {
        // One url is picked by outcome, and a null or empty url means no request at all.
        String noticeUrl = isWinner ? winUrl : lossUrl;
        if (TextUtils.isEmpty(noticeUrl)) {
            return;
        }
        // A new thread per notice, since Android refuses network I/O on the main thread;
        // getResponseCode sends the request, and the body is never read.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(noticeUrl).openConnection();
                    // Connect and read each give up after 10 seconds, and the timeout lands in the
                    // IOException branch.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    com.jh.utils.LogUtil.LogDByDebug("notice " + noticeUrl + " price " + price + " plat " + platId
                            + " answered " + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    com.jh.utils.LogUtil.LogDByDebug("notice " + noticeUrl + " failed " + e);
                }
            }
        }).start();
    }

    public String getCreativeId() {
        return creativeId;
    }

    protected void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    /**
     * Each notify method passes this, so one listener can tell which adapter fired.
     */
    protected void notifyBidPrice(double price) {
        listener.onBidPrice(this, price);
    }

    protected void notifyRequestAdSuccess() {
        listener.onRequestAdSuccess(this);
    }

    protected void notifyRequestAdFail(String msg) {
        listener.onRequestAdFail(this, msg);
    }

    protected void notifyShowAd() {
        listener.onShowAd(this);
    }

    protected void notifyShowAdError(int code, String msg) {
        listener.onShowAdError(this, code, msg);
    }

    protected void notifyClickAd() {
        listener.onClickAd(this);
    }

    protected void notifyCloseAd() {
        listener.onCloseAd(this);
    }
}
