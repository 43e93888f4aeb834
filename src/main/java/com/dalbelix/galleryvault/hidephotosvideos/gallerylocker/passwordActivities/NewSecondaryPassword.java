/*
 * Shows the secondary password layout above the lock screen and requests injection, keeping no
 * state of its own. Back opens ChangePassActivity and closes this screen. Any pause also finishes
 * it, so once the user leaves, this screen is not kept to return to.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.ChangePassActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;

public class NewSecondaryPassword extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getWindow()!=null) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        setContentView(R.layout.activity_new_secondary_password);
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);
    }


    @Override
    public void onBackPressed() {
        // The isFinishing check stops a second ChangePassActivity launch if back arrives after
        // finish() has already been called.
        if(!isFinishing()) {
            startActivity(new Intent(this, ChangePassActivity.class));
            finish();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause means returning from another app or from recents never lands
        // back on this screen.
        finish();
    }
}
