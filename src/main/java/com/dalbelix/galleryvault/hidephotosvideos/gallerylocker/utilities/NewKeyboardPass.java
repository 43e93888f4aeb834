/*
 * A numeric PIN pad with an enter key that changes the stored password in two entries. Digits are
 * appended to passwordField, and nothing is checked before enter. On enter, the pending value from
 * getNewFirstPass() decides the step. When it is empty, the entry becomes the pending value and
 * NewSecondaryPassword opens. When it is set, the entry must repeat it; the value is then
 * committed as the password, the first pass, the pending value and both stored patterns are
 * cleared, and SettingsActivity opens.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.lock.prefs.SecurityPreferences;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.SettingsActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.NewSecondaryPassword;

import dagger.Lazy;

public class NewKeyboardPass extends FrameLayout implements View.OnClickListener {

    private EditText passwordField;


    /**
     * Package-private so its members injector can assign it. Only the two-argument constructor
     * requests injection.
     */
    Lazy<SecurityPreferences> passwordManager;

    public NewKeyboardPass(Context context) {
        super(context);
        initView();
    }

    public NewKeyboardPass( Context context,  AttributeSet attrs) {
        super(context, attrs);
        // Requires an Activity context. It runs before inflation, so passwordManager is set before
        // any click.
        ApplicationLevelInit.getInstance((Activity) context).getAppComponent().inject(this);

        initView();
    }

    public NewKeyboardPass(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.keyboard, this);
        setupKeys();
    }

    private void setupKeys() {
        passwordField = findView(R.id.password_field);


        findView(R.id.t9_key_0).setOnClickListener(this);
        findView(R.id.t9_key_1).setOnClickListener(this);
        findView(R.id.t9_key_2).setOnClickListener(this);
        findView(R.id.t9_key_3).setOnClickListener(this);
        findView(R.id.t9_key_4).setOnClickListener(this);
        findView(R.id.t9_key_5).setOnClickListener(this);
        findView(R.id.t9_key_6).setOnClickListener(this);
        findView(R.id.t9_key_7).setOnClickListener(this);
        findView(R.id.t9_key_8).setOnClickListener(this);
        findView(R.id.t9_key_9).setOnClickListener(this);
        findView(R.id.t9_key_enter).setOnClickListener(this);

        TextView buttonEnter = findView(R.id.t9_key_enter);
        findView(R.id.t9_key_backspace).setOnClickListener(this);
        findView(R.id.cross_remove).setOnClickListener(this);

    }

    protected <T extends View> T findView(int id) {
        return super.findViewById(id);
    }

    public String getInputText() {
        return passwordField.getText().toString();
    }

    @Override
    public void onClick(View view) {

        // Digit keys are recognised by their tag, and every other key by id.
        if (view.getTag() != null && "number_button".equals(view.getTag())) {
            final TextView button = (TextView) view;
            passwordField.append(button.getText());
        } else {
            switch ((view.getId())) {
                case R.id.t9_key_backspace: {
                    final Editable text = passwordField.getText();
                    final int length = text.length();
                    if (length > 0) {
                        // Deletes only the last character, and does nothing on an empty field.
                        text.delete(length - 1, length);
                    }
                    break;
                }


                case R.id.cross_remove: {
                    final Editable text = passwordField.getText();
                    final int length = text.length();
                    if (length > 0) {
                        // Clears the whole entry.
                        text.delete(0, length);
                    }
                    break;
                }
                case R.id.t9_key_enter:
                    // Read once per enter press. A null value leaves enter with no effect.
                    String NewfirstPass = this.passwordManager.get().getNewFirstPass();

                    if(NewfirstPass!=null)
                    {
                        // An empty pending value means this press records the first entry of the
                        // new password.
                        if(NewfirstPass.isEmpty()){
                            if(passwordField.getText().toString().isEmpty()) {
                                Toast.makeText(getContext(), "Enter Your Password", Toast.LENGTH_SHORT).show();
                            } else if(this.passwordField.getText().length()>3){
                                // Saved before NewSecondaryPassword starts, so a later enter press
                                // reading the same preferences takes the confirmation branch.
                                this.passwordManager.get().setNewFirstPass(this.passwordField.getText().toString());
                                this.passwordField.setText(null);

                                Intent intent = new Intent(getContext(), NewSecondaryPassword.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getContext().startActivity(intent);
                                break;
                            } else {
                                Toast.makeText(getContext(), "Password should contain minimum 4 digits", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        } else if (this.passwordField.getText().toString().equals(NewfirstPass)) {
                            // Runs when the second entry matches. getNewFirstPass() must be read
                            // for setPassword before setNewFirstPass(null) clears it, or the
                            // stored password would become null.
                            this.passwordManager.get().setFirstPass(null);
                            this.passwordManager.get().setPassword(this.passwordManager.get().getNewFirstPass());

                            this.passwordManager.get().setNewFirstPass(null);



                            // Both stored pattern values are cleared in the same commit as the new
                            // password.
                            this.passwordManager.get().setFirstPattern(null);
                            this.passwordManager.get().setPattern(null);

                            Intent intent = new Intent(getContext(), SettingsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                            getContext().startActivity(intent);
                            this.passwordField.setText(null);
                            // Shown through the application context after SettingsActivity has
                            // been started and the field has been cleared.
                            Toast.makeText(getContext().getApplicationContext(), "Password Changed", Toast.LENGTH_SHORT).show();
                        }else {
                            // A wrong repeat clears the field but keeps the pending value, so the
                            // next attempt is checked against the same new password.
                            this.passwordField.setText(null);
                            Toast.makeText(getContext(), "Wrong Password", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;


            }
        }
    }

}
