/*
 * Lets the user set a new unlock pattern by drawing it twice. The first completed drawing is kept
 * as a string in the pattern field. A second drawing that matches it replaces the stored
 * credentials with this pattern and, after a short pause, returns to SettingsActivity. A mismatch
 * flashes the wrong state and waits for another confirming draw. Three Handlers run the delayed
 * clear, wrong and success steps, onDestroy removes all of them, and leaving the screen finishes
 * it, so a half-finished change is dropped.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import app.lock.prefs.SecurityPreferences;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;

import java.util.List;

import dagger.Lazy;

public class NewPatternAct extends AppCompatActivity {

    Handler resetHandler;
    Handler successHandler;
    Handler wrongHandler;
    TextView headText;
    PatternLockView patternView;
    Lazy<SecurityPreferences> prefs;
    /**
     * Empty until the first pattern is drawn; whether it is empty is what tells onComplete if a
     * drawing is the first entry or the confirmation.
     */
    String pattern = "";

    /**
     * Clears the grid 500 ms after the first drawing so the confirmation is drawn on a blank view.
     */
    private Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };
    private Runnable wrongTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };
    /**
     * Runs 100 ms after a confirmed match so the CORRECT colouring shows briefly before the screen
     * closes; CLEAR_TOP brings back an existing SettingsActivity instead of stacking a new one.
     */
    private Runnable successTask = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(getApplicationContext(), "Pattern Changed", Toast.LENGTH_SHORT).show();
            Intent goBack = new Intent(NewPatternAct.this, SettingsActivity.class);
            goBack.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(goBack);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // These flags let the screen show over the keyguard and keep it on while the user
            // draws.
            getWindow().addFlags(LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON |
                    LayoutParams.FLAG_DISMISS_KEYGUARD |
                    LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_new_pattern);
        // Injection runs before setupPatternLock, so it has already happened when the listener
        // registered there calls prefs.get().
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);
        headText = (TextView) findViewById(R.id.mainHeadText);
        resetHandler = new Handler();
        setupPatternLock();
    }

    private void setupPatternLock() {
        wrongHandler = new Handler();
        successHandler = new Handler();
        patternView = (PatternLockView) findViewById(R.id.patternViewFolder);

        patternView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {

                // The listener's parameter shadows the field, which is why the field is reached as
                // NewPatternAct.this.pattern.
                if (NewPatternAct.this.pattern.isEmpty()) {
                    NewPatternAct.this.pattern = PatternLockUtils.patternToString(patternView, pattern);
                    headText.setText("DRAW PATTERN AGAIN TO CONFIRM");
                    resetHandler.postDelayed(clearPatternTask, 500);
                } else {
                    String workingPattern = PatternLockUtils.patternToString(patternView, pattern);
                    // Patterns are compared as strings from PatternLockUtils, so the same dots in
                    // the same order give equal strings.
                    if (workingPattern.equals(NewPatternAct.this.pattern)) {
                        // The password and every pending first entry are cleared before the pattern is
                        // stored. SettingsActivity checks the password before the pattern, so a
                        // leftover password would still be reported as the unlock mode.
                        prefs.get().setPassword(null);
                        prefs.get().setFirstPass(null);
                        prefs.get().setNewFirstPass(null);
                        prefs.get().setFirstPattern(null);
                        prefs.get().setPattern(NewPatternAct.this.pattern);
                        patternView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                        successHandler.postDelayed(successTask, 100);
                    } else {
                        // The first pattern is not reset on a mismatch, so the next drawing is
                        // checked against it again rather than starting over.
                        wrongHandler.postDelayed(wrongTask, 300);
                        patternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                        Toast.makeText(getApplicationContext(), "Wrong Pattern", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> pattern) {
            }

            @Override
            public void onCleared() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing pending tasks keeps successTask from starting SettingsActivity, and the clear
        // tasks from touching the view, after this activity is gone.
        if (successHandler != null) {
            successHandler.removeCallbacks(successTask);
        }
        if (wrongHandler != null) {
            wrongHandler.removeCallbacks(wrongTask);
        }
        if (resetHandler != null) {
            resetHandler.removeCallbacks(clearPatternTask);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, such as switching apps, ends the change flow before a matching confirmation
        // is stored.
        if (!isFinishing()) {
            finish();
        }
    }
}
