/*
 * Looks up a numbered config string in the current app's default preferences.
 */
package com.common.common.utils;

import android.preference.PreferenceManager;

import com.common.common.UserApp;

/**
 * The app's stored config values: key n is read from the default SharedPreferences as "config_n".
 */
public class ConfigUtils {

    public static String getConfigString(int key) {
        // A missing key gives the empty string, and UserApp.onCreate must already have run.
        return PreferenceManager.getDefaultSharedPreferences(UserApp.curApp()).getString("config_" + key, "");
    }
}
