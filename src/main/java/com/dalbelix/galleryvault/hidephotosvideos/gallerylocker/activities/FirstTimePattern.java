/*
 * Runs the first-time pattern set-up screen. Every completed draw on the pattern view reaches one
 * listener, which compares the draw with the one kept in the pattern field. A first draw is
 * remembered and the grid is cleared half a second later. A matching second draw marks the view
 * correct, saves the string through the lazily injected SecurityPreferences and starts
 * NewEmailVerification. A different draw forgets the first and starts the set-up over. Delayed
 * clears go through resetHandler, and onDestroy drops any clear still pending.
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
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.NewEmailVerification;

import java.util.List;

import dagger.Lazy;

/**
 * First-run pattern set-up. The user draws the pattern twice; a matching second draw stores it as
 * PATTERN and moves on to the security question and permission step, as the PIN set-up does.
 */
public class FirstTimePattern extends AppCompatActivity {

    /**
     * Created in onCreate; it posts clearPatternTask after each draw, and onDestroy removes that
     * task from it again.
     */
    Handler resetHandler;
    TextView headText;
    PatternLockView patternView;
    /**
     * Filled by the app component's inject call in onCreate. get() is reached only in the confirm
     * branch, so the preferences object is obtained no earlier than the first confirmed pattern.
     */
    Lazy<SecurityPreferences> settingsProvider;
    /**
     * Empty until the first draw completes, then holds that draw in string form. A mismatch
     * empties it again, so the set-up starts over.
     */
    String pattern = "";

    /**
     * Wipes the drawn dots so the next draw starts on an empty grid. It is posted with a delay, so
     * the last draw (or its WRONG colour) stays visible until then.
     */
    private Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Lets the screen show over the keyguard, wake the device and stay on while the user
            // draws.
            getWindow().addFlags(LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON |
                    LayoutParams.FLAG_DISMISS_KEYGUARD |
                    LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.first_time_pattern);
        // Injection must happen before any draw can complete, because the confirm branch
        // dereferences settingsProvider.
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);
        headText = findViewById(R.id.main_text_line);
        resetHandler = new Handler();
        patternView = findViewById(R.id.patternView);

        patternView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // The string form of the dots is both the value compared between the two draws and
                // the value stored.
                String workingPattern = PatternLockUtils.patternToString(patternView, pattern);
                // An empty field means no first draw has been kept yet, so this draw becomes the
                // one the next draw must match.
                if (FirstTimePattern.this.pattern.isEmpty()) {
                    FirstTimePattern.this.pattern = workingPattern;
                    headText.setText("DRAW PATTERN AGAIN TO CONFIRM");
                    // After 500 ms the first draw is wiped, ready for the confirming draw.
                    resetHandler.postDelayed(clearPatternTask, 500);
                } else if (workingPattern.equals(FirstTimePattern.this.pattern)) {
                    patternView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                    // Only a draw that matched the kept one is saved, so a single stray draw never
                    // becomes the pattern.
                    settingsProvider.get().setPattern(workingPattern);
                    // The question step stores the answer, makes the vault folder and sets FIRST.
                    startActivity(new Intent(FirstTimePattern.this, NewEmailVerification.class));
                } else {
                    // Emptying the field sends the next draw back to the first-draw branch, so the
                    // user must draw the pattern twice again.
                    FirstTimePattern.this.pattern = "";
                    patternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    headText.setText("DRAW YOUR PATTERN");
                    Toast.makeText(getApplicationContext(), "Patterns do not match, draw again", Toast.LENGTH_SHORT).show();
                    // The WRONG mode stays on screen for 300 ms before the grid is wiped for a
                    // fresh first draw.
                    resetHandler.postDelayed(clearPatternTask, 300);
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
        if (resetHandler != null) {
            // A clear still queued would otherwise run against the view after the screen has gone.
            resetHandler.removeCallbacks(clearPatternTask);
        }
        super.onDestroy();
    }
}
