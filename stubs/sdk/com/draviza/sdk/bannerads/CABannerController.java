// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.bannerads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** The banner's view: a solid placeholder that showBanner puts into the banner's frame. */
public class CABannerController extends View {

    public CABannerController(Activity activity) {
        super(activity);
        setBackgroundColor(Color.rgb(0, 120, 215));
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
