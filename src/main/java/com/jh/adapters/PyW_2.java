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
public class PyW_2 extends InitManagerBase {

    public interface w {
        void onInitSuccess();
    }

    public interface dkyVi_2 {
        void onImpressionSuccess(ImpressionData impressionData);
    }

    static PyW_2 instance;

    private final HashMap<String, dkyVi_2> impressionListeners = new HashMap<>();

    private PyW_2() {
        TAG = "IronsourceInitManager ";
    }

    public static synchronized PyW_2 getInstance() {
        if (instance == null) {
            instance = new PyW_2();
        }
        return instance;
    }

    /**
     * The app's stored setting "irs_demand_mode": in demand mode IronSource serves no request here.
     */
    public boolean isDemandMode() {
        return PreferenceManager.getDefaultSharedPreferences(UserApp.curApp()).getBoolean("irs_demand_mode", false);
    }

    public void initIronsourceJhSDK(Context context, String appKey, final w listener) {
        initSDK(context, appKey, new D_2() {
            @Override
            public void onInitSucceed(Object result) {
                listener.onInitSuccess();
            }

            @Override
            public void onInitFail(Object result) {
            }
        });
    }

    public void registerImpressionDataListener(String adUnit, dkyVi_2 listener) {
        impressionListeners.put(adUnit, listener);
    }

    @Override
    public void initPlatforSDK(Context context) {
        IronSource.addImpressionDataListener(new ImpressionDataListener() {
            @Override
            public void onImpressionSuccess(ImpressionData impressionData) {
                dkyVi_2 listener = impressionListeners.get(impressionData.getAdUnit());
                if (listener != null) {
                    listener.onImpressionSuccess(impressionData);
                }
            }
        });
        IronSource.init(context, FIRSTID, new InitializationListener() {
            @Override
            public void onInitializationComplete() {
                OnInitSuccess("");
            }

            @Override
            public void onInitializationFailed(IronSourceError error) {
                initErrorMsg = error.getErrorMessage();
                OnInitFaile(initErrorMsg);
            }
        });
    }
}
