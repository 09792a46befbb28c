/*
 * Lazily created singleton that initializes Unity Ads through InitManagerBase and writes privacy
 * metadata. initPlatforSDK writes GDPR consent only for EEA users, then initializes Unity Ads with
 * FIRSTID and reports the result to the base through OnInitSuccess or OnInitFaile. On failure it
 * keeps the error and message for getError and getMessage. updatePrivacyStates writes the
 * child-directed flag from the age-restriction check.
 */
package com.jh.adapters;

import android.content.Context;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

public class UnityInitManager extends InitManagerBase {

    static UnityInitManager instance;

    private UnityAds.UnityAdsInitializationError mError = null;
    private String mMessage;
    private static final String CHILD_DIRECTED_DATA_KEY = "user.nonbehavioral";

    private UnityInitManager() {
        TAG = "UnityInitManager ";
    }

    public static UnityInitManager getInstance() {
        if (instance == null) {
            synchronized (UnityInitManager.class) {
                if (instance == null) {
                    instance = new UnityInitManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void initPlatforSDK(Context application) {
        // Consent is read before initialize so the GDPR metadata is committed before the SDK
        // starts.
        boolean isEea = com.jh.utils.ConsentManager.getInstance().isLocationEea(application);
        boolean isAllow = com.jh.utils.ConsentManager.getInstance().isAllowPersonalAds(application);
        // Outside the EEA no GDPR metadata is written; inside it, consent is true or false
        // depending on whether personal ads are allowed.
        if (isEea){
            MetaData gdprMetaData = new MetaData(application);
            if (isAllow){
                gdprMetaData.set("gdpr.consent", true);
            }else {
                gdprMetaData.set("gdpr.consent", false);
            }
            gdprMetaData.commit();
        }
        UnityAds.initialize(application, FIRSTID, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                OnInitSuccess("");
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                // The failure message is stored for the base class and for getMessage before the
                // failure is reported.
                initErrorMsg = message;
                mError = error;
                mMessage = message;
                OnInitFaile(initErrorMsg);
            }
        });

    }

    /**
     * Null until an initialization failure has been reported.
     */
    public UnityAds.UnityAdsInitializationError getError() {
        return mError;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * A null context writes nothing; otherwise the flag is committed under "user.nonbehavioral".
     */
    public void setChildDirected(boolean childDirected, Context context) {
        if (context != null) {
            MetaData metaData = new MetaData(context);
            metaData.set(CHILD_DIRECTED_DATA_KEY, childDirected);
            metaData.commit();
        }
    }

    @Override
    public void updatePrivacyStates() {
        // Uses the current application context and the user's age-restriction state.
        setChildDirected(com.jh.utils.AgeRestrictedUtils.isAgeRestrictedUser(), com.common.common.UserApp.curApp());
    }

}
