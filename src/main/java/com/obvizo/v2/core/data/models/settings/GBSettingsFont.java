/*
 * An immutable font size that cards apply through setTextSize, in sp.
 */
package com.obvizo.v2.core.data.models.settings;

public class GBSettingsFont {

    private final int mSize;

    public GBSettingsFont(int size) {
        mSize = size;
    }

    public int getSize() {
        return mSize;
    }
}
