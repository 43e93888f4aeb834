/*
 * Pattern lock screen shown at each launch when a pattern is stored. Each completed drawing is
 * converted to a string with PatternLockUtils.patternToString and compared with the stored string.
 * A match marks the view correct and opens MainActivity after 100 ms; a mismatch marks it wrong,
 * shows a toast, and clears it after 300 ms. Two Handlers carry these delayed runnables, and
 * onDestroy removes both so neither runs after the activity is gone. A forgot dialog in the
 * options menu checks the security answer; a correct answer clears the stored pattern and moves to
 * FirstTimePattern.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;

import java.util.List;

import app.lock.prefs.SecurityPreferences;
import dagger.Lazy;

public class EverytimePattern extends AppCompatActivity {


    Toolbar toolbar;
    PatternLockView patternView;
    String savedPattern, securityQuestion;
    TextView verifyButton, questionText;
    EditText answerEdit;
    /**
     * Both handlers are created in bindViews, which runs on the main thread, so the runnables they
     * post run on the UI thread and can touch views.
     */
    Handler clearHandler, successHandler;
    Lazy<SecurityPreferences> userPrefs;

    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    /**
     * Posted once after a correct pattern. setFlags replaces any existing flags with CLEAR_TOP
     * alone, so an existing MainActivity is brought forward with the activities above it removed,
     * and finish then drops the lock screen.
     */
    private Runnable openMainRunnable = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(EverytimePattern.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            finish();
        }
    };

    /**
     * Removes the drawn dots after a wrong attempt so the user can draw again.
     */
    private Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are the same window flags as on the password lock screen: the activity shows over
        // the keyguard, wakes the display, and keeps it on.
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        setContentView(R.layout.everytime_pattern);

        // Injection must happen before the first completed pattern reads userPrefs, because this
        // class never assigns userPrefs.
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);



        toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // bindViews must run first, because it assigns the patternView that the listener is
        // attached to and the handlers that the callbacks post to.
        bindViews();
        setupPatternListener();
    }

    private void setupPatternListener() {

        patternView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // The stored pattern is read again on every attempt, so any value saved since the
                // screen opened is used. If the stored value is null, equals returns false and the
                // attempt counts as wrong.
                savedPattern = userPrefs.get().getPattern();
                String currentPattern = PatternLockUtils.patternToString(patternView, pattern);
                // The comparison is an exact string match between the encoded drawing and the
                // stored value.
                if (currentPattern.equals(savedPattern)) {
                    // view mode 0: correct
                    patternView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                    // The 100 ms delay leaves the correct state visible briefly before the screen
                    // switches to MainActivity.
                    successHandler.postDelayed(openMainRunnable, 100);
                } else {
                    // The clear runs 300 ms later, so the wrong state stays visible until then.
                    // Each wrong attempt posts its own clear.
                    clearHandler.postDelayed(clearPatternRunnable, 300);
                    // view mode 2: wrong
                    patternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    Toast.makeText(getApplicationContext(), "Wrong Pattern", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> pattern) {

            }

            @Override
            public void onCleared() {

            }
        });
    }

    private void bindViews() {
        // Both handlers are created here, before any pattern can be completed, so the callbacks
        // never find them null.
        clearHandler = new Handler();
        successHandler = new Handler();
        TextView primaryText = findViewById(R.id.main_text_line);
        patternView = findViewById(R.id.patternView);
        TextView doneButton = findViewById(R.id.done_btn);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_forgot) {
            // Every menu selection returns true, but only action_forgot opens the dialog.
            showForgotDialog();
        }

        return true;
    }

    /**
     * A new builder and dialog are created on each call and replace the fields, so onDestroy
     * dismisses only the most recent dialog.
     */
    private void showForgotDialog() {
        View forgotDialogView = null;

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            forgotDialogView = inflater.inflate(R.layout.forgot_dialog_layout, null);
        }

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);

        try {
            dialogBuilder.setView(forgotDialogView);
            dialog = dialogBuilder.create();
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch(Exception e) {
            e.printStackTrace();
        }

        if(forgotDialogView != null) {
            answerEdit = forgotDialogView.findViewById(R.id.forgot_answer);
            verifyButton = forgotDialogView.findViewById(R.id.forgotVerify);
            questionText = forgotDialogView.findViewById(R.id.securityQuest);
            securityQuestion = userPrefs.get().getQuestion();
            // Without a stored question, the verify button starts disabled with the off background
            // until text is typed.
            if(securityQuestion != null && securityQuestion.length() > 0) {
                questionText.setText(securityQuestion);
                verifyButton.setEnabled(true);
                verifyButton.setBackgroundResource(R.drawable.forgot_button);
            } else {
                questionText.setText("No question found");
                verifyButton.setEnabled(false);
                verifyButton.setBackgroundResource(R.drawable.forgot_button_off);
            }

            verifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(answerEdit.getText().length() > 0) {
                        // The answer must match the stored one exactly, including case and
                        // spacing. A null stored answer never matches, so the wrong-answer toast
                        // appears.
                        if(answerEdit.getText().toString().equals(userPrefs.get().getAnswer())) {
                            // setFlags replaces any existing flags with CLEAR_TOP, so an existing
                            // FirstTimePattern is brought forward instead of stacked.
                            startActivity(new Intent(EverytimePattern.this, FirstTimePattern.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            // Setting the pattern to an empty string makes ChooseLockType's
                            // non-empty pattern check fail, so the next launch no longer routes to
                            // this screen.
                            userPrefs.get().setPattern("");
                            dialog.dismiss();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "Wrong Answer.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please answer the question.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            answerEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The enabled state tracks only whether the field has text, whatever the
                    // question state was.
                    if(s.length() > 0) {
                        verifyButton.setEnabled(true);
                        verifyButton.setBackgroundResource(R.drawable.forgot_button);
                    } else {
                        verifyButton.setEnabled(false);
                        verifyButton.setBackgroundResource(R.drawable.forgot_button_off);
                    }
                }
            });
        }
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removing both pending runnables stops a delayed navigation or clear from running against
        // a destroyed activity.
        if(successHandler != null) {
            successHandler.removeCallbacks(openMainRunnable);
        }
        if(clearHandler != null){
            clearHandler.removeCallbacks(clearPatternRunnable);
        }
        // A dialog that is still showing is dismissed so its window does not outlive the activity.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
