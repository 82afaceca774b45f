/*
 * Holds the GBWidgetIndicatorHelper given at construction, and GBWidgetItem builders attach
 * instances of it to items.
 */
package com.obvizo.v2.core.common.indicators.universal.helpers;

public class GBHorizontalUniversalIndicatorHelper {

    private final GBWidgetIndicatorHelper mIndicatorHelper;

    public GBHorizontalUniversalIndicatorHelper(GBWidgetIndicatorHelper indicatorHelper) {
        mIndicatorHelper = indicatorHelper;
    }
}
