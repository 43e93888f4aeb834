/*
 * Final step of first-time setup: the user picks a security question, types an answer, and Done
 * turns the pending first password into the stored one. setupViews finds the views and fills the
 * spinner, and setupListeners wires them; every callback reads and writes the lazily injected
 * SecurityPreferences session. On Android M and later, Done requires both storage permissions.
 * Without them it opens a dialog whose rows either request those permissions or device admin, or
 * show a checked box once granted. onResume keeps the hidden vault folder and the dialog rows in
 * step with the current grant state, and back either closes that dialog or discards the pending
 * password.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.lock.prefs.SecurityPreferences;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.MainActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.deviceAdmin;

import dagger.Lazy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewEmailVerification extends AppCompatActivity {
  /**
   * Stays null until inject() in onCreate; the callbacks, the back press and onResume all run
   * after that and read it through get().
   */
  Lazy<SecurityPreferences> session;
  Spinner questionSpinner;
  ArrayAdapter<String> questionAdapter;
  TextView doneButton;
  EditText answerInput;
  /**
   * Backs the spinner adapter; spinner positions index straight into this list, so its order is
   * the order shown.
   */
  List<String> questions ;
  /**
   * Last chosen question text; each selection also writes it to the session.
   */
  String selectedQuestion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These flags let this setup screen show and stay on above the keyguard, fullscreen, with
        // the screen kept awake.
        if(getWindow()!=null){
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        setContentView(R.layout.email_varification);

        // Runs in onCreate, before any listener, back press or onResume can touch session.
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);

        // showPermissionDialog and onResume read admin state from these two fields to decide which
        // uninstall row to show.
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, deviceAdmin.class);

        // Order matters: setupListeners attaches to the views that setupViews looks up.
        setupViews();
        setupListeners();
    }


    @Override
    public void onBackPressed() {
        // Backing out discards the pending password and clears the first flag; back that only
        // closes the dialog keeps both, since this screen stays.
        if (permissionDialog == null || !permissionDialog.isShowing()) {
            session.get().setFirstPass(null);
            session.get().setFirst(false);
        }
        if (permissionDialog != null) {
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

private void setupListeners(){
    doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        saveAndContinue();
      }
    });
    // Hides the soft keyboard when the answer field loses focus, using that field's window token.
    answerInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus){
          hideKeyboard(v);
        }
      }
    });
    // A Spinner reports its initial position 0 once laid out, so the first question is stored in
    // the session even if the user never opens the list.
    questionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Get the TextView within the Spinner and set its text color to white
        TextView selectedTextView = (TextView) parent.getChildAt(0);
        // The closed spinner shows its selection as child 0; white text matches the white tint put
        // on the spinner background in setupViews.
        selectedTextView.setTextColor(Color.WHITE);

        String selectedItem = parent.getItemAtPosition(position).toString();
        // Positions map directly into questions. Example: position 3 gives "What is your favorite
        // team?", written to the session at once, before Done is tapped.
        selectedQuestion = questions.get(position);
        session.get().setQuestion(selectedQuestion);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }
  private void setupViews(){
    questionSpinner = (Spinner)findViewById(R.id.Security_question);
    int color = getResources().getColor(R.color.white);
    // SRC_ATOP colours only the background's drawn pixels white, so its shape stays the same.
    questionSpinner.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    answerInput = (EditText)findViewById(R.id.question_edittext);
    doneButton = (TextView)findViewById(R.id.done_btn);
    questions= new ArrayList<>();
    questions.add("What is your pet’s name?");
    questions.add("What is your favorite _____?");
    questions.add("What was your childhood nickname?");
    questions.add("What is your favorite team?");
    questions.add("What is your favorite movie?");
    questions.add("What was your favorite food as a child?");
    questions.add("Who is your childhood sports hero?");
    questions.add("In what city was your first job?");

    // simple_spinner_item renders the closed spinner; simple_spinner_dropdown_item renders each
    // row of the open list.
    questionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, questions);
    questionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    questionSpinner.setAdapter(questionAdapter);
  }
  /**
   * On M and later the permission check comes first. Example: with storage denied, even a filled
   * answer only opens the dialog; with both grants and a blank answer, only the "Enter your
   * security question first" toast appears and firstPass stays pending.
   */
  private void saveAndContinue(){
    if (VERSION.SDK_INT >= VERSION_CODES.M) {
      int read = ContextCompat.checkSelfPermission(this,
              Manifest.permission.READ_EXTERNAL_STORAGE);
      int write = ContextCompat.checkSelfPermission(this,
              Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (read == PERMISSION_GRANTED && write == PERMISSION_GRANTED) {
        if (!answerInput.getText().toString().isEmpty()) {
        // Password and answer are written before MainActivity is started, so they are in place
        // when it opens.
        session.get().setPassword( session.get().getFirstPass());
        session.get().setFirstPass(null);
        // Creates the hidden vault folder in app-internal storage. One mkdir level is enough
        // because getFilesDir already exists.
        File file = new File(getFilesDir() + "/.TheGalleryVault");
        if (!file.exists()) file.mkdir();
            if (!answerInput.getText().toString().isEmpty()) {
              session.get().setAnswer(answerInput.getText().toString());
              Intent intent = new Intent(NewEmailVerification.this, MainActivity.class);
              // CLEAR_TOP together with finishAffinity removes this and earlier setup screens of
              // the task, so back from MainActivity cannot return here. setFirst(true) runs after
              // startActivity, but the new activity only starts after this click callback returns,
              // so it sees the flag.
              startActivity(intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP));
              session.get().setFirst(true);
                finishAffinity();
            } else {
                Toast.makeText(this, "Email is not Valid", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Enter your security question first", Toast.LENGTH_SHORT).show();
        }
      }

      else {
        showPermissionDialog();
      }
    } else {
      // Below M, storage permissions are granted at install time, so only the answer is checked.
      if (!answerInput.getText().toString().isEmpty()) {
      session.get().setPassword( session.get().getFirstPass());
      session.get().setFirstPass(null);
      File file = new File(getFilesDir() + "/.TheGalleryVault");
      if (!file.exists()) file.mkdir();
          if (!answerInput.getText().toString().isEmpty()) {
            session.get().setAnswer(answerInput.getText().toString());
            Intent intent = new Intent(NewEmailVerification.this, MainActivity.class);
            startActivity(intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP));
            session.get().setFirst(true);
              finishAffinity();
          } else {
            Toast.makeText(this, "Email is not Valid", Toast.LENGTH_SHORT).show();
          }
      } else {
        Toast.makeText(this, "Enter your security question first", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Both grants are needed: read granted with write denied returns false.
   */
  private boolean hasStoragePermissions() {
    int read = ContextCompat.checkSelfPermission(this,
            Manifest.permission.READ_EXTERNAL_STORAGE);
    int write = ContextCompat.checkSelfPermission(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);


    boolean storPermis;
    if (read == PERMISSION_GRANTED && write == PERMISSION_GRANTED) {
      storPermis = true;
    } else {
      storPermis = false;
    }

    return storPermis;
  }

  /**
   * The dialog and its widgets are kept as fields so that onResume and onBackPressed can update or
   * dismiss the dialog after it is shown.
   */
  DevicePolicyManager devicePolicyManager;
  ComponentName adminComponent;
  AlertDialog permissionDialog;
  AlertDialog.Builder dialogBuilder;
  ImageView closeButton;
  TextView uninstallAllowView, readWriteAllowView;
  CheckBox uninstallCheckBox, readWriteCheckBox;

  /**
   * Each call inflates a fresh layout and replaces permissionDialog and the row fields. Each row
   * shows either a tappable allow text or a checked box, chosen from the current grant state.
   */
  private void showPermissionDialog() {
    View dialogView = null;
    LayoutInflater inflater =
            (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) {
      dialogView = inflater.inflate(R.layout.start_permis_dialog, null);

      uninstallAllowView = dialogView.findViewById(R.id.uninstallAllow);
      readWriteAllowView = dialogView.findViewById(R.id.readWriteAllow);
      readWriteCheckBox = dialogView.findViewById(R.id.readWCheckBox);
      uninstallCheckBox = dialogView.findViewById(R.id.unPerCheckBox);
      readWriteAllowView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (VERSION.SDK_INT >= VERSION_CODES.M) {
            // Request code 10. The rows are refreshed in onResume, which runs again once the
            // system permission prompt closes.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
          }
        }
      });
      uninstallAllowView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Opens the system screen that asks to make deviceAdmin an active admin, with the
          // explanation from unins_dialog_text. On return, onResume updates the row and stores the
          // admin flags.
          Intent intent = new Intent(
                  DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
          intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                  adminComponent);
          intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                  getString(R.string.unins_dialog_text));
          startActivityForResult(intent, 26);
        }
      });
      // The box mirrors the real grant: any tap is undone by resetting it from
      // hasStoragePermissions, so the user cannot toggle it by hand.
      readWriteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          if (hasStoragePermissions()) {
            readWriteCheckBox.setChecked(true);
          } else {
            readWriteCheckBox.setChecked(false);
          }
        }
      });
      // Same mirror for device admin: the box only stays checked while isAdminActive is true.
      uninstallCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          if (devicePolicyManager != null && devicePolicyManager.isAdminActive(adminComponent)) {
            uninstallCheckBox.setChecked(true);
          } else {
            uninstallCheckBox.setChecked(false);
          }
        }
      });
    }
    dialogBuilder =
            new AlertDialog.Builder(NewEmailVerification.this);
    // Cancelable lets back or a tap outside dismiss the dialog, after which onBackPressed sees it
    // as not showing.
    dialogBuilder.setCancelable(true);
    try {
      dialogBuilder.setView(dialogView);
      permissionDialog = dialogBuilder.create();
      if (permissionDialog.getWindow() != null) {
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (dialogView != null) {
      closeButton = dialogView.findViewById(R.id.closeDialog);

      // An already active admin is also recorded in the session as uninstallEnabled and
      // firstUnDialog, the same flags onResume sets.
      if (devicePolicyManager != null && devicePolicyManager.isAdminActive(adminComponent)) {
        session.get().setUninstallEnabled(true);
        session.get().setFirstUnDialog(true);
        uninstallAllowView.setVisibility(View.GONE);
        uninstallCheckBox.setVisibility(View.VISIBLE);
        uninstallCheckBox.setChecked(true);
      } else {
        // With no DevicePolicyManager, neither branch runs and the uninstall row keeps its layout
        // visibility.
        if (devicePolicyManager != null && !devicePolicyManager.isAdminActive(adminComponent)) {
          uninstallAllowView.setVisibility(View.VISIBLE);
          uninstallCheckBox.setVisibility(View.GONE);
        }
      }
      if (hasStoragePermissions()) {
        readWriteCheckBox.setVisibility(View.VISIBLE);
        readWriteCheckBox.setChecked(true);
        readWriteAllowView.setVisibility(View.GONE);
      } else {
        readWriteAllowView.setVisibility(View.VISIBLE);
        readWriteCheckBox.setVisibility(View.GONE);
      }
      closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          permissionDialog.dismiss();
        }
      });
    }
    permissionDialog.show();
  }

  public void hideKeyboard(View view) {
    InputMethodManager inputMethodManager =(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }
  /**
   * Runs again after each return from the permission or admin screens, so grants take effect here:
   * folder creation, the session admin flags and, only while the dialog is showing, the row
   * visibility.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (VERSION.SDK_INT >= VERSION_CODES.M) {
      int write = ContextCompat.checkSelfPermission(this,
              Manifest.permission.WRITE_EXTERNAL_STORAGE);
      int read = ContextCompat.checkSelfPermission(this,
              Manifest.permission.READ_EXTERNAL_STORAGE);
      if (write == PERMISSION_GRANTED && read == PERMISSION_GRANTED) {
        File file = new File(getFilesDir() + "/.TheGalleryVault");
        if (!file.exists()) file.mkdir();
      }
      // The admin flags are written on every resume while admin is active, whether or not the
      // dialog is showing.
      if (devicePolicyManager != null &&
              devicePolicyManager.isAdminActive(adminComponent)) {
        session.get().setUninstallEnabled(true);
        session.get().setFirstUnDialog(true);
        if (permissionDialog != null)
          if (permissionDialog.isShowing())
            if (uninstallAllowView != null && uninstallCheckBox != null) {
              uninstallAllowView.setVisibility(View.GONE);
              uninstallCheckBox.setVisibility(View.VISIBLE);
              uninstallCheckBox.setChecked(true);
            }
      } else if (devicePolicyManager != null &&
              !devicePolicyManager.isAdminActive(adminComponent)) {
        if (permissionDialog != null)
          if (permissionDialog.isShowing())
            if (uninstallAllowView != null && uninstallCheckBox != null) {
              uninstallAllowView.setVisibility(View.VISIBLE);
              uninstallCheckBox.setVisibility(View.GONE);
            }
      }
      if (hasStoragePermissions()) {
        if (permissionDialog != null) {
          if (permissionDialog.isShowing()) {
            if (readWriteCheckBox != null && readWriteAllowView != null) {
              readWriteCheckBox.setVisibility(View.VISIBLE);
              readWriteCheckBox.setChecked(true);
              readWriteAllowView.setVisibility(View.GONE);
            }
          }
        }
      } else {
        if (permissionDialog != null &&
                permissionDialog.isShowing()) {
          if (readWriteCheckBox != null && readWriteAllowView != null) {
            readWriteAllowView.setVisibility(View.VISIBLE);
            readWriteCheckBox.setVisibility(View.GONE);
          }
        }
      }
    } else {
      // Below M the folder is created without any permission check.
      File file = new File(getFilesDir() + "/.TheGalleryVault");
      if (!file.exists()) file.mkdir();
    }
  }
}
