/*
 * Names the preferences file where GBApplication counts app starts.
 */
package com.obvizo.v2;

public class CommonConstants {
    public static final String APP_START_SHARED_PREFERENCES = "app_start";
}
