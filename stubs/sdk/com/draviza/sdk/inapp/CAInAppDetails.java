// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
// A billing stand-in never reports a purchase by itself: only a caller's own code builds one.
package com.draviza.sdk.inapp;

import org.json.JSONObject;

public class CAInAppDetails {
    private final String productId;
    private final String orderId;

    public CAInAppDetails(String productId, String orderId) {
        this.productId = productId;
        this.orderId = orderId;
    }

    public String toJson() {
        try {
            return new JSONObject().put("productId", productId).put("orderId", orderId).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
