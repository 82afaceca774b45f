/*
 * Pairs a fixed cell type number with a payload that builders set and card fillers cast back.
 */
package com.obvizo.v2.core.data.models.config;

public class GBCellConfigItem {

    protected final int mType;
    protected Object mGBData;

    public GBCellConfigItem(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public Object getGBData() {
        return mGBData;
    }
}
