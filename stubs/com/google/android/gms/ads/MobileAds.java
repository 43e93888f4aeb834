// Stand-in written for this project for the ad service, which is not rebuilt here: no ad is ever
// fetched or shown. Only the member the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Does nothing: there is no ad service to start. */
    public static void initialize(Context context, String applicationCode) {
    }
}
