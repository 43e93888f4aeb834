/*
 * Shows the secondary password layout above the lock screen with session preferences injected
 * lazily. Backing out clears the pending first password and resets the first flag before normal
 * back handling, the same reset NewEmailVerification does when no dialog is showing.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.lock.prefs.SecurityPreferences;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;

import dagger.Lazy;

public class SecondaryPassword extends AppCompatActivity{
   /**
    * Filled by SecondaryPasswordMembersInjector during onCreate; within this class the preferences
    * object is first built by the get() in onBackPressed.
    */
   Lazy<SecurityPreferences> session;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getWindow()!=null){
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        setContentView(R.layout.secondary_password);
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);

    }
    @Override
    public void onBackPressed() {
        session.get().setFirstPass(null);
        session.get().setFirst(false);
        super.onBackPressed();
    }
}
