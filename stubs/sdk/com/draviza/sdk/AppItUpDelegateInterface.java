// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk;

import com.draviza.sdk.inapp.CAInAppDetails;
import com.draviza.sdk.inapp.CAInAppError;

public interface AppItUpDelegateInterface {
    void initializedStatus(boolean status);
    void onError(String error);
    void didLoadedInterstitial(String gameId);
    void didFailedToLoadInterstitial(String customId, String gameId);
    void didCloseInterstitial(String gameId);
    void didClickInterstitial(String gameId, String custom);
    void didDisplayInterstitial(String gameId);
    void didFailedToDisplayInterstitial(String gameId);
    void nativeAdClicked(String baseGameObjectName, String custom);
    void staticInterstitialAdLoaded(String gameId);
    void staticInterstitialAdFailedToLoaded(String gameId, String error);
    void staticInterstitialAdClosed(String gameId);
    void staticInterstitialAdClicked(String gameId, String info);
    void staticInterstitialAdShown(String gameId);
    void staticInterstitialAdFailedToShown(String gameId);
    void onInAppPurchaseRestored(CAInAppDetails details);
    void onInAppPurchaseSuccessed(CAInAppDetails details);
    void onInAppPurchaseFailed(CAInAppError error);
    void rewardedVideoAdLoaded(String gameId);
    void rewardedVideoAdFailed(String gameId, String error);
    void rewardedVideoAdShown(String gameId);
    void rewardedVideoAdShownFailed(String gameId, String error);
    void rewardedVideoAdCompleted(String gameId, int amount);
    void rewardedVideoAdClosed(String gameId);
    void rewardedVideoAdClicked(String gameId, String custom);
}
