/*
 * Shows the new-password screen from its layout, with window flags that let it appear over the
 * lock screen, turn the screen on and keep it on, full screen. Back returns to ChangePassActivity,
 * and leaving the foreground finishes this activity, so it is never left in the back stack.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;

public class NewPassActivity extends AppCompatActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setContentView(R.layout.activity_new_pass);
    }


    @Override
    public void onBackPressed() {
        // Once finish() has run, isFinishing is true, so a repeated back press does not open
        // ChangePassActivity again.
        if (!isFinishing()) {
            startActivity(new Intent(NewPassActivity.this, ChangePassActivity.class));
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!NewPassActivity.this.isFinishing())
            finish();
    }
}
