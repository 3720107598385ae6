/* Stand-in for Play Billing's SkuDetails (not served): an offer read from its JSON. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonText) throws JSONException {
        json = new JSONObject(jsonText);
    }

    public String getPrice() {
        return json.optString("price");
    }
}
