/*
 * All three public builders delegate to one private method, so event and map intents are
 * identical, and the sound intent only adds its service, section number and widget id.
 * DetailActivity reads back just the items and the index.
 */
package com.obvizo.v2.core.common.routes;

import android.content.Context;
import android.content.Intent;

import com.obvizo.v2.DetailActivity;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayList;

/**
 * The intents that open an item's detail screen: the shown list and the index of the tapped item in it.
 */
public class NavigationAndDetailsFactory {

    /**
     * A key must match on both the writing and the reading side, and DetailActivity reads
     * EXTRA_ITEMS and EXTRA_INDEX through these constants.
     */
    public static final String EXTRA_SECTION_ID = "sectionId";
    public static final String EXTRA_ITEMS = "items";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_SERVICE = "service";
    public static final String EXTRA_SECTION_NUMBER = "sectionNumber";
    public static final String EXTRA_WIDGET_ID = "widgetId";

    public static Intent createEventDetailIntent(String sectionId, ArrayList<GBItem> items, int index, Context context) {
        return createDetailIntent(sectionId, items, index, context);
    }

    public static Intent createMapDetailIntent(String sectionId, ArrayList<GBItem> items, int index, Context context) {
        return createDetailIntent(sectionId, items, index, context);
    }

    public static Intent createSoundDetailIntent(String sectionId, ArrayList<GBItem> items, int index, Context context,
                                                 String service, int sectionNumber, String widgetId) {
        return createDetailIntent(sectionId, items, index, context)
                .putExtra(EXTRA_SERVICE, service)
                .putExtra(EXTRA_SECTION_NUMBER, sectionNumber)
                .putExtra(EXTRA_WIDGET_ID, widgetId);
    }

    /**
     * An ArrayList picks the Serializable overload of putExtra, so every element must be
     * serializable, which GBItem declares; the index must fall inside the list or DetailActivity
     * throws.
     */
    private static Intent createDetailIntent(String sectionId, ArrayList<GBItem> items, int index, Context context) {
        return new Intent(context, DetailActivity.class)
                .putExtra(EXTRA_SECTION_ID, sectionId)
                .putExtra(EXTRA_ITEMS, items)
                .putExtra(EXTRA_INDEX, index);
    }
}
