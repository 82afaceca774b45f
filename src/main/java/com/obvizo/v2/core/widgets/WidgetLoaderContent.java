/*
 * Reads a widget's section id and item count from settings when it is built. start then parses the
 * section's JSON asset into content items and hands them to the subclass, which turns them into
 * widget items.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.models.content.GBItem;

import org.json.JSONArray;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A widget that shows the items of a section: assets/sections/[sectionid].json.
 */
public abstract class WidgetLoaderContent extends WidgetLoader {

    protected final String mParentSectionWidgetId;
    protected final int mNbItems;

    public WidgetLoaderContent(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener);
        mParentSectionWidgetId = WidgetsSettings.getGbsettingsWidgetsSectionid(widgetId);
        mNbItems = WidgetsSettings.getGbsettingsWidgetsNbitems(widgetId);
    }

    public void start() {
        List<GBItem> items = new ArrayList<>();
        try (InputStream in = mContext.getAssets().open("sections/" + mParentSectionWidgetId + ".json")) {
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                // Each element goes through GBItem.fromJson, and an element that is not an object
                // throws and ends the loop.
                items.add(GBItem.fromJson(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            GBLog.d("WidgetLoaderContent", "section " + mParentSectionWidgetId + " can't be read: " + e);
        }
        createGBWidgetItemsFromDataList(items);
    }

    public abstract void createGBWidgetItemsFromDataList(List<GBItem> itemsList);
}
