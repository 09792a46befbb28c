/*
 * Decides from the stored TCF values whether personalised ads may be shown, through one eagerly
 * built instance. Each call reads the preferences again, so a change stored by the consent tool
 * takes effect on the next call.
 */
package com.jh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The user's consent, read from the IAB TCF keys that a consent tool stores in the app's default
 * SharedPreferences: IABTCF_gdprApplies (1 where the GDPR applies) and IABTCF_PurposeConsents.
 */
public class ConsentManager {

    private static final ConsentManager instance = new ConsentManager();

    public static ConsentManager getInstance() {
        return instance;
    }

    public boolean isLocationEea(Context context) {
        // A missing key reads as 0, so with nothing stored the user counts as outside the EEA.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("IABTCF_gdprApplies", 0) == 1;
    }

    /**
     * Outside the EEA personal ads are allowed; inside they need consent to TCF purposes 1, 3 and 4.
     */
    public boolean isAllowPersonalAds(Context context) {
        if (!isLocationEea(context)) {
            return true;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String consents = preferences.getString("IABTCF_PurposeConsents", "");
        // Purpose n sits at index n-1, so indexes 0, 2 and 3 are purposes 1, 3 and 4. "1011"
        // allows personal ads, "1101" refuses them, and a missing or shorter string refuses them.
        return consents.length() >= 4 && consents.charAt(0) == '1' && consents.charAt(2) == '1' && consents.charAt(3) == '1';
    }
}
