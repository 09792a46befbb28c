/*
 * Starts the Vungle SDK through a single lazily built instance. initPlatforSDK hands FIRSTID to
 * VungleAds.init as the app id and maps the SDK's success and error callbacks to OnInitSuccess and
 * OnInitFaile.
 */
package com.jh.adapters;

import android.content.Context;

import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

/**
 * Initialises the Vungle SDK once with the app id.
 */
public class VungleInitManager extends InitManagerBase {

    static VungleInitManager instance;

    private VungleInitManager() {
        TAG = "VungleInitManager ";
    }

    /**
     * synchronized, so concurrent first calls still build only one instance.
     */
    public static synchronized VungleInitManager getInstance() {
        if (instance == null) {
            instance = new VungleInitManager();
        }
        return instance;
    }

    @Override
    public void initPlatforSDK(Context context) {
        VungleAds.init(context, FIRSTID, new InitializationListener() {
            @Override
            public void onSuccess() {
                OnInitSuccess("");
            }

            @Override
            public void onError(VungleError vungleError) {
                // The SDK's message is kept in initErrorMsg before the failure is passed on with
                // it.
                initErrorMsg = vungleError.getErrorMessage();
                OnInitFaile(initErrorMsg);
            }
        });
    }
}
