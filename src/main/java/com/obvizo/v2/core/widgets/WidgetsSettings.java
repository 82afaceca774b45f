/*
 * Each getter builds its key from the widget id on every call and returns what Settings holds
 * there, with no caching.
 */
package com.obvizo.v2.core.widgets;

import com.obvizo.v2.data.Settings;

/**
 * A widget's settings: each getter reads gbsettings.widgets.[widgetId] and the rest of the path its name spells.
 */
public class WidgetsSettings {

    public static String getGbsettingsWidgetsType(String widgetId) {
        // HomeActivity matches this against events, maps and podcast to choose a loader.
        return Settings.getString("gbsettings.widgets." + widgetId + ".type");
    }

    public static String getGbsettingsWidgetsSectionid(String widgetId) {
        // WidgetLoaderContent uses this as the name of the section's asset file.
        return Settings.getString("gbsettings.widgets." + widgetId + ".sectionid");
    }

    public static int getGbsettingsWidgetsNbitems(String widgetId) {
        return Settings.getInt("gbsettings.widgets." + widgetId + ".nbitems");
    }

    public static boolean getGbsettingsWidgetsHeaderEnabled(String widgetId) {
        return Settings.getBoolean("gbsettings.widgets." + widgetId + ".header.enabled");
    }
}
