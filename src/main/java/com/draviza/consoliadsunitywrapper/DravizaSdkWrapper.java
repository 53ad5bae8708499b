/*
 * Bridges a game-engine host to the ad and in-app-purchase plugin through one lazily created
 * instance that holds the plugin, the host activity and a delegate. init must run first: each
 * load, show, availability and destroy method does nothing or returns false until init has created
 * the plugin and the initialized flag is true, and a later initializedStatus(false) turns them off
 * again. Integer ids become decimal strings for most plugin calls, and placed banners, icon views,
 * icon ads and immersive ads are kept in maps keyed by slot id, so a new one for a slot replaces
 * the old. Views are added to and removed from the activity's content view through runOnUiThread,
 * and forwarded callbacks are each delivered on a newly started thread, so the receiver gets them
 * off the plugin's thread with no ordering between them.
 */
package com.draviza.consoliadsunitywrapper;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.draviza.sdk.AppItUpAndroidPlugin;
import com.draviza.sdk.AppItUpDelegateInterface;
import com.draviza.sdk.SDKPlatform;
import com.draviza.sdk.bannerads.CABannerListener;
import com.draviza.sdk.bannerads.CABannerPosition;
import com.draviza.sdk.iconads.CAIconAdListener;
import com.draviza.sdk.iconads.CAIconSize;
import com.draviza.sdk.iconads.CAUIconAd;
import com.draviza.sdk.iconads.CAUnityIconLoadDelegate;
import com.draviza.sdk.iconads.DravizaSdkUIconAdDelegate;
import com.draviza.sdk.iconads.IconAdView;
import com.draviza.sdk.iconads.IconAnimationConstant;
import com.draviza.sdk.immersiveads.CAUnityImmersiveAd;
import com.draviza.sdk.immersiveads.CAUnityImmersiveLoadDelegate;
import com.draviza.sdk.immersiveads.DravizaSdkUnityImmersiveAdDelegate;
import com.draviza.sdk.immersiveads.ImmersiveAdAspectRatioSize;
import com.draviza.sdk.inapp.CAInAppDetails;
import com.draviza.sdk.inapp.CAInAppError;
import com.draviza.sdk.nativeads.CANativeULoadDelegate;
import com.draviza.sdk.nativeads.CAUnityNativeAd;
import com.draviza.sdk.nativeads.DravizaSdkUNativeAdDelegate;

import java.util.HashMap;

/**
 * Single bridge between the Unity-facing side and the DraviZa plugin. It turns integer ids into
 * strings for the plugin, keeps the banner, icon and immersive ad placed for each slot id, and
 * relays every SDK callback to a DravizaSdkDelegate.
 */
public class DravizaSdkWrapper implements AppItUpDelegateInterface {

    /**
     * Created by the first call to instance() and kept from then on; the private constructor makes
     * instance() the only way to obtain one.
     */
    private static DravizaSdkWrapper sharedInstance;
    /**
     * Set once by init and used as the host for full-screen ads, for runOnUiThread, and for
     * finding the android.R.id.content group that banners and icons are added to.
     */
    private Activity activity;

    /**
     * Receives the plugin-level callbacks (interstitial, static interstitial, rewarded, icon,
     * in-app, error and status); null until init, and each forwarding thread checks it again
     * before calling.
     */
    private DravizaSdkDelegate delegate;
    /**
     * A non-null plugin means init has run; init tests it, so only the first call to init takes
     * effect.
     */
    private AppItUpAndroidPlugin plugin;
    /**
     * Banner shown in each slot, keyed by the slot id as a string (slot 3 gives "3"); filled in
     * bannerAdLoaded and emptied by destroyBanner.
     */
    private HashMap<String, CAUnityBanner> banners = new HashMap<>();
    /**
     * Icon view currently added to the content view for each slot; stored by didDisplayIconAd and
     * dropped by destroyIcon's UI runnable.
     */
    private HashMap<String, IconAdView> iconViews = new HashMap<>();
    /**
     * Last icon ad loaded for each slot; loading the slot again calls trackAdClose on it and drops
     * it before the new load starts.
     */
    private HashMap<String, CAUIconAd> iconAds = new HashMap<>();
    /**
     * Last immersive ad loaded for each slot, replaced by loadImmersiveAd the same way icon ads
     * are.
     */
    private HashMap<String, CAUnityImmersiveAd> immersiveAds = new HashMap<>();
    /**
     * Volatile because initializedStatus writes it from whatever thread the plugin uses, while the
     * public methods read it on the caller's thread. init sets it true before the plugin exists,
     * so the plugin's own status report can later clear it.
     */
    private volatile boolean initialized = false;
    private String gameId = "";

    /**
     * Returns the single instance, constructing it on the first call; later calls return the same
     * object whether or not init has run.
     */
    public static DravizaSdkWrapper instance() {
        if (sharedInstance == null) {
            sharedInstance = new DravizaSdkWrapper();
        }

        return sharedInstance;
    }

    private DravizaSdkWrapper() {
    }

    /**
     * Stores the delegate, activity and id, raises the flag, then builds the plugin with this
     * object as its callback interface, so every override below is fed by that plugin.
     * targetAudience is mapped through SDKPlatform.fromInteger. Once the plugin exists, repeat
     * calls are ignored, including ones with a different activity or delegate.
     */
    public void init(final String gameKey,
                     final Activity activity,
                     final String gameId,
                     final boolean enablePrecache,
                     final boolean enableUserId,
                     final int targetAudience,
                     final DravizaSdkDelegate delegate) {

        if (this.plugin == null) {
            this.delegate = delegate;
            this.activity = activity;
            this.gameId = gameId;
            this.initialized = true;
            // Passing this registers the wrapper as the plugin's AppItUpDelegateInterface;
            // initializedStatus will later report whether the plugin itself came up.
            this.plugin = new AppItUpAndroidPlugin(this.activity, gameKey, this, enablePrecache, enableUserId, SDKPlatform.fromInteger(targetAudience));
        }
    }

    /**
     * Passes the int id straight to the plugin, while load and show pass it as a string; returns
     * false before init or after initializedStatus(false).
     */
    public boolean isInterstitialLoaded(int gameId) {
        if (initialized && plugin != null) {
            return this.plugin.isInterstitialLoaded(gameId);
        }
        return false;
    }

    /**
     * Starts an interstitial load; its result arrives later through didLoadedInterstitial or
     * didFailedToLoadInterstitial, not as a return value.
     */
    public void loadInterstitial(int gameId) {
        if (initialized && plugin != null) {
            // gameId + "" is the decimal form, so id 12 is sent as "12".
            this.plugin.loadInterstitial(gameId + "");
        }
    }

    /**
     * Shows on the activity stored by init and returns the plugin's answer, or false if the gate
     * fails.
     */
    public boolean showInterstitial(int gameId) {
        if (initialized && plugin != null) {
            return this.plugin.showInterstitial(gameId + "", this.activity);
        }
        return false;
    }

    /**
     * Static-interstitial load; outcome comes back through staticInterstitialAdLoaded or
     * staticInterstitialAdFailedToLoaded.
     */
    public void loadStaticInterstitial(int gameId) {
        if (initialized && plugin != null) {
            this.plugin.loadStaticInterstitial(gameId + "");
        }
    }

    /**
     * Like isInterstitialLoaded, the plugin takes the int id unchanged here.
     */
    public boolean isStaticInterstitialLoaded(int gameId) {
        if (initialized && plugin != null) {
            return this.plugin.isStaticInterstitialLoaded(gameId);
        }

        return false;
    }

    /**
     * Shows on the stored activity; false when not initialized.
     */
    public boolean showStaticInterstitial(int gameId){
        if (initialized && plugin != null) {
            return this.plugin.showStaticInterstitial(gameId + "" , this.activity);
        }

        return false;
    }

    /**
     * Rewarded load; rewardedVideoAdLoaded or rewardedVideoAdFailed report the outcome.
     */
    public void loadRewardedVideoAd(int gameId) {
        if (initialized && plugin != null) {
            this.plugin.loadRewardedVideoAd(gameId + "");
        }
    }

    /**
     * Availability check with the int id; false before init.
     */
    public boolean isRewardedVideoAvailable(int gameId) {
        if (initialized && plugin != null) {
            return this.plugin.isRewardedVideoAvailable(gameId);
        }
        return false;
    }

    /**
     * Shows on the stored activity; completion and reward amount arrive through
     * rewardedVideoAdCompleted.
     */
    public boolean showRewardedVideoAd(int gameId) {
        if (initialized && plugin != null) {
            return this.plugin.showRewardedVideoAd(gameId + "", this.activity);
        }
        return false;
    }

    /**
     * Tears down the banner stored for a slot, and does nothing when the slot is empty or the gate
     * fails. The teardown is posted to the UI thread, but the map entry is removed at once on the
     * calling thread, so the slot reads as empty before the banner is actually destroyed.
     */
    public void destroyBanner(final int bannerSlot) {
        if (initialized && plugin != null) {
            String key = bannerSlot + "";
            if (this.banners.containsKey(key)) {
                final CAUnityBanner banner = this.banners.get(key);
                // runOnUiThread runs the runnable inline when already on the UI thread and posts
                // it otherwise, so the banner is destroyed on the thread that owns its views.
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        banner.destroyBanner(activity);
                    }
                });

                this.banners.remove(key);
            }
        }
    }


    /**
     * Hides and detaches the icon view stored for a slot; nothing happens for an empty slot, a
     * null entry or a failed gate. All view work runs in the UI runnable.
     */
    public void destroyIcon(final int iconSlotId) {

        if (initialized && plugin != null) {
            final String key = iconSlotId + "";
            if (iconViews.containsKey(key)) {
                final IconAdView view = this.iconViews.get(key);
                if(view != null) {
                    this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.hideAd();
                            // The map entry is removed only when this runnable runs on the UI
                            // thread, so containsKey can still see the slot until then, and only
                            // while it still holds this view: by then didDisplayIconAd may have
                            // stored the slot's next icon. An entry whose view is null is left in
                            // the map.
                            if (iconViews.get(key) == view) {
                                iconViews.remove(key);
                            }
                            
                            // The view was added to the android.R.id.content group in
                            // didDisplayIconAd, so it is removed from that group only when it is
                            // still attached somewhere.
                            ViewParent parent = view.getParent();
                            if ( parent!= null) {
                                ViewGroup group = activity.findViewById(android.R.id.content);
                                group.removeView(view);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The aspect ratio int is converted before the gate, and nothing else happens without an init,
     * a plugin and a non-null adDelegate. Any immersive ad already in the slot gets trackAdClose
     * and is dropped before the new load begins, so the slot stays empty while the load is pending
     * and after a failure.
     */
    public  void loadImmersiveAd(final int slotId, final int gameId, final DravizaSdkUnityImmersiveAdDelegate adDelegate, int aspectRatio) {

        ImmersiveAdAspectRatioSize immersiveAdAspectRatioSize = ImmersiveAdAspectRatioSize.castToImmersiveAdAspectRatioSize(aspectRatio);
        if (initialized && plugin != null && adDelegate != null) {

            final String key = slotId + "";
            // Replacing in place: loading slot 2 twice closes the first ad before requesting the
            // second.
            if(this.immersiveAds.containsKey(key))
            {
                this.immersiveAds.get(key).trackAdClose();
                this.immersiveAds.remove(key);
            }

            // The plugin gets the id as a string, a one-off load callback bound to this slot's
            // key, and the converted aspect ratio size.
            plugin.loadImmersiveForUnityPlatform(gameId + "", new CAUnityImmersiveLoadDelegate() {
                @Override
                public void immersiveAdLoaded(CAUnityImmersiveAd unityImmersiveAd, String gameId, boolean fromCache) {

                    // A null ad is ignored, with no callback to adDelegate.
                    if(unityImmersiveAd != null && adDelegate != null) {

                        // The delegate is set on the ad and the ad stored under the slot key
                        // before the loaded event is sent, so the ad's own later events already
                        // reach adDelegate and a reload of the slot can close it.
                        unityImmersiveAd.setImmersiveAdDelegate(adDelegate);
                        immersiveAds.put(key, unityImmersiveAd);

                        // Forwarded on a fresh thread so adDelegate runs off the plugin's callback
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != adDelegate) {
                                    adDelegate.immersiveAdLoaded(unityImmersiveAd, gameId, fromCache);
                                }

                            }
                        }).start();
                    }
                }
                @Override
                public void immersiveAdFailedToLoad(final String gameId, final String error) {
                    if (null != adDelegate) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != adDelegate) {
                                    adDelegate.immersiveAdFailedToLoad(gameId, error);
                                }
                            }
                        }).start();
                    }
                }

            }, immersiveAdAspectRatioSize);
        }
    }

    /**
     * Same flow as loadImmersiveAd for icon ads: needs the gate and a non-null adDelegate, closes
     * and drops any icon ad already in the slot, then loads by id string.
     */
    public void loadIconAd(final int slotId, final int gameId, final DravizaSdkUIconAdDelegate adDelegate) {

        if (initialized && plugin != null && adDelegate != null) {
            final String key = slotId + "";
            
            if(this.iconAds.containsKey(key))
            {
                this.iconAds.get(key).trackAdClose();
                this.iconAds.remove(key);
            }
            plugin.loadIconForUnityPlatform(gameId + "", new CAUnityIconLoadDelegate() {
                @Override
                public void iconAdLoaded(CAUIconAd ad, String gameId) {
                                if(ad != null && adDelegate != null) {
                        ad.setIconAdDelegate(adDelegate);
                        iconAds.put(key, ad);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != adDelegate) {
                                    adDelegate.iconAdLoaded(ad, gameId);
                                }

                            }
                        }).start();
                    }
                }
                @Override
                public void iconAdFailedToLoad(final String gameId, final String error) {
                    if (null != adDelegate) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != adDelegate) {
                                    adDelegate.iconAdFailedToLoad(gameId, error);
                                }
                            }
                        }).start();
                    }
                }

            });
        }
    }

    /**
     * All work runs on the UI thread: it builds a view placed at margins x and y, wires a listener
     * that forwards to the init delegate rather than to a per-slot one, and asks the plugin to
     * fill that view. The view joins the layout only when didDisplayIconAd fires, and it never
     * goes into the iconAds map, which only loadIconAd uses.
     */
    public void showIconAd(final int slotId, final int gameId, final int iconSize, final int animationType, final boolean enablePlay, final int x, final int y) {

        if (initialized && this.plugin != null) {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    // A fresh view each call, so showing the same slot twice creates two views,
                    // and the display callback decides which one the slot keeps.
                    final IconAdView view =  createIconView(activity, animationType, enablePlay, x, y);
                    CAIconAdListener iconListener = new CAIconAdListener() {

                        @Override
                        public void didRefreshIconAd(final String gameId) {
                            if(delegate != null) {
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (null != delegate) {
                                            delegate.didRefreshIconAd(gameId);
                                        }

                                    }
                                }).start();
                            }
                        }
                        // destroyIcon's runnable is queued on the UI thread before the add below,
                        // or runs inline first when already there, so the slot's previous view is
                        // hidden and detached before this one is added.
                        public void didDisplayIconAd(final String gameId) {
                            destroyIcon(slotId);

                            final ViewGroup group = activity.findViewById(android.R.id.content);
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // Index 1 places the icon after the content group's first
                                    // child, which requires the group to already hold at least one
                                    // child.
                                    group.addView(view, 1);
                                }
                            });

                            // Storing the new view here, before destroyIcon's runnable has run, is
                            // what its own identity check relies on.
                            String  key = slotId+"";
                            iconViews.put(key, view);

                            if(delegate != null) {
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (null != delegate) {
                                            delegate.didDisplayIconAd(gameId);
                                        }

                                    }
                                }).start();
                            }
                        }

                        @Override
                        public void didFailedToDisplayIconAd(final String gameId,final String error) {
                            if(delegate != null) {
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (null != delegate) {
                                            delegate.didFailedToDisplayIconAd(gameId, error);
                                        }

                                    }
                                }).start();
                            }

                        }

                        @Override
                        public void didCloseIconAd(final String gameId) {

                            if(delegate != null) {
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (null != delegate) {
                                            delegate.didCloseIconAd(gameId);
                                        }

                                    }
                                }).start();
                            }


                        }

                        @Override
                        public void didClickIconAd(final String gameId, final String custom) {
                            if(delegate != null) {
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (null != delegate) {
                                            delegate.didClickIconAd(gameId, custom);
                                        }

                                    }
                                }).start();
                            }
                        }
                    };

                    // The icon size int is converted with CAIconSize.fromInteger; the listener
                    // above is what later places the view.
                    plugin.showIconAd(gameId + "", activity, view, iconListener, CAIconSize.fromInteger(iconSize));
                }
            });
        }
    }

    /**
     * Native ads keep no slot map; the id string is the only key, and nothing happens without the
     * gate and a non-null adDelegate.
     */
    public void showNativeAd(int gameId, final DravizaSdkUNativeAdDelegate adDelegate) {
        String key = gameId + "";
        if (initialized && plugin != null && adDelegate != null) {
            plugin.showNativeUnity(key, new CANativeULoadDelegate() {

                public void onNativeAdLoaded(final CAUnityNativeAd nativeAd) {
                    // Set on the ad before the loaded event so the ad's later events reach the
                    // same adDelegate.
                    nativeAd.setDravizaSdkUNativeAdDelegate(adDelegate);
                    if (adDelegate != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != adDelegate) {
                                    adDelegate.onNativeAdLoaded(nativeAd);
                                }

                            }
                        }).start();
                    }

                }

                // No error detail is available here, so the delegate gets the failure with no
                // arguments.
                public void onNativeAdFailedToLoad() {
                    if (adDelegate != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != adDelegate) {
                                    adDelegate.onNativeAdFailedToLoad();
                                }
                            }
                        }).start();
                    }
                }

            });
        }
    }

    /**
     * Creates a new banner holder of the given width and height for each call and asks the plugin
     * to load into its frame and controller. The frame is added to the screen only in
     * bannerAdLoaded; TOPLEFT is passed to the plugin, while on-screen placement uses the holder's
     * own gravity.
     */
    public void showBanner(final int slotId, final int gameId, final int width, final int height, final DravizaSdkBannerDelegate bannerDelegate) {
        if (initialized && plugin != null) {

            final CAUnityBanner banner = new CAUnityBanner(width, height, activity);
            CABannerListener iBanner = new CABannerListener() {


                // Can fire again for the same banner, so the frame is first detached from any
                // parent, with exceptions from that removal ignored, and then re-added. The detach
                // runs on the calling thread, the add is posted to the UI thread.
                public void bannerAdLoaded(String baseGameObjectName) {
                    FrameLayout frameLayout = banner.getBannerFrame();
                    ViewParent parent = frameLayout.getParent();
                    if ( parent!= null) {
                        ViewGroup group = activity.findViewById(android.R.id.content);
                        try{
                            group.removeView(frameLayout);
                        }
                        catch (Exception e){}
                    }

                    final ViewGroup group = activity.findViewById(android.R.id.content);

                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // Wrap-content size with the banner's gravity inside the content
                            // frame.
                            group.addView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, banner.getAdPositionGravity()));
                        }
                    });

                    String key = slotId + "";
                    // The slot must be cleared before the put below. Storing first would make
                    // destroyBanner destroy the banner that just loaded, and so would clearing a
                    // slot that already holds this banner from an earlier load.
                    if (banners.get(key) != banner) {
                        destroyBanner(slotId);
                    }
                    banners.put(key, banner);
                    // The loaded event reports the id given to showBanner, as a string, while the
                    // other banner callbacks pass the plugin's name argument.
                    if (bannerDelegate != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != bannerDelegate) {
                                    bannerDelegate.bannerAdLoaded(gameId + "");
                                }

                            }
                        }).start();
                    }


                }

                // Failures, refreshes, clicks and closes leave the slot map and frame alone and
                // only notify bannerDelegate.
                public void bannerAdFailedToLoad(final String baseGameObjectName,final String error) {
                    if (bannerDelegate != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != bannerDelegate) {
                                    bannerDelegate.bannerAdFailedToLoad(baseGameObjectName, error);
                                }
                            }
                        }).start();
                    }
                }

                public void bannerAdRefreshed(final String baseGameObjectName) {
                    if (bannerDelegate != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != bannerDelegate) {
                                    bannerDelegate.bannerAdRefreshed(baseGameObjectName);
                                }
                            }
                        }).start();
                    }
                }

                public void bannerAdClicked(final String baseGameObjectName,final String custom) {
                    if (bannerDelegate != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != bannerDelegate) {
                                    bannerDelegate.bannerAdClicked(baseGameObjectName, custom);
                                }
                            }
                        }).start();
                    }
                }

                public void bannerAdClosed(final String baseGameObjectName) {
                    if (bannerDelegate != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != bannerDelegate) {
                                    bannerDelegate.bannerAdClosed(baseGameObjectName);
                                }
                            }
                        }).start();
                    }

                }
            };

            // Passes the id string, the stored activity, the holder's size, frame and controller,
            // and the listener that places the frame once it loads.
            plugin.showBanner(gameId + "", this.activity, banner.getBannerSize(), CABannerPosition.TOPLEFT, banner.getBannerFrame(), banner.getBannerController(), iBanner);
        }
    }


    @Override
    public void didLoadedInterstitial(final String gameId) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.didLoadedInterstitial(gameId);
                    }
                }
            }).start();
        }

    }

    @Override
    public void didFailedToLoadInterstitial(final String custom_id, final String gameId) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.didFailedToLoadInterstitial(custom_id, gameId);
                    }
                }
            }).start();
        }

    }

    @Override
    public void didCloseInterstitial(final String gameId) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.didCloseInterstitial(gameId);
                    }
                }
            }).start();
        }


    }

    @Override
    public void didClickInterstitial(final String gameId, final String custom) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.didClickInterstitial(gameId, custom);
                    }
                }
            }).start();
        }

    }

    @Override
    public void didDisplayInterstitial(final String gameId) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.didDisplayInterstitial(gameId);
                    }
                }
            }).start();
        }

    }

    @Override
    public void didFailedToDisplayInterstitial(final String gameId) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.didFailedToDisplayInterstitial(gameId,"");
                    }
                }
            }).start();
        }
    }

    @Override
    public  void nativeAdClicked(final String baseGameObjectName, final String custom)
    {

    }

    @Override
    public void staticInterstitialAdLoaded(String gameId) {
        if(delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.staticInterstitialAdLoaded(gameId);
                    }
                }
            }).start();
        }
    }

    @Override
    public void staticInterstitialAdFailedToLoaded(String gameId, String error) {
        if(delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.staticInterstitialAdFailedToLoaded(gameId , error);
                    }
                }
            }).start();
        }
    }

    @Override
    public void staticInterstitialAdClosed(String gameId) {
        if(delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.staticInterstitialAdClosed(gameId);
                    }
                }
            }).start();
        }
    }

    @Override
    public void staticInterstitialAdClicked(String gameId, String info) {
        if(delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.staticInterstitialAdClicked(gameId , info);
                    }
                }
            }).start();
        }
    }

    @Override
    public void staticInterstitialAdShown(String gameId) {
        if(delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.staticInterstitialAdShown(gameId);
                    }
                }
            }).start();
        }
    }

    @Override
    public void staticInterstitialAdFailedToShown(String gameId) {
        if(delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.staticInterstitialAdFailedToDisplay(gameId,"");
                    }
                }
            }).start();
        }
    }



    @Override
    public void onError(final String error) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.onError(error);
                    }
                }
            }).start();
        }

    }

    @Override
    public void onInAppPurchaseRestored(final CAInAppDetails dravizaInAppDetails) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.onInAppPurchaseRestored(dravizaInAppDetails.toJson());
                    }
                }
            }).start();
        }

    }

    @Override
    public void onInAppPurchaseSuccessed(final CAInAppDetails dravizaInAppDetails) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.onInAppPurchaseSuccessed(dravizaInAppDetails.toJson());
                    }
                }
            }).start();
        }
    }

    @Override
    public void onInAppPurchaseFailed(final CAInAppError error) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.onInAppPurchaseFailed(error.toJson());
                    }
                }
            }).start();
        }
    }

    @Override
    public void rewardedVideoAdLoaded(final String gameId) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.rewardedVideoAdLoaded(gameId);
                    }
                }
            }).start();
        }
    }

    @Override
    public void rewardedVideoAdFailed(final String gameId, final String error) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.rewardedVideoAdFailed(gameId, error);
                    }
                }
            }).start();
        }
    }

    @Override
    public void rewardedVideoAdShown(final String gameId) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.rewardedVideoAdShown(gameId);
                    }
                }
            }).start();
        }
    }

    @Override
    public void rewardedVideoAdShownFailed(final String gameId, final String error) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.rewardedVideoAdShownFailed(gameId, error);
                    }
                }
            }).start();
        }
    }

    @Override
    public void rewardedVideoAdCompleted(final String gameId, final int amount) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.rewardedVideoAdCompleted(gameId, amount);
                    }
                }
            }).start();
        }
    }

    @Override
    public void rewardedVideoAdClosed(final String gameId) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.rewardedVideoAdClosed(gameId);
                    }
                }
            }).start();
        }
    }

    @Override
    public void rewardedVideoAdClicked(final String gameId, final String custom) {
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.rewardedVideoAdClicked(gameId, custom);
                    }
                }
            }).start();
        }
    }

    @Override
    public void initializedStatus(final boolean status) {
        initialized = status;
        if (delegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != delegate) {
                        delegate.initializedStatus(status);
                    }
                }
            }).start();
        }
    }

    /**
     * Builds an unattached icon view with wrap-content size and left and top margins of x and y
     * pixels, so x=40, y=100 sets it 40 px from the left and 100 px from the top of a FrameLayout
     * parent with no gravity set. The animation type int goes through
     * IconAnimationConstant.fromInteger together with enablePlay.
     */
    private IconAdView createIconView(Activity activity, int animationType, boolean enablePlay, int x, int y) {
        IconAdView iconAdView = new IconAdView(activity);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 0, 0);
        iconAdView.setLayoutParams(layoutParams);
        iconAdView.setAnimationType(IconAnimationConstant.fromInteger(animationType), enablePlay);
        return iconAdView;
    }
}
