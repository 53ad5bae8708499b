// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.bannerads;

public interface CABannerListener {
    void bannerAdLoaded(String baseGameObjectName);
    void bannerAdFailedToLoad(String baseGameObjectName, String error);
    void bannerAdRefreshed(String baseGameObjectName);
    void bannerAdClicked(String baseGameObjectName, String custom);
    void bannerAdClosed(String baseGameObjectName);
}
