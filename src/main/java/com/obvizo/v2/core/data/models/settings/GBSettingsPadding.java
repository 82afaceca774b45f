/*
 * Immutable padding for the four sides of a view, in the order setPadding takes them: left, top,
 * right, bottom.
 */
package com.obvizo.v2.core.data.models.settings;

public class GBSettingsPadding {

    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    /**
     * No arguments means zero padding on every side.
     */
    public GBSettingsPadding() {
        this(0, 0, 0, 0);
    }

    public GBSettingsPadding(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public int getLeft() {
        return mLeft;
    }

    public int getTop() {
        return mTop;
    }

    public int getRight() {
        return mRight;
    }

    public int getBottom() {
        return mBottom;
    }
}
