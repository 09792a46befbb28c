/*
 * Each callback becomes a short fixed word, with the price, code or message appended where the
 * callback carries one. For example, onShowAdError with code 304 and "Activity is finishing"
 * becomes "showError 304 Activity is finishing". Tests compare the whole sequence with one
 * assertEquals. The configs set only platId, adIdVals, adzCode and adzType, and every other field
 * keeps its default.
 */
package com.jh.adapters;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the caller: builds the configs and records, in order, each callback that an adapter's
 * listener hears.
 */
class Recorder implements u.AdListener, u.InterstitialListener, u.SplashListener, u.VideoListener {

    /**
     * Tests read this list directly and clear it between phases.
     */
    final List<String> events = new ArrayList<>();

    static t.AdPlatConfig platform(int platId, String adIdVals) {
        t.AdPlatConfig config = new t.AdPlatConfig();
        config.platId = platId;
        config.adIdVals = adIdVals;
        return config;
    }

    static t.AdParams zone(String adzCode, int adzType) {
        t.AdParams config = new t.AdParams();
        config.adzCode = adzCode;
        config.adzType = adzType;
        return config;
    }

    /** Runs what the main looper has now, and what comes due within the given time. */
    static void idle(long millis) {
        // A call with 0 runs only the tasks already due, so a post delayed by the IronSource
        // stub's 100 ms load would need a larger value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public void onBidPrice(AdapterBase<?> adapter, double price) {
        // The price uses the double's default text, so 2.5 gives "bidPrice 2.5" and 0 gives
        // "bidPrice 0.0".
        events.add("bidPrice " + price);
    }

    public void onRequestAdSuccess(AdapterBase<?> adapter) {
        events.add("requestSuccess");
    }

    public void onRequestAdFail(AdapterBase<?> adapter, String msg) {
        events.add("requestFail " + msg);
    }

    public void onShowAd(AdapterBase<?> adapter) {
        events.add("show");
    }

    public void onShowAdError(AdapterBase<?> adapter, int code, String msg) {
        events.add("showError " + code + " " + msg);
    }

    public void onClickAd(AdapterBase<?> adapter) {
        events.add("click");
    }

    public void onCloseAd(AdapterBase<?> adapter) {
        events.add("close");
    }

    public void onFinish(BaseSplashAdapter adapter) {
        events.add("finish");
    }

    public void onVideoStarted(RewardedAdapterBase adapter) {
        events.add("videoStarted");
    }

    public void onVideoRewarded(RewardedAdapterBase adapter, String reward) {
        // The reward string is dropped, so only the fact that a reward happened is recorded.
        events.add("rewarded");
    }

    public void onVideoCompleted(RewardedAdapterBase adapter) {
        events.add("completed");
    }
}
