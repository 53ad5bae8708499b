// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk;

public enum SDKPlatform {
    DEFAULT, CHILD_DIRECTED;

    /** An unknown value gives DEFAULT. */
    public static SDKPlatform fromInteger(int value) {
        return value == 1 ? CHILD_DIRECTED : DEFAULT;
    }
}
