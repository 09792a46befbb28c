/*
 * Reads the flag from the default SharedPreferences of UserApp.curApp(), so callers pass no
 * Context. A flag that was never stored counts as false.
 */
package com.jh.utils;

import android.preference.PreferenceManager;

import com.common.common.UserApp;

/**
 * The app's stored setting "age_restricted_user": the user is under the age for personal ads.
 */
public class AgeRestrictedUtils {

    public static boolean isAgeRestrictedUser() {
        return PreferenceManager.getDefaultSharedPreferences(UserApp.curApp()).getBoolean("age_restricted_user", false);
    }
}
