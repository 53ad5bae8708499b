// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.bannerads;

/** A banner's size in pixels. */
public class CABannerSize {
    public final int width;
    public final int height;

    public CABannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
