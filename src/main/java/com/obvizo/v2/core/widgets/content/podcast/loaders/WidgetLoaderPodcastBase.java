/*
 * Keeps only the GBSound items of a section as the widget's playlist, in their order in the asset.
 */
package com.obvizo.v2.core.widgets.content.podcast.loaders;

import android.content.Context;

import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.widgets.WidgetLoaderContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A podcast widget: the section's sounds make the widget's playlist.
 */
public abstract class WidgetLoaderPodcastBase extends WidgetLoaderContent {

    protected List<GBSound> widgetPlaylist = new ArrayList<>();

    public WidgetLoaderPodcastBase(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener);
    }

    @Override
    public void createGBWidgetItemsFromDataList(List<GBItem> itemsList) {
        // Each call makes a new list, so a second load replaces the playlist instead of adding to
        // it, and other item kinds are dropped.
        widgetPlaylist = new ArrayList<>();
        for (GBItem item : itemsList) {
            if (item instanceof GBSound) {
                widgetPlaylist.add((GBSound) item);
            }
        }
    }
}
