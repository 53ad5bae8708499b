// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.immersiveads;

public interface DravizaSdkUnityImmersiveAdDelegate {
    void immersiveAdLoaded(CAUnityImmersiveAd ad, String gameId, boolean fromCache);
    void immersiveAdFailedToLoad(String gameId, String error);
}
