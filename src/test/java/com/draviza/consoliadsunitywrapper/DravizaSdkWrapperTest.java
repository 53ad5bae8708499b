/*
 * Robolectric tests of the Unity wrapper through its public calls, with recording proxies in place
 * of every Unity delegate. The events and the activity are static, and init runs once for the
 * class. Every test therefore shares the same delegate, and each test keeps its events apart by
 * using its own game ids: 12, 21, 31 and so on. Each test drives a load, show or destroy, then
 * waits for the matching callback strings or for the content root's child count.
 */
package com.draviza.consoliadsunitywrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draviza.Events;
import com.draviza.sdk.iconads.CAUIconAd;
import com.draviza.sdk.iconads.DravizaSdkUIconAdDelegate;
import com.draviza.sdk.iconads.IconAdView;
import com.draviza.sdk.immersiveads.CAUnityImmersiveAd;
import com.draviza.sdk.immersiveads.DravizaSdkUnityImmersiveAdDelegate;
import com.draviza.sdk.inapp.CAInAppDetails;
import com.draviza.sdk.inapp.CAInAppError;
import com.draviza.sdk.nativeads.CAUnityNativeAd;
import com.draviza.sdk.nativeads.DravizaSdkUNativeAdDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wrapper keeps its first init for the whole run, so every test shares one init and its own
 * ids.
 */
@RunWith(RobolectricTestRunner.class)
public class DravizaSdkWrapperTest {

    /**
     * Static, so events heard in one test stay visible in the next; await checks containsAll, so
     * earlier entries do not disturb later checks.
     */
    private static final Events events = new Events(false);
    private static Activity activity;
    private final DravizaSdkWrapper wrapper = DravizaSdkWrapper.instance();

    @Before
    public void initOnce() {
        // Only the first test builds the activity and calls init; later test instances reuse both.
        if (activity == null) {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Unity's player view is the content root's first child.
            content().addView(new View(activity));
            // The delegate is a recorder, so every event the wrapper forwards lands in
            // events.seen.
            wrapper.init("key", activity, "1", true, false, 0, events.recorder(DravizaSdkDelegate.class));
        }
    }

    private static ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void initReportsStatusAndFalseStatusStopsCalls() throws Exception {
        events.await("initializedStatus[true]");
        wrapper.loadInterstitial(12);
        wrapper.loadStaticInterstitial(12);
        wrapper.loadRewardedVideoAd(12);
        // The wrapper's own initializedStatus with false makes the loads of 13 do nothing, and
        // every check and show for 12 returns false, even though 12 was loaded.
        wrapper.initializedStatus(false);
        try {
            wrapper.loadInterstitial(13);
            wrapper.loadStaticInterstitial(13);
            wrapper.loadRewardedVideoAd(13);
            assertFalse(wrapper.isInterstitialLoaded(12) || wrapper.isStaticInterstitialLoaded(12)
                    || wrapper.isRewardedVideoAvailable(12) || wrapper.showInterstitial(12)
                    || wrapper.showStaticInterstitial(12) || wrapper.showRewardedVideoAd(12));
        } finally {
            // Restored in finally because the wrapper is shared by all the tests.
            wrapper.initializedStatus(true);
        }
        // After switching back, 12 reports loaded again while 13 never does, so loads made during
        // the false status are dropped, not queued.
        assertTrue(wrapper.isInterstitialLoaded(12) && wrapper.isStaticInterstitialLoaded(12)
                && wrapper.isRewardedVideoAvailable(12));
        assertFalse(wrapper.isInterstitialLoaded(13) || wrapper.isStaticInterstitialLoaded(13)
                || wrapper.isRewardedVideoAvailable(13));
        // The false status is also forwarded to Unity's delegate.
        events.await("initializedStatus[false]");
    }

    @Test
    public void interstitialLoadsAndShowsOnce() throws Exception {
        wrapper.loadInterstitial(21);
        assertTrue(wrapper.isInterstitialLoaded(21));
        assertTrue(wrapper.showInterstitial(21));
        // A second show of the same id fails, so one load allows one show.
        assertFalse(wrapper.showInterstitial(21));
        assertFalse(wrapper.showInterstitial(22));
        // Failing to show a never-loaded interstitial carries an empty error, which
        // Arrays.toString prints as [22, ].
        events.await("didLoadedInterstitial[21]", "didDisplayInterstitial[21]", "didFailedToDisplayInterstitial[22, ]");
    }

    @Test
    public void staticInterstitialLoadsAndShowsOnce() throws Exception {
        wrapper.loadStaticInterstitial(31);
        assertTrue(wrapper.isStaticInterstitialLoaded(31));
        assertTrue(wrapper.showStaticInterstitial(31));
        assertFalse(wrapper.showStaticInterstitial(32));
        events.await("staticInterstitialAdLoaded[31]", "staticInterstitialAdShown[31]", "staticInterstitialAdFailedToDisplay[32, ]");
    }

    @Test
    public void rewardedVideoLoadsAndShowsOnce() throws Exception {
        wrapper.loadRewardedVideoAd(41);
        assertTrue(wrapper.isRewardedVideoAvailable(41));
        assertTrue(wrapper.showRewardedVideoAd(41));
        assertFalse(wrapper.showRewardedVideoAd(42));
        // Rewarded video, unlike the two interstitial kinds, reports "not loaded" for an unknown
        // id.
        events.await("rewardedVideoAdLoaded[41]", "rewardedVideoAdShown[41]", "rewardedVideoAdShownFailed[42, not loaded]");
    }

    @Test
    public void bannerKeepsOneFramePerSlotUntilDestroyed() throws Exception {
        // The children are counted first, so the assertions hold whatever earlier tests left
        // behind.
        int before = content().getChildCount();
        DravizaSdkBannerDelegate bannerDelegate = events.recorder(DravizaSdkBannerDelegate.class);
        // The first argument is the slot; both shows use slot 5 with different game ids.
        wrapper.showBanner(5, 51, 320, 50, bannerDelegate);
        // The frame is appended at the end of the content root at once.
        assertTrue(content().getChildAt(before) instanceof FrameLayout);
        wrapper.showBanner(5, 52, 320, 50, bannerDelegate);
        events.await("bannerAdLoaded[51]", "bannerAdLoaded[52]");
        // Two shows add only one child, so the second show does not add a second frame to the
        // slot.
        assertEquals(before + 1, content().getChildCount());
        wrapper.destroyBanner(5);
        // The removal may be posted, so the test polls while running the main looper instead of
        // checking at once.
        Events.until(() -> content().getChildCount() == before);
    }

    @Test
    public void iconAdShowsAtIndexOneUntilDestroyed() throws Exception {
        int before = content().getChildCount();
        wrapper.showIconAd(6, 61, 1, 1, true, 10, 20);
        events.await("didDisplayIconAd[61]");
        // Index 1 is just after the placeholder for Unity's player view, which initOnce added as
        // child 0.
        assertTrue(content().getChildAt(1) instanceof IconAdView);
        wrapper.destroyIcon(6);
        Events.until(() -> content().getChildCount() == before);
    }

    @Test
    public void unityAdsReachTheirDelegateAndReplaceTheSlotsEarlierAd() throws Exception {
        DravizaSdkUIconAdDelegate iconDelegate = events.recorder(DravizaSdkUIconAdDelegate.class);
        wrapper.loadIconAd(7, 71, iconDelegate);
        // The loaded ad arrives as the callback's first argument and keeps the delegate it was
        // loaded with.
        CAUIconAd icon = (CAUIconAd) events.awaitFirstArg("iconAdLoaded");
        assertSame(iconDelegate, icon.delegate);
        // Loading again into slot 7 closes the ad held there.
        wrapper.loadIconAd(7, 72, iconDelegate);
        assertTrue(icon.closed);

        DravizaSdkUnityImmersiveAdDelegate immersiveDelegate = events.recorder(DravizaSdkUnityImmersiveAdDelegate.class);
        wrapper.loadImmersiveAd(8, 81, immersiveDelegate, 1);
        CAUnityImmersiveAd immersive = (CAUnityImmersiveAd) events.awaitFirstArg("immersiveAdLoaded");
        assertSame(immersiveDelegate, immersive.delegate);
        // The same rule holds for immersive ads in slot 8.
        wrapper.loadImmersiveAd(8, 82, immersiveDelegate, 1);
        assertTrue(immersive.closed);

        DravizaSdkUNativeAdDelegate nativeDelegate = events.recorder(DravizaSdkUNativeAdDelegate.class);
        wrapper.showNativeAd(91, nativeDelegate);
        CAUnityNativeAd nativeAd = (CAUnityNativeAd) events.awaitFirstArg("onNativeAdLoaded");
        assertSame(nativeDelegate, nativeAd.delegate);
        // The integer game id appears in the native ad as its decimal string.
        assertEquals("91", nativeAd.gameId);
    }

    @Test
    public void sdkEventsReachTheDelegate() throws Exception {
        // Calls the wrapper's own callbacks directly, as the SDK would, to check what is forwarded
        // to Unity.
        wrapper.onError("boom");
        wrapper.onInAppPurchaseSuccessed(new CAInAppDetails("gems", "o1"));
        wrapper.onInAppPurchaseRestored(new CAInAppDetails("gems", "o2"));
        wrapper.onInAppPurchaseFailed(new CAInAppError(3, "declined"));
        wrapper.rewardedVideoAdCompleted("41", 25);
        // In-app objects reach Unity as JSON strings with their fields in this order; the error
        // code 3 stays a number.
        events.await("onError[boom]",
                "onInAppPurchaseSuccessed[{\"productId\":\"gems\",\"orderId\":\"o1\"}]",
                "onInAppPurchaseRestored[{\"productId\":\"gems\",\"orderId\":\"o2\"}]",
                "onInAppPurchaseFailed[{\"code\":3,\"message\":\"declined\"}]",
                "rewardedVideoAdCompleted[41, 25]");
    }
}
