/*
 * Keeps the running Application in a static field once onCreate runs, for code that has no context
 * of its own.
 */
package com.common.common;

import android.app.Application;

/**
 * The app's Application (an app's own extends it); curApp() gives it to the library.
 */
public class UserApp extends Application {

    private static UserApp curApp;

    /**
     * Returns null until onCreate has run.
     */
    public static UserApp curApp() {
        return curApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        curApp = this;
    }
}
