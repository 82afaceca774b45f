/*
 * The base content item read from JSON, keeping the id and title; it is Serializable, which lets
 * NavigationAndDetailsFactory put item lists in intents.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

import java.io.Serializable;

public class GBItem implements Serializable {

    private final String mId;
    private final String mTitle;

    public GBItem(JSONObject json) {
        mId = json.optString("id");
        mTitle = json.optString("title");
    }

    public static GBItem fromJson(JSONObject json) {
        // The type key picks the subclass, and a missing or unknown type, such as video, yields a
        // plain GBItem.
        switch (json.optString("type")) {
            case "event":
                return new GBEvent(json);
            case "map":
                return new GBMaps(json);
            case "sound":
                return new GBSound(json);
            default:
                return new GBItem(json);
        }
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }
}
