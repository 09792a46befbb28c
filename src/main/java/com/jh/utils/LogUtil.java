/*
 * No level or build check comes before Log.d, so each call writes one debug line.
 */
package com.jh.utils;

import android.util.Log;

/**
 * The library's log: every line goes to android.util.Log under the tag "Ads".
 */
public class LogUtil {

    public static void LogDByDebug(String msg) {
        Log.d("Ads", msg);
    }
}
