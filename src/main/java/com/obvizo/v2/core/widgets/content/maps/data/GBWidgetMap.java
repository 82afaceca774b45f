/*
 * A widget item subtype whose builder creates a GBWidgetMap, though build still returns it typed
 * as GBWidgetItem.
 */
package com.obvizo.v2.core.widgets.content.maps.data;

import com.obvizo.v2.core.widgets.GBWidgetItem;

public class GBWidgetMap extends GBWidgetItem {

    private GBWidgetMap(String widgetId, int type) {
        super(widgetId, type);
    }

    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetId, int type) {
            super(new GBWidgetMap(widgetId, type));
        }
    }
}
