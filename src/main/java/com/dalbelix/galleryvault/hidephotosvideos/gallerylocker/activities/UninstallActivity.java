/*
 * A settings screen whose switch keeps a stored uninstall-protection flag in SecurityPreferences
 * in step with whether the app's deviceAdmin component is an active device admin. Turning the
 * switch on while the flag is off opens a custom dialog whose Activate button launches the system
 * add-device-admin screen; turning it off while the flag is on opens a confirmation that removes
 * the admin and clears the flag. onResume re-reads the admin state from DevicePolicyManager and
 * rewrites both flag and switch, so the outcome of the system screen lands there. The activity
 * finishes whenever it pauses, except while adminRequested marks that the system screen was
 * opened.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.deviceAdmin;

import app.lock.prefs.SecurityPreferences;
import dagger.Lazy;

public class UninstallActivity extends AppCompatActivity {

    ImageView backImage;
    Toolbar toolbar;
    SwitchButton switchButton;

    AlertDialog.Builder alertBuilder;
    AlertDialog alertDialog;

    AdView adView;
    /**
     * Set in onCreate; onResume checks it for null before asking whether adminComponent is active.
     */
    DevicePolicyManager devicePolicyManager;
    ComponentName adminComponent;
    /**
     * The activate-admin dialog, kept so onBackPressed, onResume and onDestroy can dismiss it;
     * null until showActivateAdminDialog first runs.
     */
    Dialog dialog ;
    /**
     * True from the Activate tap until the next onResume, so the pause caused by the system admin
     * screen does not finish this activity.
     */
    boolean adminRequested;
    /**
     * Filled by injection in onCreate; get() yields the SecurityPreferences that holds the
     * uninstall-protection flag.
     */
    Lazy<SecurityPreferences> prefsProvider;

    /**
     * Confirms turning protection off; the switch listener calls this only when the switch goes
     * off while the stored flag is on.
     */
    private void showDisableProtectionDialog() {

        alertBuilder = new AlertDialog.Builder(UninstallActivity.this);

        // Not cancelable: back or a tap outside would leave the switch off while protection stays on.
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle("Disable Protection");
        alertBuilder.setMessage("Note: This will greatly reduce the application security.");

        alertBuilder.setPositiveButton("YES",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Admin removal comes first, then the flag and the switch; an exception is only
                // printed and skips the remaining steps, and onResume later re-syncs flag and
                // switch from the real admin state.
                try {
                    ComponentName dpAdmin = new ComponentName(UninstallActivity.this, deviceAdmin.class); // get component name of device admin
                    DevicePolicyManager devicePolicyManager = (DevicePolicyManager) UninstallActivity.this.getSystemService(Context.DEVICE_POLICY_SERVICE);
                    devicePolicyManager.removeActiveAdmin(dpAdmin); // disable admin
                    prefsProvider.get().setUninstallEnabled(false);

                    switchButton.setCheckedImmediately(false);
                    switchButton.setBackColor(ColorStateList.valueOf(Color.parseColor("#EAEAEA")));
                    switchButton.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        alertBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // NO puts the switch back to match the stored flag; since this dialog opens only
                // while the flag is on, that normally draws it on again.
                alertDialog.dismiss();

                if (prefsProvider.get().isUninstallEnabled()) {
                    switchButton.setCheckedImmediately(true);
                    switchButton.setBackColor(ColorStateList.valueOf(Color.parseColor("#295094")));
                    switchButton.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    return;
                }

                switchButton.setCheckedImmediately(false);
                switchButton.setBackColor(ColorStateList.valueOf(Color.parseColor("#EAEAEA")));
                switchButton.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

            }
        });

        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    /**
     * Opened when the switch turns on while the flag is off; nothing is stored here, because the
     * flag becomes true only in onResume once the system reports the admin active.
     */
    private void showActivateAdminDialog() {
        try {

            dialog = new Dialog(this);
            dialog.setContentView(R.layout.uninstall_dialog);

            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            RelativeLayout cancel = dialog.findViewById(R.id.uninstallCancel);
            RelativeLayout activate = dialog.findViewById(R.id.uninstallActivate);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel reverts the switch to off, as no admin was requested.
                    switchButton.setCheckedImmediately(false);
                    switchButton.setBackColor(ColorStateList.valueOf(Color.parseColor("#EAEAEA")));
                    switchButton.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    dialog.dismiss();

                }
            });

            activate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before launching so onPause, which runs as the system screen covers this
                    // one, skips finish().
                    adminRequested = true;
                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
                    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.unins_dialog_text));
                    startActivityForResult(intent, 434);
                    dialog.dismiss();

                }
            });

            // Back or a tap outside counts as Cancel, so the switch shows off again.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    cancel.performClick();
                }
            });

            dialog.show();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wires the change listener first and then draws the switch from the stored flag; because the
     * drawn state equals the flag, any callback this causes has isChecked equal to
     * protectionEnabled and opens no dialog.
     */
    private void initSwitch(){

        switchButton = findViewById(R.id.uninstallSwitch);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Cases: on with flag off opens the activate dialog; off with flag on opens the
                // confirmation; off with flag off only repaints off; on with flag on does nothing.
                boolean protectionEnabled =  prefsProvider.get().isUninstallEnabled();
                if (isChecked) {
                    if (!protectionEnabled) {
                        showActivateAdminDialog();
                    }
                } else if (protectionEnabled) {
                    showDisableProtectionDialog();
                } else {
                    switchButton.setCheckedImmediately(false);
                    switchButton.setBackColor(ColorStateList.valueOf(Color.parseColor("#EAEAEA")));
                    switchButton.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }
            }
        });

        if (prefsProvider.get().isUninstallEnabled()) {
            switchButton.setCheckedImmediately(true);
            switchButton.setBackColor(ColorStateList.valueOf(Color.parseColor("#295094")));
            switchButton.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            return;
        }

        switchButton.setCheckedImmediately(false);
        switchButton.setBackColor(ColorStateList.valueOf(Color.parseColor("#EAEAEA")));
        switchButton.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

    }

    @Override
    public void onBackPressed() {

        // A showing activate dialog is dismissed instead of leaving; otherwise SettingsActivity is
        // brought forward with CLEAR_TOP, and the onPause that follows finishes this activity
        // because adminRequested is false then.
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }else if (!isFinishing()){
            Intent intent = new Intent(UninstallActivity.this, SettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall);

        // Must run before initSwitch and onResume, which both call prefsProvider.get().
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);

        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        // The same component is used to request, check and remove device-admin status.
        adminComponent = new ComponentName(UninstallActivity.this, deviceAdmin.class);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        toolbar = findViewById(R.id.uninstallToolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UninstallActivity.this, SettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        initSwitch();
    }

    @Override
    protected void onDestroy() {

        // Showing dialogs are closed before the window goes away, and the ad view is released
        // before super.onDestroy().
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }

        if (alertDialog!=null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }

        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving this screen any other way finishes it, so the app never returns to it from the
        // background.
        if (!adminRequested && !isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared on every resume, including the return from the system admin screen, so a later
        // pause finishes again.
        adminRequested = false;

        // An activate dialog left open is dropped because the switch state is recomputed below.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // The system's admin state overrides the stored flag: for example, admin granted on the
        // system screen makes this branch store true and draw the switch on.
        if (devicePolicyManager != null && devicePolicyManager.isAdminActive(adminComponent)) {
            prefsProvider.get().setUninstallEnabled(true);

            switchButton.setCheckedImmediately(true);
            switchButton.setBackColor(ColorStateList.valueOf(Color.parseColor("#295094")));
            switchButton.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            return;
        }

        // If admin is inactive, the flag is stored as false and the switch shows off.
        if (devicePolicyManager != null && !devicePolicyManager.isAdminActive(adminComponent)) {
            prefsProvider.get().setUninstallEnabled(false);
            switchButton.setCheckedImmediately(false);
            switchButton.setBackColor(ColorStateList.valueOf(Color.parseColor("#EAEAEA")));
            switchButton.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
