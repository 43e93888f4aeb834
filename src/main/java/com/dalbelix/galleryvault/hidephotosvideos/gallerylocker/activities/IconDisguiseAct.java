/*
 * Lets the user switch the app's launcher entry between two activity aliases, MainActivity_Green
 * and MainActivity_Red, by enabling one and disabling the other through PackageManager, and stores
 * the choice with SecurityPreferences.isIcoName and setIcoName. onCreate injects the preferences,
 * loads a banner and an interstitial ad, shows the stored flag on a SwitchButton and attaches its
 * listener. Turning the switch on needs a non-empty password and goes through showFirstDialog,
 * which opens CalculatorActivity, or showTriedDialog, which calls enableDisguise. Turning it off
 * while the flag is set goes through showChangeIconDialog. The static adShown flag ties
 * onBackPressed, onPause and the interstitial's close callback together, so showing the ad does
 * not finish the screen early.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import app.lock.prefs.SecurityPreferences;

import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;

import dagger.Lazy;

public class IconDisguiseAct extends AppCompatActivity {
    @Inject
    Lazy<SecurityPreferences> prefsHolder;
    /**
     * Static, so it is shared by every instance. It is set just before the interstitial is shown,
     * cleared when the ad closes, and read by onPause.
     */
    static boolean adShown;
    Dialog firstDialog, triedDialog;
    TextView disguiseText;
    AdView adView;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    androidx.appcompat.app.AlertDialog.Builder alertBuilder;
    androidx.appcompat.app.AlertDialog alertDialog;
    /**
     * Read from the launching intent's "haveTry" extra. When true, the screen opens with the tried
     * dialog, and a later switch-on routes to that dialog instead of the first one.
     */
    boolean haveTry;
    SwitchButton disguiseSwitch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_disguise);
        // Must run before prefsHolder is used further down; until then the field is null.
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.adMob_interstitial_test_id));
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        // Loaded up front so that isLoaded may already be true when back is pressed; otherwise
        // onBackPressed navigates straight to settings.
        interstitialAd.loadAd(adRequest);
        adView = findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        // On close, the same path as a back press without an ad: clear adShown, return to
        // SettingsActivity with CLEAR_TOP, and finish.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                adShown = false;
                startActivity(new Intent(IconDisguiseAct.this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
        // The text is only replaced below API 23. disguiseText is assigned only in this branch and
        // stays null on newer versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            disguiseText = findViewById(R.id.disguiseText);
            disguiseText.setText("Disguise Photo Video Vault as a Calculator");
        }
        if (getIntent().getExtras() != null) {
            haveTry = getIntent().getBooleanExtra("haveTry", false);
        }
        // The dialog's buttons touch disguiseSwitch, which is assigned a few lines later. Clicks
        // are handled after onCreate returns, by which time the field is set.
        if (haveTry) {
            showTriedDialog();
        }

        disguiseSwitch = findViewById(R.id.disguiseSwitch);
        // The initial state is set before the listener is attached, so restoring the stored flag
        // does not run the enable or disable logic.
        if (prefsHolder.get().isIcoName()) {
            disguiseSwitch.setCheckedImmediately(true);
            disguiseSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#295094")));
        } else {
            disguiseSwitch.setCheckedImmediately(false);
            disguiseSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#EAEAEA")));
        }
        disguiseSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

        disguiseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The disguise can only be turned on once a password has been set
                    if (prefsHolder.get().getPassword() != null && !prefsHolder.get().getPassword().isEmpty()) {
                        disguiseSwitch.setCheckedImmediately(true);
                        disguiseSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#295094")));
                        disguiseSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                        // The explanation dialog appears only on the first enable. It is skipped
                        // when the disguise is already stored as on; when this screen was opened
                        // with haveTry, the tried dialog offers the enable again instead.
                        if (!prefsHolder.get().isIcoName() && !haveTry) {
                            showFirstDialog();
                        } else if (!prefsHolder.get().isIcoName()) {
                            showTriedDialog();
                        }
                    } else {
                        // With no password, the switch is forced back off and the stored flag is
                        // left unchanged.
                        disguiseSwitch.setCheckedImmediately(false);
                        disguiseSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#EAEAEA")));
                        disguiseSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                        Toast.makeText(getApplicationContext(), "You should first enable Password Lock from settings to use this feature", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The user has already moved the switch off. The dialog's buttons decide
                    // whether it stays off (Got It) or goes back on (Cancel).
                    if (prefsHolder.get().isIcoName()) {
                        showChangeIconDialog();
                    } else {
                        disguiseSwitch.setCheckedImmediately(false);
                        disguiseSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#EAEAEA")));
                        disguiseSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    }
                }
            }
        });
    }

    /**
     * Ok only dismisses the dialog and opens CalculatorActivity; neither the flag nor the aliases
     * change here. Cancel unchecks the switch. An exception while building the dialog is printed
     * and swallowed, leaving the switch as the listener set it.
     */
    private void showFirstDialog() {
        try {
            firstDialog = new Dialog(this);
            firstDialog.setContentView(R.layout.disguise_first_dialog);
            if (firstDialog.getWindow() != null) {
                firstDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            RelativeLayout disguiseOk = firstDialog.findViewById(R.id.disguiseOk);
            RelativeLayout disguiseCancel = firstDialog.findViewById(R.id.disguiseCancel);

            disguiseCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disguiseSwitch.setCheckedImmediately(false);
                    firstDialog.dismiss();
                }
            });
            disguiseOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstDialog.dismiss();
                    // CLEAR_TOP brings an existing CalculatorActivity in the task to the top and
                    // removes the activities above it, instead of stacking a second copy.
                    startActivity(new Intent(IconDisguiseAct.this, CalculatorActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            });
            firstDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enable checks the switch, then calls enableDisguise before dismissing. Cancel unchecks the
     * switch and changes nothing stored. Build errors are printed and swallowed, as in
     * showFirstDialog.
     */
    private void showTriedDialog() {
        try {
            triedDialog = new Dialog(this);
            triedDialog.setContentView(R.layout.tried_disguise_dialog);
            if (triedDialog.getWindow() != null) {
                triedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            RelativeLayout enable = triedDialog.findViewById(R.id.disguiseEnable);
            RelativeLayout cancel = triedDialog.findViewById(R.id.disguiseECancel);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disguiseSwitch.setCheckedImmediately(false);
                    triedDialog.dismiss();
                }
            });
            enable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disguiseSwitch.setCheckedImmediately(true);
                    enableDisguise();
                    triedDialog.dismiss();
                }
            });
            triedDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Got It undoes enableDisguise: it clears the flag, disables MainActivity_Red and enables
     * MainActivity_Green. Cancel restores the switch from the stored flag.
     */
    private void showChangeIconDialog() {
        alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // Not cancelable: back or a tap outside would leave the switch off while the disguise stays.
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle("Change App Icon");
        alertBuilder.setMessage("App icon will be changed in a few seconds or reboot the phone to change the effect.");
        alertBuilder.setPositiveButton("Got It", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    disguiseSwitch.setCheckedImmediately(false);
                    disguiseSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#EAEAEA")));
                    disguiseSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    // The flag is written before the PackageManager calls, so it reads off even if
                    // those calls throw and are caught below.
                    prefsHolder.get().setIcoName(false);
                    // DONT_KILL_APP keeps the process alive while the launcher picks up the
                    // component change.
                    getPackageManager().setComponentEnabledSetting(new ComponentName("com.dalbelix.galleryvault.hidephotosvideos.gallerylocker", "com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.MainActivity_Red"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    getPackageManager().setComponentEnabledSetting(new ComponentName("com.dalbelix.galleryvault.hidephotosvideos.gallerylocker", "com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.MainActivity_Green"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Got It was not pressed, so isIcoName is normally still true here and the switch
                // is put back on.
                alertDialog.dismiss();
                if (prefsHolder.get().isIcoName()) {
                    disguiseSwitch.setCheckedImmediately(true);
                    disguiseSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#295094")));
                } else {
                    disguiseSwitch.setCheckedImmediately(false);
                    disguiseSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#EAEAEA")));
                }
                disguiseSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            }
        });
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    // Swaps which launcher alias is enabled
    private void enableDisguise() {
        try {
            // The flag is stored first. Enabling MainActivity_Red before disabling
            // MainActivity_Green means one of the two stays enabled between the calls.
            prefsHolder.get().setIcoName(true);
            getPackageManager().setComponentEnabledSetting(new ComponentName("com.dalbelix.galleryvault.hidephotosvideos.gallerylocker", "com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.MainActivity_Red"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            getPackageManager().setComponentEnabledSetting(new ComponentName("com.dalbelix.galleryvault.hidephotosvideos.gallerylocker", "com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.MainActivity_Green"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

        // Showing dialogs are dismissed before destruction so that no window is left attached to a
        // destroyed activity.
        if (firstDialog != null && firstDialog.isShowing()) {
            firstDialog.dismiss();
        }
        if (triedDialog != null && triedDialog.isShowing()) {
            triedDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (interstitialAd != null) {
            // Detaching the listener stops a late onAdClosed from starting SettingsActivity and
            // calling finish on a destroyed activity.
            interstitialAd.setAdListener(null);
        }
        if (adView != null) {
            // Releases the banner's resources along with the activity.
            adView.destroy();
        }

        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Ignores back presses that arrive after finish has already been called.
        if (!isFinishing()) {
            if (!interstitialAd.isLoaded()) {
                startActivity(new Intent(this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            } else {
                // Set before show, because the ad covering the screen triggers onPause, which must
                // not finish this activity while the ad is up.
                adShown = true;
                interstitialAd.show();
            }
        }
    }

    // Leaving the screen closes it, unless an interstitial ad is being shown
    @Override
    protected void onPause() {
        super.onPause();
        // Logs the flag on every pause.
        Log.i("AdShownYes", "onPause:add " + adShown);
        // Example: back is pressed with an ad loaded, so adShown is true and this pause is
        // skipped; onAdClosed later clears the flag and navigates. Pressing home with no ad
        // showing leaves adShown false, so the screen finishes.
        if (!adShown) {
            if (!isFinishing()) {
                finish();
            }
        }
    }
}
