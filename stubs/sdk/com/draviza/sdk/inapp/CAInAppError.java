// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.inapp;

import org.json.JSONObject;

public class CAInAppError {
    private final int code;
    private final String message;

    public CAInAppError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("message", message).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
