/*
 * Lists every event the wrapper forwards to Unity, grouped by ad kind: interstitial, static
 * interstitial, rewarded video, icon, then in-app purchase. Each ad event carries the game id as a
 * string, failures add an error text, and purchase events carry JSON instead.
 */
package com.draviza.consoliadsunitywrapper;

/**
 * Unity's side of the wrapper, handed in through init. Every event may arrive on any thread.
 */
public interface DravizaSdkDelegate {

    /**
     * Sent after init. The tests also see false here when the wrapper's own initializedStatus is
     * called with false.
     */
    void initializedStatus(boolean status);

    void onError(String error);

    void didLoadedInterstitial(String gameId);

    /**
     * Takes a custom id before the game id, unlike the other failure callbacks, which put the game
     * id first.
     */
    void didFailedToLoadInterstitial(String customId, String gameId);

    void didCloseInterstitial(String gameId);

    void didClickInterstitial(String gameId, String custom);

    void didDisplayInterstitial(String gameId);

    /**
     * In the tests, showing a never-loaded id gives this event with an empty error.
     */
    void didFailedToDisplayInterstitial(String gameId, String error);

    void staticInterstitialAdLoaded(String gameId);

    void staticInterstitialAdFailedToLoaded(String gameId, String error);

    void staticInterstitialAdClosed(String gameId);

    void staticInterstitialAdClicked(String gameId, String info);

    void staticInterstitialAdShown(String gameId);

    void staticInterstitialAdFailedToDisplay(String gameId, String error);

    void rewardedVideoAdLoaded(String gameId);

    void rewardedVideoAdFailed(String gameId, String error);

    void rewardedVideoAdShown(String gameId);

    /**
     * The tests expect "not loaded" as the error when a rewarded id was never loaded.
     */
    void rewardedVideoAdShownFailed(String gameId, String error);

    /**
     * The amount is passed through unchanged: the test sends 25 for id "41" and expects
     * rewardedVideoAdCompleted[41, 25].
     */
    void rewardedVideoAdCompleted(String gameId, int amount);

    void rewardedVideoAdClosed(String gameId);

    void rewardedVideoAdClicked(String gameId, String custom);

    void didRefreshIconAd(String gameId);

    void didDisplayIconAd(String gameId);

    void didFailedToDisplayIconAd(String gameId, String error);

    void didCloseIconAd(String gameId);

    void didClickIconAd(String gameId, String custom);

    /** The purchase details as JSON. */
    void onInAppPurchaseRestored(String detailsJson);

    /** The purchase details as JSON. */
    void onInAppPurchaseSuccessed(String detailsJson);

    /** The error as JSON. */
    void onInAppPurchaseFailed(String errorJson);
}
