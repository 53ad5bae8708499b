// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.nativeads;

/** A native ad loaded for Unity; its state lies open to the caller. */
public class CAUnityNativeAd {
    public final String gameId;
    public DravizaSdkUNativeAdDelegate delegate;

    public CAUnityNativeAd(String gameId) {
        this.gameId = gameId;
    }

    public void setDravizaSdkUNativeAdDelegate(DravizaSdkUNativeAdDelegate delegate) {
        this.delegate = delegate;
    }
}
