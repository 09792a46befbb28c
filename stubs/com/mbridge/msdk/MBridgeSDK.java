// Stand-in for the Mintegral SDK: builds the app config and runs a local init. Not the real SDK.
package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

/** Holds the init state; init succeeds when both app id and app key are non-empty. */
public class MBridgeSDK {
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_APP_KEY = "appKey";

    private static volatile boolean initialized;

    /** Returns a map holding the app id and app key. */
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> config = new HashMap<>();
        config.put(KEY_APP_ID, appId);
        config.put(KEY_APP_KEY, appKey);
        return config;
    }

    /** Reports the result on the main looper; a null listener is allowed. */
    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        final String appId = config == null ? null : config.get(KEY_APP_ID);
        final String appKey = config == null ? null : config.get(KEY_APP_KEY);
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean noId = TextUtils.isEmpty(appId);
            boolean noKey = TextUtils.isEmpty(appKey);
            if (!noId && !noKey) {
                initialized = true;
                if (listener != null) {
                    listener.onInitSuccess();
                }
                return;
            }
            if (listener != null) {
                listener.onInitFail(noId ? "app id is empty" : "app key is empty");
            }
        });
    }

    /** True once an init has succeeded. */
    public static boolean isInitialized() {
        return initialized;
    }
}
