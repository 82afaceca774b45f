/*
 * A type without members, held by GBHorizontalUniversalIndicatorHelper.
 */
package com.obvizo.v2.core.common.indicators.universal.helpers;

public class GBWidgetIndicatorHelper {
}
