/*
 * A numeric PIN pad without an enter key that confirms the stored password as it is typed. Each
 * digit key, recognised by its "number_button" tag, appends its label and then compares the whole
 * entry with the saved password from SecurityPreferences. On a match the field is emptied and an
 * AccountInfo marked verified is posted on the default EventBus. Backspace and clear keys edit the
 * entry by id. It never checks isFirst() and never starts an activity itself.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.lock.model.AccountInfo;
import app.lock.prefs.SecurityPreferences;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;

import dagger.Lazy;
import org.greenrobot.eventbus.EventBus;

public class KeyboardViewConfirm extends FrameLayout implements View.OnClickListener {

    private EditText passwordField;


    /**
     * Package-private for KeyboardViewConfirmMembersInjector. Only the two-argument constructor
     * requests injection.
     */
    Lazy<SecurityPreferences> passwordManager;

    public KeyboardViewConfirm(Context context) {
        super(context);
        initView();
    }

    public KeyboardViewConfirm( Context context,  AttributeSet attrs) {
        super(context, attrs);
        // Injection comes before inflation and any click. The context must be an Activity for the
        // cast to succeed.
        ApplicationLevelInit.getInstance((Activity) context).getAppComponent().inject(this);
        initView();
    }

    public KeyboardViewConfirm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Uses the same layout resource as EveryTimeKeyboard, with the same keys wired below.
        inflate(getContext(), R.layout.everytime_passkeyboard, this);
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

        if (view.getTag() != null && "number_button".equals(view.getTag())) {
            final TextView button = (TextView) view;
            passwordField.append(button.getText());

            // Read again on every digit, so the comparison always uses the currently stored value.
            // If it is null, equals returns false and nothing is posted.
            String savedPassword = this.passwordManager.get().getPassword();
            if(passwordField.getText().toString().equals(savedPassword))
            {
                // The field is cleared before posting, so the next digit starts a new entry. For
                // example, with saved "1234" the fourth digit matches, the event is sent, and the
                // field is empty again.
                passwordField.setText("");

                AccountInfo accInfo = new AccountInfo();
                accInfo.setVerified(true);
                EventBus.getDefault().post(accInfo);
            }
        } else {
            switch ((view.getId())) {
                case R.id.t9_key_backspace: {
                    final Editable text = passwordField.getText();
                    final int length = text.length();
                    if (length > 0) {
                        // Deletes only the last character, and does nothing when the field is
                        // empty.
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
            }
        }
    }

}
