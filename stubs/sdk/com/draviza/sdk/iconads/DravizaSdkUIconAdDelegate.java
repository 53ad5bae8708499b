// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.iconads;

public interface DravizaSdkUIconAdDelegate {
    void iconAdLoaded(CAUIconAd ad, String gameId);
    void iconAdFailedToLoad(String gameId, String error);
}
