package com.jh.adapters;

import android.content.Context;

import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

/**
 * Initialises the Vungle SDK once with the app id.
 */
public class z0_2 extends InitManagerBase {

    static z0_2 instance;

    private z0_2() {
        TAG = "VungleInitManager ";
    }

    public static synchronized z0_2 getInstance() {
        if (instance == null) {
            instance = new z0_2();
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
                initErrorMsg = vungleError.getErrorMessage();
                OnInitFaile(initErrorMsg);
            }
        });
    }
}
