/*
 * Lock screen shown at each launch when a password is stored; its window flags let it appear over
 * the keyguard with the screen kept on. The options menu offers a forgot action that opens a
 * dialog showing the stored security question. A matching answer clears the stored password,
 * resets the first flag, and moves to FirstTimePassword so a new password can be set. The dialog
 * is kept in a field so that onDestroy can dismiss it if it is still showing.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;

import app.lock.prefs.SecurityPreferences;
import dagger.Lazy;

public class EverytimePassword extends AppCompatActivity {

    Toolbar toolbar;
    EditText answerEdit;
    TextView verifyButton,questionText;
    String securityQuestion;
    Lazy<SecurityPreferences> userPrefs;

    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // FLAG_SHOW_WHEN_LOCKED and FLAG_DISMISS_KEYGUARD let the activity appear above the
            // lock screen. FLAG_TURN_SCREEN_ON and FLAG_KEEP_SCREEN_ON wake the display and keep
            // it on while this screen is open.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        setContentView(R.layout.everytime_password);

        // Injection must happen before the forgot dialog calls userPrefs.get(), because this class
        // never assigns userPrefs itself.
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);


        toolbar = findViewById(R.id.toolbar);

        // The title is emptied so the toolbar shows no activity label, and setSupportActionBar
        // makes the toolbar host the options menu inflated below.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true is what makes the inflated menu, including the forgot action, appear.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_forgot) {
            showForgotDialog();
        }

        // This returns true for every item, not only action_forgot, so every selection counts as
        // handled here.
        return true;
    }

    /**
     * A new builder and dialog are created on each call and replace the fields, so onDestroy only
     * sees the most recent dialog.
     */
    private void showForgotDialog() {
        View forgotDialogView = null;

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // The layout is inflated with a null parent because the dialog supplies its own
            // container when setView is called.
            forgotDialogView = inflater.inflate(R.layout.forgot_dialog_layout, null);
        }

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);

        try {
            dialogBuilder.setView(forgotDialogView);
            dialog = dialogBuilder.create();
            // The transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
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
            // Without a stored question the verify button starts disabled, and no reset is possible
            // from this dialog.
            if(securityQuestion != null && securityQuestion.length() > 0) {
                // With a stored question, the verify button starts enabled. Without one it starts
                // disabled and shows the off background.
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
                    // Empty input is caught before the comparison, so it gets its own prompt
                    // instead of "Wrong Answer.".
                    if(answerEdit.getText().length() > 0) {
                        // The comparison is exact, so case and whitespace matter: "Blue" does not
                        // match a stored "blue". If getAnswer returns null, equals returns false
                        // and the wrong-answer toast is shown.
                        if(answerEdit.getText().toString().equals(userPrefs.get().getAnswer())) {
                            startActivity(new Intent(EverytimePassword.this, FirstTimePassword.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            // Setting the password to an empty string makes ChooseLockType's
                            // non-empty password check fail. Until a new credential is saved, the
                            // next launch no longer routes to this screen.
                            userPrefs.get().setPassword("");
                            userPrefs.get().setFirst(false);
                            // The dialog is dismissed before finish so it is not left attached to
                            // an activity that is closing.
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
                    // The button's enabled state follows the text length alone: typing any
                    // character turns it on, and clearing the field turns it off.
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
        // Dismissing a dialog that is still showing before the activity is destroyed keeps its
        // window from outliving the activity.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

}
