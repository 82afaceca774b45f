/*
 * A type without members that GBWidgetItem builders store per item.
 */
package com.obvizo.v2.core.common.views.cells.universal.configs.elements.configurations;

public class CellDecorationHorizontalConf {
}
