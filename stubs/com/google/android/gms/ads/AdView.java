// Stand-in written for this project for the ad service's banner, which is not rebuilt here: an
// empty FrameLayout that inflates from a layout (it reads no XML attributes) and never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing: the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
