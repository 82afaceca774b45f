/*
 * Keeps the application context in a static field and counts app starts in private preferences,
 * whose file name gets a sandbox prefix when the package name ends in .sandbox.
 */
package com.obvizo.v2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class GBApplication extends Application {

    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come first, because the prefix on the next line reads this context through
        // isSandboxApp.
        sAppContext = getApplicationContext();
        SharedPreferences prefs = getSharedPreferences(getSandboxDirPrefix() + CommonConstants.APP_START_SHARED_PREFERENCES, MODE_PRIVATE);
        // The first start stores 1, and apply writes asynchronously.
        prefs.edit().putInt("GB_START_COUNT", prefs.getInt("GB_START_COUNT", 0) + 1).apply();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    // The sandbox app previews other apps and keeps their files apart under this prefix.
    public static String getSandboxDirPrefix() {
        return isSandboxApp() ? "sandbox_" : "";
    }

    public static boolean isSandboxApp() {
        return sAppContext.getPackageName().endsWith(".sandbox");
    }
}
