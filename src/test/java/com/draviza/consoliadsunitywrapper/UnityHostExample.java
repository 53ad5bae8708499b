/*
 * A manual run that plays Unity's side against the wrapper in one sequence. It covers init, the
 * three full-screen ads, a banner and an icon in slot 1, then the icon, immersive and native ads
 * that report to delegates of their own. After each step it waits for the named callbacks, then
 * prints the call, its return value and the content root's child count. ShadowLog output goes to
 * standard output, so the wrapper's logging shows in between.
 */
package com.draviza.consoliadsunitywrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.draviza.Events;
import com.draviza.sdk.iconads.DravizaSdkUIconAdDelegate;
import com.draviza.sdk.immersiveads.DravizaSdkUnityImmersiveAdDelegate;
import com.draviza.sdk.nativeads.DravizaSdkUNativeAdDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    private final Events events = new Events(true);
    private ViewGroup content;

    private void step(String call, Object returned, String... heard) throws InterruptedException {
        // Waits before printing, so the count reflects the state after the callbacks arrived; with
        // no names given, the wait returns at once.
        events.await(heard);
        System.out.println(call + (returned == null ? "" : " returned " + returned) + "; content root holds " + content.getChildCount() + " views");
    }

    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // Takes the place of Unity's player view, which the wrapper expects as the content root's
        // first child.
        content.addView(new View(activity));
        DravizaSdkWrapper wrapper = DravizaSdkWrapper.instance();
        wrapper.init("game-key", activity, "1", true, false, 0, events.recorder(DravizaSdkDelegate.class));
        step("init", null, "initializedStatus[true]");

        wrapper.loadInterstitial(1);
        // The returned value is read before the wait, since Java evaluates the call while building
        // the arguments.
        step("isInterstitialLoaded(1)", wrapper.isInterstitialLoaded(1), "didLoadedInterstitial[1]");
        step("showInterstitial(1)", wrapper.showInterstitial(1), "didDisplayInterstitial[1]");
        wrapper.loadStaticInterstitial(2);
        step("isStaticInterstitialLoaded(2)", wrapper.isStaticInterstitialLoaded(2), "staticInterstitialAdLoaded[2]");
        step("showStaticInterstitial(2)", wrapper.showStaticInterstitial(2), "staticInterstitialAdShown[2]");
        wrapper.loadRewardedVideoAd(3);
        step("isRewardedVideoAvailable(3)", wrapper.isRewardedVideoAvailable(3), "rewardedVideoAdLoaded[3]");
        step("showRewardedVideoAd(3)", wrapper.showRewardedVideoAd(3), "rewardedVideoAdShown[3]");
        // Id 9 was never loaded, so the show returns false and the failure event carries an empty
        // error.
        step("showInterstitial(9), never loaded", wrapper.showInterstitial(9), "didFailedToDisplayInterstitial[9, ]");

        wrapper.showBanner(1, 4, 320, 50, events.recorder(DravizaSdkBannerDelegate.class));
        step("showBanner", null, "bannerAdLoaded[4]");
        wrapper.destroyBanner(1);
        step("destroyBanner", null);
        wrapper.showIconAd(1, 5, 1, 1, true, 10, 10);
        step("showIconAd", null, "didDisplayIconAd[5]");
        wrapper.destroyIcon(1);
        step("destroyIcon", null);

        wrapper.loadIconAd(1, 6, events.recorder(DravizaSdkUIconAdDelegate.class));
        // These three only wait for their loaded callbacks; the ad objects are not used further.
        events.awaitFirstArg("iconAdLoaded");
        wrapper.loadImmersiveAd(1, 7, events.recorder(DravizaSdkUnityImmersiveAdDelegate.class), 0);
        events.awaitFirstArg("immersiveAdLoaded");
        wrapper.showNativeAd(8, events.recorder(DravizaSdkUNativeAdDelegate.class));
        events.awaitFirstArg("onNativeAdLoaded");
    }
}
