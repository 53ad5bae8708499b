/*
 * Five banner callbacks. Only bannerAdLoaded takes the game id; the others take the base game
 * object's name, and a click also carries a custom string.
 */
package com.draviza.consoliadsunitywrapper;

/**
 * Unity's side of one banner, handed in through showBanner. Every event may arrive on any thread.
 */
public interface DravizaSdkBannerDelegate {

    void bannerAdLoaded(String gameId);

    void bannerAdFailedToLoad(String baseGameObjectName, String error);

    void bannerAdRefreshed(String baseGameObjectName);

    void bannerAdClicked(String baseGameObjectName, String custom);

    void bannerAdClosed(String baseGameObjectName);
}
