// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
// Ads are "ready" once loaded and used up by a show; every event comes on the calling thread.
package com.draviza.sdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.draviza.sdk.bannerads.CABannerController;
import com.draviza.sdk.bannerads.CABannerListener;
import com.draviza.sdk.bannerads.CABannerPosition;
import com.draviza.sdk.bannerads.CABannerSize;
import com.draviza.sdk.iconads.CAIconAdListener;
import com.draviza.sdk.iconads.CAIconSize;
import com.draviza.sdk.iconads.CAUIconAd;
import com.draviza.sdk.iconads.CAUnityIconLoadDelegate;
import com.draviza.sdk.iconads.IconAdView;
import com.draviza.sdk.immersiveads.CAUnityImmersiveAd;
import com.draviza.sdk.immersiveads.CAUnityImmersiveLoadDelegate;
import com.draviza.sdk.immersiveads.ImmersiveAdAspectRatioSize;
import com.draviza.sdk.nativeads.CANativeULoadDelegate;
import com.draviza.sdk.nativeads.CAUnityNativeAd;

import java.util.HashSet;
import java.util.Set;

public class AppItUpAndroidPlugin {

    private final AppItUpDelegateInterface delegate;
    private final Set<String> interstitials = new HashSet<>();
    private final Set<String> staticInterstitials = new HashSet<>();
    private final Set<String> rewardedVideos = new HashSet<>();

    public AppItUpAndroidPlugin(Activity activity, String gameKey, AppItUpDelegateInterface delegate,
                                boolean enablePrecache, boolean enableUserId, SDKPlatform platform) {
        this.delegate = delegate;
        delegate.initializedStatus(true);
    }

    public void loadInterstitial(String gameId) {
        interstitials.add(gameId);
        delegate.didLoadedInterstitial(gameId);
    }

    public boolean isInterstitialLoaded(int gameId) {
        return interstitials.contains(gameId + "");
    }

    public boolean showInterstitial(String gameId, Activity activity) {
        if (!interstitials.remove(gameId)) {
            delegate.didFailedToDisplayInterstitial(gameId);
            return false;
        }
        delegate.didDisplayInterstitial(gameId);
        return true;
    }

    public void loadStaticInterstitial(String gameId) {
        staticInterstitials.add(gameId);
        delegate.staticInterstitialAdLoaded(gameId);
    }

    public boolean isStaticInterstitialLoaded(int gameId) {
        return staticInterstitials.contains(gameId + "");
    }

    public boolean showStaticInterstitial(String gameId, Activity activity) {
        if (!staticInterstitials.remove(gameId)) {
            delegate.staticInterstitialAdFailedToShown(gameId);
            return false;
        }
        delegate.staticInterstitialAdShown(gameId);
        return true;
    }

    public void loadRewardedVideoAd(String gameId) {
        rewardedVideos.add(gameId);
        delegate.rewardedVideoAdLoaded(gameId);
    }

    public boolean isRewardedVideoAvailable(int gameId) {
        return rewardedVideos.contains(gameId + "");
    }

    public boolean showRewardedVideoAd(String gameId, Activity activity) {
        if (!rewardedVideos.remove(gameId)) {
            delegate.rewardedVideoAdShownFailed(gameId, "not loaded");
            return false;
        }
        delegate.rewardedVideoAdShown(gameId);
        return true;
    }

    public void showBanner(String gameId, Activity activity, CABannerSize size, CABannerPosition position,
                           FrameLayout frame, CABannerController controller, CABannerListener listener) {
        frame.addView(controller, new FrameLayout.LayoutParams(size.width, size.height));
        listener.bannerAdLoaded(gameId);
    }

    public void showIconAd(String gameId, Activity activity, IconAdView view, CAIconAdListener listener, CAIconSize size) {
        listener.didDisplayIconAd(gameId);
    }

    public void loadIconForUnityPlatform(String gameId, CAUnityIconLoadDelegate loadDelegate) {
        loadDelegate.iconAdLoaded(new CAUIconAd(gameId), gameId);
    }

    public void loadImmersiveForUnityPlatform(String gameId, CAUnityImmersiveLoadDelegate loadDelegate,
                                              ImmersiveAdAspectRatioSize aspectRatio) {
        loadDelegate.immersiveAdLoaded(new CAUnityImmersiveAd(gameId), gameId, false);
    }

    public void showNativeUnity(String gameId, CANativeULoadDelegate loadDelegate) {
        loadDelegate.onNativeAdLoaded(new CAUnityNativeAd(gameId));
    }
}
