/*
 * Acts as the entry point and routes the user by the stored credentials. A saved password leads to
 * CalculatorActivity or EverytimePassword, depending on isIcoName, and a saved pattern leads to
 * EverytimePattern; each of these routes finishes this activity. Only when neither credential is
 * stored does it show the chooser layout, insert the default folders through GalleryViewModel, and
 * wire up the views. Clicking a label or radio checks that radio and clears the other, and the
 * next button opens the matching first-time setup screen.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryFolderModel;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryViewModel;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;

import app.lock.prefs.SecurityPreferences;
import dagger.Lazy;

public class ChooseLockType extends AppCompatActivity {

    TextView passwordText, patternText, nextButton;
    RadioButton passwordRadio, patternRadio;
    /**
     * The radio listeners keep these flags updated, but the next button reads the radios directly
     * instead of these flags.
     */
    boolean isPasswordChecked, isPatternChecked;
    GalleryViewModel viewModel;


    /**
     * These folder names are inserted on every launch that reaches the setup branch, so insertFolder sees
     * them again each time until a credential is saved.
     */
    String[] defaultFolderNames={"01","02","03"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before the preference reads on the next two lines, because
        // userPrefs is not assigned anywhere else.
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);
        password = userPrefs.get().getPassword();
        pattern = userPrefs.get().getPattern();
        if(password != null && !password.isEmpty()) {
            Intent intent;
            if(userPrefs.get().isIcoName()) {
                // When isIcoName is true, the password route goes through CalculatorActivity with
                // the isCalculator extra set to true. CLEAR_TOP reuses an existing instance of
                // that activity instead of stacking a new one.
                intent = new Intent(this, CalculatorActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isCalculator", true);
            } else {
                intent = new Intent(this, EverytimePassword.class);
            }
            startActivity(intent);
            // Finishing here keeps this router out of the back stack, so pressing back on the lock
            // screen does not return to it.
            finish();
        } else if(pattern != null && !pattern.isEmpty()) {
            startActivity(new Intent(this, EverytimePattern.class));
            finish();
        } else {
            // The layout is only set in this branch. bindViews and setupListeners depend on it, so
            // they must stay inside this branch.
            setContentView(R.layout.choose_lock_type);


            viewModel = ViewModelProviders.of(this).get(GalleryViewModel.class);
            // This inserts one folder per name, which makes three inserts, each passing false as
            // the second argument.
            for(int i=0;i<defaultFolderNames.length;i++){
                GalleryFolderModel galleryFolderModel=new GalleryFolderModel(defaultFolderNames[i],false);
                viewModel.insertFolder(galleryFolderModel);
            }

            bindViews();
            setupListeners();
        }
    }

    private void setupListeners() {

        passwordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The other radio is cleared before this one is checked, so the listener on the
                // checked radio runs last.
                patternRadio.setChecked(false);
                passwordRadio.setChecked(true);
            }
        });

        patternText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordRadio.setChecked(false);
                patternRadio.setChecked(true);
            }
        });

        passwordRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPasswordChecked = isChecked;
                // The listener fires on both checking and unchecking, and in either case it clears
                // the other radio.
                patternRadio.setChecked(false);
            }
        });

        patternRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPatternChecked = isChecked;
                passwordRadio.setChecked(false);
            }
        });

        passwordRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clicking a radio sets it checked explicitly, and that in turn fires its change
                // listener above.
                passwordRadio.setChecked(true);
            }
        });

        patternRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                patternRadio.setChecked(true);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password radio is tested first. When neither radio is checked, the click
                // does nothing and the activity stays open.
                if(passwordRadio.isChecked()) {
                    startActivity(new Intent(ChooseLockType.this, FirstTimePassword.class));
                    finish();
                } else if(patternRadio.isChecked()) {
                    startActivity(new Intent(ChooseLockType.this, FirstTimePattern.class));
                    finish();
                }
            }
        });
    }

    private void bindViews() {
        passwordText = findViewById(R.id.password_text);

        passwordRadio = findViewById(R.id.password_radio);
        patternRadio = findViewById(R.id.pattern_radio);
        patternText = findViewById(R.id.pattern_text);

        nextButton = findViewById(R.id.next_btn);
    }

    /**
     * These fields are declared after the methods but are used from onCreate. userPrefs comes from
     * injection, and pattern and password are read from it at startup.
     */
    Lazy<SecurityPreferences> userPrefs;
    String pattern, password;

}
