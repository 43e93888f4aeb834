// Stand-in written for this project for the ad service, which is not rebuilt here: no ad ever
// loads, isLoaded() answers false and show() shows nothing, so every screen goes on without one.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads nothing. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Keeps nothing: no ad is shown, so there is nothing to tell. */
    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so there is nothing to show. */
    public void show() {
    }
}
