/*
 * Reads the current display's width in pixels from the context's resources.
 */
package com.obvizo.v2.core.common.utils.ui;

import android.content.Context;

public class UiUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
