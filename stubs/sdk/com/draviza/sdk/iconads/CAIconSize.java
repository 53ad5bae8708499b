// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.iconads;

public enum CAIconSize {
    SMALL, MEDIUM, LARGE;

    /** An unknown value gives SMALL. */
    public static CAIconSize fromInteger(int value) {
        return value > 0 && value < values().length ? values()[value] : SMALL;
    }
}
