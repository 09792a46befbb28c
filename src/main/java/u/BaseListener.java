/*
 * The calls every adapter listener receives. Each call passes the adapter itself as its first
 * argument, so one listener can serve several adapters and tell them apart.
 */
package u;

import com.jh.adapters.AdapterBase;

/**
 * What every adapter tells its caller; the listener of each ad type adds its own calls.
 */
public interface BaseListener {
    void onBidPrice(AdapterBase<?> adapter, double price);

    void onRequestAdSuccess(AdapterBase<?> adapter);

    void onRequestAdFail(AdapterBase<?> adapter, String msg);

    void onShowAd(AdapterBase<?> adapter);

    void onShowAdError(AdapterBase<?> adapter, int code, String msg);

    void onClickAd(AdapterBase<?> adapter);

    void onCloseAd(AdapterBase<?> adapter);
}
