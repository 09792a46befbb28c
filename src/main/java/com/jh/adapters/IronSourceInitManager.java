/*
 * Lazily created singleton that starts IronSource through InitManagerBase with the first app key
 * passed to initSDK, turning the SDK's init callbacks into OnInitSuccess or OnInitFaile. Its
 * constructor registers one global impression listener with IronSource. That listener looks up the
 * listener registered for each impression's ad unit and forwards the data; impressions for
 * unregistered units are dropped. initIronsourceJhSDK adapts the base listener to a success-only
 * callback.
 */
package com.jh.adapters;

import android.content.Context;
import android.preference.PreferenceManager;

import com.common.common.UserApp;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;

import java.util.HashMap;

/**
 * Initialises the IronSource SDK once with the app key, and hands each impression to the listener
 * registered for its ad unit.
 */
public class IronSourceInitManager extends InitManagerBase {

    public interface InitSuccessListener {
        void onInitSuccess();
    }

    public interface ImpressionListener {
        void onImpressionSuccess(ImpressionData impressionData);
    }

    /**
     * getInstance is synchronized so two callers can't each build an instance, which would
     * register a second impression listener with IronSource.
     */
    static IronSourceInitManager instance;

    private final HashMap<String, ImpressionListener> impressionListeners = new HashMap<>();

    private IronSourceInitManager() {
        TAG = "IronsourceInitManager ";
        IronSource.addImpressionDataListener(new ImpressionDataListener() {
            @Override
            public void onImpressionSuccess(ImpressionData impressionData) {
                ImpressionListener listener = impressionListeners.get(impressionData.getAdUnit());
                if (listener != null) {
                    listener.onImpressionSuccess(impressionData);
                }
            }
        });
    }

    public static synchronized IronSourceInitManager getInstance() {
        if (instance == null) {
            instance = new IronSourceInitManager();
        }
        return instance;
    }

    /**
     * The app's stored setting "irs_demand_mode": in demand mode IronSource serves no request here.
     */
    public boolean isDemandMode() {
        // Read fresh on every call, false when the key is absent; UserApp.curApp() must already be
        // set.
        return PreferenceManager.getDefaultSharedPreferences(UserApp.curApp()).getBoolean("irs_demand_mode", false);
    }

    public void initIronsourceJhSDK(Context context, String appKey, final InitSuccessListener listener) {
        initSDK(context, appKey, new InitListener() {
            @Override
            public void onInitSucceed(Object result) {
                // listener must be non-null; it is called at once when IronSource is already
                // initialised.
                listener.onInitSuccess();
            }

            @Override
            public void onInitFail(Object result) {
            }
        });
    }

    public void registerImpressionDataListener(String adUnit, ImpressionListener listener) {
        // One listener per ad unit: registering again for the same unit replaces the earlier
        // listener.
        impressionListeners.put(adUnit, listener);
    }

    @Override
    public void initPlatforSDK(Context context) {
        IronSource.init(context, FIRSTID, new InitializationListener() {
            @Override
            public void onInitializationComplete() {
                OnInitSuccess("");
            }

            @Override
            public void onInitializationFailed(IronSourceError error) {
                // The message is kept in initErrorMsg and is also the failure result passed to the
                // waiting listeners.
                initErrorMsg = error.getErrorMessage();
                OnInitFaile(initErrorMsg);
            }
        });
    }
}
