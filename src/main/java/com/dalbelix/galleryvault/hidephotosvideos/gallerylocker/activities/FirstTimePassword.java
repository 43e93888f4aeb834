/*
 * First-time password setup screen, reached from ChooseLockType and from the password reset path.
 * It sets the same window flags as the lock screens and binds its layout after injection. The done
 * button checks the email field with isValidEmail and reports the result in a toast, and the email
 * field hides the soft keyboard when it loses focus. Pressing back clears the first password and
 * first flag through SecurityPreferences before the default back handling runs.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.KeyboardView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.lock.prefs.SecurityPreferences;
import dagger.Lazy;

public class FirstTimePassword extends AppCompatActivity {

    TextView doneButton;
    EditText emailEdit;

    Lazy<SecurityPreferences> userPrefs;

    public static boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            // These flags let the setup screen show over the keyguard and keep the display awake,
            // the same as the lock screens.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        setContentView(R.layout.first_time_password);
        // Injection must happen before onBackPressed can call userPrefs.get(), because this class
        // never assigns userPrefs.
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);
        // bindViews must come before setupListeners, because the listeners are attached to
        // doneButton and emailEdit, which bindViews assigns.
        bindViews();
        setupListeners();
    }

    private void setupListeners() {

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is checked first so it gets its own message rather than "Email is
                // not Valid".
                if (!emailEdit.getText().toString().equals("")) {
                    if (isValidEmail(emailEdit.getText().toString())) {
                        Toast.makeText(FirstTimePassword.this, "Valid", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FirstTimePassword.this, "Email is not Valid", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FirstTimePassword.this, "Enter your email first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    // The keyboard is hidden only when focus leaves the field, using the view that
                    // lost focus.
                    hideKeyboard(v);
                }
            }
        });
    }

    private void bindViews() {
        RelativeLayout secondLayout = findViewById(R.id.second_layout);

        RelativeLayout thirdLayout = findViewById(R.id.third_layout);
        TextView secondNumber = findViewById(R.id.second_number);

        TextView thirdNumber = findViewById(R.id.third_number);
        TextView primaryText = findViewById(R.id.main_text_line);

        doneButton = findViewById(R.id.done_btn);

        LinearLayout buttonLayout = findViewById(R.id.email_recovery_layout);

        emailEdit = findViewById(R.id.email_edit_text);

        KeyboardView password_keyboard = findViewById(R.id.keyboard);
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of the given view identifies which window's soft input to hide, and the
        // 0 flag requests no special hide behaviour.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Both preference resets run before super.onBackPressed closes the activity, so they are
        // stored on the way out.
        userPrefs.get().setFirstPass(null);
        userPrefs.get().setFirst(false);
        super.onBackPressed();
    }
}
