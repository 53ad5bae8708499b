// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.iconads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** The icon ad's view: a solid placeholder square. */
public class IconAdView extends View {

    public IconAdView(Activity activity) {
        super(activity);
        setBackgroundColor(Color.rgb(230, 120, 0));
        setMinimumWidth(96);
        setMinimumHeight(96);
    }

    public void hideAd() {
        setVisibility(GONE);
    }

    /** The stand-in does not animate. */
    public void setAnimationType(IconAnimationConstant animation, boolean enablePlay) {
    }
}
