/*
 * A sound item read from JSON that adds an author and a duration, both kept as raw strings and
 * empty when their keys are absent.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

public class GBSound extends GBItem {

    private final String mAuthor;
    private final String mDuration;

    public GBSound(JSONObject json) {
        super(json);
        mAuthor = json.optString("author");
        mDuration = json.optString("duration");
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getDuration() {
        return mDuration;
    }
}
