// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.bannerads;

public enum CABannerPosition {
    TOPLEFT
}
