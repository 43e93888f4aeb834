/*
 * Settings hub for the vault. It shows which unlock mode is stored and opens the screens for
 * changing the lock, disguising the icon and uninstalling. It also edits the security question and
 * answer in a dialog. Stored values come from the injected SecurityPreferences, and a password
 * takes precedence over a pattern when the mode label is chosen. The uninstall route may first
 * show an interstitial ad: the static adShown flag tells onPause not to finish the activity while
 * the ad covers it, and the ad's close callback then goes on to UninstallActivity. Any other pause
 * finishes the screen.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.lock.prefs.SecurityPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Static, so every instance shares it; it is set just before the interstitial is shown and
     * cleared when the ad closes.
     */
    static boolean adShown;
    ImageView backButton;
    RelativeLayout changeLayout, unlockLayout;
    RelativeLayout disguiseLayout, uninstallLayout, exportLayout, restoreLayout;
    EditText answerEdit;
    Toolbar toolbar;
    TextView lockTypeText;
    Dialog questionDialog;
    String selectedQuestion;
    AdView adView;
    InterstitialAd interstitialAd;
    List<String> questions;
    ArrayAdapter<String> questionAdapter;
    Lazy<SecurityPreferences> prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);

        // The interstitial is requested in onCreate so it may already be loaded when the user taps
        // uninstall; if it is not, the tap goes on without it.
        interstitialAd = new InterstitialAd(this.getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.adMob_interstitial_test_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Fires only after an ad shown from the uninstall option is dismissed, and carries on the
        // navigation that tap started.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adShown = false;
                startActivity(new Intent(SettingsActivity.this, UninstallActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        toolbar = (Toolbar) findViewById(R.id.settingsToolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        backButton = (ImageView) findViewById(R.id.backImage);
        // Returns to MainActivity without finishing here; onPause then finishes this activity
        // because no ad is showing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        setupOptions();
    }

    private void setupOptions() {
        // The list is rebuilt on every onCreate and also backs the spinner adapter, so a spinner
        // position indexes straight into it.
        questions = new ArrayList<>();
        questions.add("What is your pet\u2019s name?");
        questions.add("What is your favorite _____?");
        questions.add("What was your childhood nickname?");
        questions.add("What is your favorite team?");
        questions.add("What is your favorite movie?");
        questions.add("What was your favorite food as a child?");
        questions.add("Who is your childhood sports hero?");
        questions.add("In what city was your first job?");
        lockTypeText = (TextView) findViewById(R.id.lockType);

        unlockLayout = (RelativeLayout) findViewById(R.id.unlockRel);
        uninstallLayout = (RelativeLayout) findViewById(R.id.uninstallRel);
        changeLayout = (RelativeLayout) findViewById(R.id.changeRel);
        exportLayout = (RelativeLayout) findViewById(R.id.exportRel);
        restoreLayout = (RelativeLayout) findViewById(R.id.restoreRel);

        // Export and restore only show a toast.
        exportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "This feature will be updated soon. Thanks", Toast.LENGTH_SHORT).show();
            }
        });
        restoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "This feature will be updated soon. Thanks", Toast.LENGTH_SHORT).show();
            }
        });
        changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangeQuestionDialog();
            }
        });
        uninstallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the ad has not loaded yet, uninstall goes ahead at once instead of waiting
                // for it.
                if (interstitialAd.isLoaded()) {
                    // Must be set before show(). The ad covering the screen triggers onPause,
                    // which would otherwise finish this activity. onDestroy would then detach the
                    // ad listener, and the move to UninstallActivity would never happen.
                    adShown = true;
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(SettingsActivity.this, UninstallActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        });
        // The password is checked first, so if both values are stored the label reads Password
        // Lock; with neither stored the label keeps its layout text.
        if (prefs.get().getPassword() != null && !prefs.get().getPassword().isEmpty()) {
            lockTypeText.setText("Unlock mode: Password Lock");
        } else if (prefs.get().getPattern() != null && !prefs.get().getPattern().isEmpty()) {
            lockTypeText.setText("Unlock mode: Pattern Lock");
        }
        unlockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, ChangePassActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        disguiseLayout = (RelativeLayout) findViewById(R.id.disguiseRel);

        disguiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, IconDisguiseAct.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
    }

    private void showChangeQuestionDialog() {
        // A new dialog is built on each tap and replaces the field, so onDestroy and onBackPressed
        // act on the most recent one.
        questionDialog = new Dialog(this);
        questionDialog.setCancelable(true);
        questionDialog.setContentView(R.layout.change_quest_dialog);

        if (questionDialog.getWindow() != null) {
            questionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Spinner spinner = questionDialog.findViewById(R.id.Security_question);
        spinner.getBackground().setColorFilter(getResources()
                .getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        questionAdapter = new ArrayAdapter<>
                (this, android.R.layout.simple_spinner_item, questions);
        questionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(questionAdapter);
        answerEdit = questionDialog.findViewById(R.id.question_edittext);

        RelativeLayout cancelButton = questionDialog.findViewById(R.id.cancle_btn);
        RelativeLayout saveButton = questionDialog.findViewById(R.id.delete_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionDialog.dismiss();
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Child 0 is the view showing the current selection; recolouring it turns the
                // shown question white.
                TextView myText = (TextView) adapterView.getChildAt(0);
                myText.setTextColor(Color.WHITE);
                selectedQuestion = null;
                // Position i indexes the same questions list given to the adapter, so the stored
                // text matches what is displayed.
                selectedQuestion = questions.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty answer saves nothing and keeps the old question and answer; the dialog
                // closes in both cases.
                if (answerEdit.getText().length() > 0) {
                    // selectedQuestion holds whatever the spinner listener last reported.
                    prefs.get().setQuestion(selectedQuestion);
                    prefs.get().setAnswer(answerEdit.getText().toString());
                } else {
                    Toast.makeText(getApplicationContext(), "You have'nt select anything.", Toast.LENGTH_SHORT).show();
                }
                questionDialog.dismiss();
            }
        });
        questionDialog.show();
    }

    @Override
    protected void onDestroy() {
        // A dialog left showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (questionDialog != null && questionDialog.isShowing()) {
            questionDialog.dismiss();
        }
        if (interstitialAd != null) {
            // Detaching the listener keeps onAdClosed from starting UninstallActivity and calling
            // finish on a destroyed activity.
            interstitialAd.setAdListener(null);
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open question dialog first. Otherwise it returns to MainActivity without
        // calling super, and onPause then finishes this screen.
        if (questionDialog != null && questionDialog.isShowing()) {
            questionDialog.dismiss();
        } else if (!isFinishing()) {
            startActivity(new Intent(SettingsActivity.this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("AdShownYes", "onPause:add " + adShown);
        // Skipped only while the uninstall interstitial is on screen, so the activity survives to
        // run the close callback.
        if (!adShown) {
            if (!isFinishing()) {
                finish();
            }
        }
    }
}
