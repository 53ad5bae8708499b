// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.immersiveads;

public enum ImmersiveAdAspectRatioSize {
    RATIO_16_9, RATIO_4_3, RATIO_1_1;

    /** An unknown value gives RATIO_16_9. */
    public static ImmersiveAdAspectRatioSize castToImmersiveAdAspectRatioSize(int value) {
        return value > 0 && value < values().length ? values()[value] : RATIO_16_9;
    }
}
