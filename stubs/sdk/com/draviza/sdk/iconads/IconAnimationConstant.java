// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.iconads;

public enum IconAnimationConstant {
    NONE, PULSE, ROTATE;

    /** An unknown value gives NONE. */
    public static IconAnimationConstant fromInteger(int value) {
        return value > 0 && value < values().length ? values()[value] : NONE;
    }
}
