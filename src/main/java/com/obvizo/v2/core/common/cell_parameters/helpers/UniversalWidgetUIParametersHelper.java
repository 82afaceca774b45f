/*
 * Turns a widget id into a settings key prefix and reads the widget's font sizes, side margins and
 * padding under it, with one Settings lookup per call and nothing cached.
 */
package com.obvizo.v2.core.common.cell_parameters.helpers;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsPadding;
import com.obvizo.v2.data.Settings;

/**
 * A widget's fonts and margins, read from gbsettings.widgets.[widgetId].
 */
public class UniversalWidgetUIParametersHelper {

    private final String mPath;

    public UniversalWidgetUIParametersHelper(String widgetId, String sectionId) {
        // The trailing dot lets getters append a key, so widget w1 gives
        // gbsettings.widgets.w1.titlefont.size.
        mPath = "gbsettings.widgets." + widgetId + ".";
    }

    public GBSettingsFont getTitleFont() {
        return new GBSettingsFont(Settings.getInt(mPath + "titlefont.size"));
    }

    public GBSettingsFont getSubtitleFont() {
        return new GBSettingsFont(Settings.getInt(mPath + "subtitlefont.size"));
    }

    public GBSettingsFont getInfosFont() {
        return new GBSettingsFont(Settings.getInt(mPath + "infosfont.size"));
    }

    public GBSettingsFont getTextFont() {
        return new GBSettingsFont(Settings.getInt(mPath + "textfont.size"));
    }

    public int getMarginLeft() {
        return Settings.getInt(mPath + "marginleft");
    }

    public int getMarginRight() {
        return Settings.getInt(mPath + "marginright");
    }

    public GBSettingsPadding getPadding() {
        // One value serves all four sides, so padding 8 gives 8, 8, 8, 8.
        int padding = Settings.getInt(mPath + "padding");
        return new GBSettingsPadding(padding, padding, padding, padding);
    }
}
