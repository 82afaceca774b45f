/*
 * Loads the settings JSON from assets once and caches it, then answers dotted paths by walking
 * nested objects from the root. The typed getters build on getValue and fall back to null, 0,
 * false or an empty list when a path is missing or holds another type, so they never throw for
 * absent settings; only the first load can throw.
 */
package com.obvizo.v2.data;

import com.obvizo.v2.GBApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings, read from assets/settings.json. Each getter reads the path its name spells.
 */
public class Settings {

    private static JSONObject sSettings;

    /**
     * The cached object itself is returned, not a copy, so a put on it changes what every later
     * getter reads; the tests change values this way and put them back in finally.
     */
    public static JSONObject getSettings() {
        if (sSettings == null) {
            // Needs GBApplication's context to be set before the first call. If reading or parsing
            // fails, sSettings stays null, so the next call tries again.
            try (InputStream in = GBApplication.getAppContext().getAssets().open("settings.json")) {
                sSettings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("settings.json can't be read", e);
            }
        }
        return sSettings;
    }

    public static Object getValue(String path) {
        Object value = getSettings();
        // The path is split on every dot, so "gbsettings.sections.events.title" takes four steps;
        // a missing key, or a step that lands on anything but an object, gives null from there on.
        for (String key : path.split("\\.")) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
        }
        return value;
    }

    public static String getString(String path) {
        Object value = getValue(path);
        return value == null ? null : value.toString();
    }

    public static int getInt(String path) {
        Object value = getValue(path);
        // A number is truncated, so 2.9 reads as 2; text such as "3", or a missing key, gives 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public static boolean getBoolean(String path) {
        // Only a JSON true counts; the string "true" reads as false.
        return Boolean.TRUE.equals(getValue(path));
    }

    public static int getGbsettingsRatingpopupLaunchingrate() {
        return getInt("gbsettings.ratingpopup.launchingrate");
    }

    public static boolean getGbsettingsRatingpopupEnabled() {
        return getBoolean("gbsettings.ratingpopup.enabled");
    }

    public static boolean getGbsettingsAndroidRatingpopupEnabled() {
        return getBoolean("gbsettings.android.ratingpopup.enabled");
    }

    public static String getGbsettingsHomesection() {
        return getString("gbsettings.homesection");
    }

    public static String getGbsettingsSectionsTitle(String sectionId) {
        return getString("gbsettings.sections." + sectionId + ".title");
    }

    public static String getGbsettingsSectionsService(String sectionId) {
        return getString("gbsettings.sections." + sectionId + ".service");
    }

    public static List<String> getGbsettingsSectionsWidgets(String sectionId) {
        List<String> widgets = new ArrayList<>();
        Object value = getValue("gbsettings.sections." + sectionId + ".widgets");
        // A missing or non-array value gives an empty list, never null.
        JSONArray array = value instanceof JSONArray ? (JSONArray) value : new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            widgets.add(array.optString(i));
        }
        return widgets;
    }
}
