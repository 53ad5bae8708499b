/*
 * Bundles one banner's frame, size and controller, all built in the constructor from the same
 * Activity, and tears them down together. The frame is not attached here. destroyBanner looks it
 * up under the given activity's content root, so it must receive the activity whose content holds
 * the frame.
 */
package com.draviza.consoliadsunitywrapper;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draviza.sdk.bannerads.CABannerController;
import com.draviza.sdk.bannerads.CABannerSize;

/**
 * One banner placed from Unity: the frame it shows in, its size in pixels and its controller.
 */
public class CAUnityBanner {

    private final FrameLayout bannerFrame;
    private final CABannerSize bannerSize;
    private final CABannerController bannerController;

    /**
     * Width and height go only into the size object; the frame is created with no layout
     * parameters.
     */
    public CAUnityBanner(int width, int height, Activity activity) {
        this.bannerFrame = new FrameLayout(activity);
        this.bannerSize = new CABannerSize(width, height);
        this.bannerController = new CABannerController(activity);
    }

    public FrameLayout getBannerFrame() {
        return bannerFrame;
    }

    public CABannerSize getBannerSize() {
        return bannerSize;
    }

    public CABannerController getBannerController() {
        return bannerController;
    }

    /**
     * The wrapper always places banners at the top left.
     */
    public int getAdPositionGravity() {
        // The two flags are combined with a bitwise OR into one gravity value.
        return Gravity.TOP | Gravity.LEFT;
    }

    /**
     * Destroys the controller and detaches the frame from the content root, where bannerAdLoaded
     * attached it.
     */
    public void destroyBanner(Activity activity) {
        // The controller is destroyed first, then the frame is found under android.R.id.content,
        // the same root the wrapper tests count children in.
        bannerController.destroy();
        ViewGroup group = activity.findViewById(android.R.id.content);
        group.removeView(bannerFrame);
    }
}
