/*
 * An event item read from JSON that adds date and place strings, both empty when their keys are
 * absent.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

public class GBEvent extends GBItem {

    private final String mDate;
    private final String mPlace;

    public GBEvent(JSONObject json) {
        super(json);
        mDate = json.optString("date");
        mPlace = json.optString("place");
    }

    public String getDate() {
        return mDate;
    }

    public String getPlace() {
        return mPlace;
    }
}
