// Stand-in written for this project for the ad service, which is not rebuilt here. No ad is ever
// shown, so onAdClosed is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
