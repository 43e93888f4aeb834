/*
 * A numeric PIN pad with an enter key that serves both unlocking and first-time password setup. It
 * picks its flow from SecurityPreferences when enter is pressed. Digits are appended to
 * passwordField and edited with the backspace and clear keys, and nothing is checked before enter.
 * When isFirst() is true the entry is compared with the saved password, and a match opens
 * MainActivity. Otherwise the stored first pass decides the step: an entry is either recorded,
 * which leads on to SecondaryPassword, or required to repeat the recorded value, which leads on to
 * NewEmailVerification.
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
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.MainActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.NewEmailVerification;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.SecondaryPassword;

import dagger.Lazy;

public class KeyboardView extends FrameLayout implements View.OnClickListener {

    private EditText passwordField;


    /**
     * Package-private so KeyboardViewMembersInjector can assign it. Only the two-argument
     * constructor requests injection.
     */
    Lazy<SecurityPreferences> passwordManager;
    public KeyboardView(Context context) {
        super(context);
        initView();
    }
    public KeyboardView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        // Must run before any enter press reads passwordManager. The context has to be an Activity
        // for the cast to succeed.
        ApplicationLevelInit.getInstance((Activity) context).getAppComponent().inject(this);

        initView();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The enter key is wired because every password check in this view happens on enter rather
        // than per digit.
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

        // Digit keys are told apart by their tag. Backspace, clear and enter are matched by id.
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
                    // Read before the branch because it drives the setup flow whenever isFirst()
                    // is false.
                    String firstPass = this.passwordManager.get().getFirstPass();

                    if (this.passwordManager.get().isFirst()) {

                        String savedPassword = this.passwordManager.get().getPassword();
                        // An empty entry gets a prompt instead of a comparison.
                        if (!passwordField.getText().toString().isEmpty()) {


                            if (passwordField.getText().toString().equals(savedPassword)) {

                                // On a correct password, MainActivity is opened with CLEAR_TOP and
                                // finishAffinity closes this activity and the ones below it that
                                // share its affinity.
                                getContext().startActivity(new Intent(getContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                ((Activity) getContext()).finishAffinity();
                                break;
                            } else {

                                // The wrong entry stays in the field, so it can be corrected with
                                // backspace or cleared.
                                Toast.makeText(getContext(), "Password is wrong", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                        else {
                            Toast.makeText(getContext(), "Enter Your Password", Toast.LENGTH_SHORT).show();
                        }

                    } else if (firstPass != null) {
                        // A non-empty first pass was recorded by an earlier enter press, so this
                        // entry must repeat it exactly.
                        if (!firstPass.isEmpty()) {
                            if (passwordField.getText().toString().equals(firstPass)) {
                                // On a match, NewEmailVerification starts without a transition
                                // animation, and then the field is cleared.
                                Intent intent = new Intent(getContext(), NewEmailVerification.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                getContext().startActivity(intent);
                                passwordField.setText(null);

                            } else {
                                // A mismatch clears the field and keeps the recorded first pass,
                                // so the repeat can be tried again.
                                passwordField.setText(null);
                                Toast.makeText(getContext(), "Wrong Password", Toast.LENGTH_SHORT).show();

                            }

                        } else if (!passwordField.getText().toString().isEmpty()) {

                            // A length above 3 means at least 4 digits. For example "123" shows
                            // the minimum-length toast, while "1234" is saved as the first pass.
                            if (passwordField.getText().length() > 3) {
                                // Stored before SecondaryPassword is launched, so a later enter
                                // press reading these preferences takes the repeat branch above.
                                this.passwordManager.get().setFirstPass(passwordField.getText().toString());
                                passwordField.setText(null);
                                Intent intent = new Intent(getContext(), SecondaryPassword.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getContext().startActivity(intent);

                                break;
                            } else {

                                Toast.makeText(getContext(), "Password should contain minimum 4 digits", Toast.LENGTH_SHORT).show();
                                break;
                            }

                        }
                        else{
                            Toast.makeText(getContext(), "Enter Your Password", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // When isFirst() is false and getFirstPass() returns null, enter reaches this
                    // point without doing anything.
                    break;

            }
        }
    }

}
