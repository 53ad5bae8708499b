// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.nativeads;

public interface CANativeULoadDelegate {
    void onNativeAdLoaded(CAUnityNativeAd ad);
    void onNativeAdFailedToLoad();
}
