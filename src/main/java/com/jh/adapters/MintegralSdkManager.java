/*
 * Starts the Mintegral SDK through a single lazily built instance. initPlatforSDK splits FIRSTID
 * at commas and passes the first part, and the second if there is one, to the SDK's configuration
 * map. It then turns the SDK's success and failure callbacks into OnInitSuccess and OnInitFaile.
 */
package com.jh.adapters;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

/**
 * Initialises the Mintegral SDK once; the id is the platform's adIdVals, "appId,appKey,unitId".
 */
public class MintegralSdkManager extends InitManagerBase {

    static MintegralSdkManager instance;

    private MintegralSdkManager() {
        TAG = "MintegralInitManager ";
    }

    /**
     * synchronized, so threads racing on the first call cannot build two instances.
     */
    public static synchronized MintegralSdkManager getInstance() {
        if (instance == null) {
            instance = new MintegralSdkManager();
        }
        return instance;
    }

    @Override
    public void initPlatforSDK(Context context) {
        String[] ids = FIRSTID.split(",");
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        // For FIRSTID "a,b,c" the map gets "a" and "b". With no comma the second value is "", and
        // a third part is never read here.
        sdk.init(sdk.getMBConfigurationMap(ids[0], ids.length > 1 ? ids[1] : ""), context, new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                OnInitSuccess("");
            }

            @Override
            public void onInitFail(String errorMsg) {
                // Stored before OnInitFaile runs, so initErrorMsg already holds this message by
                // then.
                initErrorMsg = errorMsg;
                OnInitFaile(errorMsg);
            }
        });
    }
}
