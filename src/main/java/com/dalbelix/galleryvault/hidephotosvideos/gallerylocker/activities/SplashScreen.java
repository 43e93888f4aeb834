/*
 * Holds a splash screen for 4.5 seconds, then shows an interstitial from InterstitialAdHolder if
 * one has loaded. It moves on to ChooseLockType either directly or when that ad is closed. Back
 * press and onDestroy both cancel the pending step and release the holder, so a splash left early
 * launches nothing later.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager.LayoutParams;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.InterstitialAdHolder;

public class SplashScreen  extends AppCompatActivity {

    InterstitialAd interstitialAd;
    Handler delayHandler;
    private Runnable launchTask = new Runnable() {
        @Override
        public void run() {
            // If the ad has not loaded within the delay it is skipped rather than waited for.
            if (interstitialAd.isLoaded()){
                interstitialAd.show();
            } else {
                startActivity(new Intent(SplashScreen.this,ChooseLockType.class));
                finish();
            }
        }
    };

    InterstitialAdHolder adHelper;

    @Override
    public void onBackPressed() {
        if(delayHandler != null){
            // Cancelling before super.onBackPressed stops launchTask from opening ChooseLockType
            // after the user has left.
            delayHandler.removeCallbacks(launchTask);
        }
        if(adHelper != null){
            adHelper.release();
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        if (getWindow() != null){
            getWindow().addFlags( LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON |
                    LayoutParams.FLAG_DISMISS_KEYGUARD|
                    LayoutParams.FLAG_SHOW_WHEN_LOCKED|  LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_splash_screen);
        adHelper = new InterstitialAdHolder(this);
        interstitialAd = adHelper.getAd();
        // Registered before the delay is posted, so an ad shown by launchTask has a close handler
        // that continues to ChooseLockType.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(SplashScreen.this,ChooseLockType.class));
                finish();
            }
        });
        delayHandler = new Handler();
        // 4500 ms is the fixed splash length.
        delayHandler.postDelayed(launchTask,4500);
    }

    @Override
    protected void onDestroy() {
        if(delayHandler != null){
            delayHandler.removeCallbacks(launchTask);
        }
        if(adHelper != null){
            adHelper.release();
        }
        super.onDestroy();
    }
}
