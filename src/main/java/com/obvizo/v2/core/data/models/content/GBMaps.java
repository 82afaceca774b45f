/*
 * A map item read from JSON that adds an address, empty when the key is absent.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

public class GBMaps extends GBItem {

    private final String mAddress;

    public GBMaps(JSONObject json) {
        super(json);
        mAddress = json.optString("address");
    }

    public String getAddress() {
        return mAddress;
    }
}
