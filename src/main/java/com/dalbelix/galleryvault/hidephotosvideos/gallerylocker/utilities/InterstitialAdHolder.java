/*
 * Keeps one interstitial ad in a static field shared by every holder. Constructing a holder, or
 * calling load on any holder, replaces the ad that all holders return.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;

public class InterstitialAdHolder {
    static InterstitialAd interstitialAd;

    public InterstitialAdHolder(Context context) {
        load(context);
    }

    /**
     * Drops the shared reference for every holder, so getAd returns null until load runs again.
     */
    public void release() {
        interstitialAd = null;
    }

    public void load(Context context) {
        // The ad is built on the application context rather than on the caller's context. Its ad
        // unit id comes from a string resource, and loading starts with a default request.
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(context.getString(R.string.adMob_interstitial_test_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public InterstitialAd getAd() {
        return interstitialAd;
    }
}
