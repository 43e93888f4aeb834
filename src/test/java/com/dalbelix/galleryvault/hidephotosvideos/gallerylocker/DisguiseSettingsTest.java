/*
 * Robolectric tests for the calculator disguise, the settings screen, changing the PIN or
 * switching to a pattern, and uninstall protection. Each test starts from a vault already set up
 * with PIN 1234 and security answer "rex", with firstTerms set so launches skip past the terms.
 * Screens are driven through Host's click, type and draw helpers, and the screens that open are
 * followed with Host.next. Results are checked in the app's shared preferences, in the package
 * manager's enabled state of the launcher aliases, and in the device policy shadow. Dialog views
 * are found by resolving resource ids by name inside the topmost visible dialog.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.CalculatorActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.ChangePassActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.EverytimePassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.EverytimePattern;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.FirstTimePassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.IconDisguiseAct;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.MainActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.NewPassActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.NewPatternAct;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.SettingsActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.UninstallActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.deviceAdmin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The calculator disguise, settings, changing the lock, uninstall protection. */
@RunWith(RobolectricTestRunner.class)
public class DisguiseSettingsTest {

    /**
     * Ids and launcher alias component names are resolved under this package name, so it must
     * match the app's package.
     */
    private static final String PACKAGE = "com.dalbelix.galleryvault.hidephotosvideos.gallerylocker";

    /**
     * The MainActivity reached by the PIN set-up; it serves as the context for intents that open
     * Settings.
     */
    private Activity main;

    @Before
    public void setUp() {
        Host.registerStandIns();
        main = Host.setUpPin("1234", "rex");
        // The terms were accepted on the first run, so a launch goes on to the lock.
        Host.prefs().edit().putBoolean("firstTerms", true).commit();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void calculatorDisguiseSwapsTheLauncherAndOpensTheVault() {
        // With the disguise on, the calculator also works as a calculator: 12 + 3 shows 15.
        Activity calculator = tryCalculator();
        press(calculator, "oneRel", "twoRel", "addRel", "threeRel", "equalRel");
        assertEquals("15", display(calculator));

        // Cancelling the offer and then turning the switch on offers it again.
        Host.view(calculator, "disGuideCal").performLongClick();
        Activity disguise = Host.next();
        clickInDialog("disguiseECancel");
        Host.click(disguise, "disguiseSwitch");
        clickInDialog("disguiseEnable");
        // Enabling swaps the launcher aliases, turning the Red alias on and the Green alias off,
        // and IcoName records that the disguise is active.
        assertTrue(Host.prefs().getBoolean("IcoName", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivity_Red"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("MainActivity_Green"));

        // Once the disguise is active, a launcher launch lands on the calculator instead of a lock
        // screen.
        calculator = launch();
        assertTrue(calculator instanceof CalculatorActivity);
        // The stored PIN 1234 followed by equals twice opens the vault rather than computing.
        press(calculator, "oneRel", "twoRel", "threeRel", "fourRel", "equalRel", "equalRel");
        assertTrue(Host.next() instanceof MainActivity);
        // A long press on the calculator icon falls back to the ordinary PIN screen.
        Host.view(launch(), "clickCalIcon").performLongClick();
        assertTrue(Host.next() instanceof EverytimePassword);

        // Switching off asks for confirmation; after the positive button, IcoName is cleared and
        // the aliases flip back.
        disguise = fromSettings("disguiseRel");
        Host.click(disguise, "disguiseSwitch");
        confirm();
        assertFalse(Host.prefs().getBoolean("IcoName", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("MainActivity_Red"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivity_Green"));
    }

    @Test
    public void settingsShowTheModeChangeTheQuestionAndOpenTheirScreens() {
        Activity settings = Host.start(new Intent(main, SettingsActivity.class));
        // The vault was set up with a PIN, so the mode line names the password lock.
        assertEquals("Unlock mode: Password Lock", ((TextView) Host.view(settings, "lockType")).getText().toString());
        Host.click(settings, "changeRel");
        Dialog dialog = dialog();
        // Running the looper lets pending layout and selection callbacks finish before the
        // selection is changed, so the later selection is the one reported.
        Host.run(0); // laid out: the spinner reports its first question, as on a device
        ((Spinner) dialogView(dialog, "Security_question")).setSelection(3);
        // Index 3 selects "What is your favorite team?", which becomes the stored Question once
        // the answer is saved.
        Host.run(0);
        ((EditText) dialogView(dialog, "question_edittext")).setText("lions");
        dialogView(dialog, "delete_btn").performClick();
        assertEquals("What is your favorite team?", Host.prefs().getString("Question", ""));

        Activity unlock = launch();
        // The forgot entry on the lock shows the stored question. The right answer empties
        // PASSWORD and sends the user to set a new PIN.
        shadowOf(unlock).clickMenuItem(R.id.action_forgot);
        dialog = dialog();
        assertEquals("What is your favorite team?", ((TextView) dialogView(dialog, "securityQuest")).getText().toString());
        ((EditText) dialogView(dialog, "forgot_answer")).setText("lions");
        dialogView(dialog, "forgotVerify").performClick();
        assertTrue(Host.next() instanceof FirstTimePassword);
        assertEquals("", Host.prefs().getString("PASSWORD", null));

        // Each Settings row is checked by the type of screen it opens.
        assertTrue(fromSettings("unlockRel") instanceof ChangePassActivity);
        assertTrue(fromSettings("disguiseRel") instanceof IconDisguiseAct);
        assertTrue(fromSettings("uninstallRel") instanceof UninstallActivity);
    }

    @Test
    public void aNewPinEnteredTwiceReplacesTheOldOne() {
        // Both entries of 5678 must agree; then the flow returns to Settings and the stored PIN
        // becomes 5678.
        Activity changeLock = fromSettings("unlockRel");
        Host.click(changeLock, "changePass");
        Activity first = Host.next();
        assertTrue(first instanceof NewPassActivity);
        Host.type(first, "5678");
        Host.click(first, "t9_key_enter");
        Activity second = Host.next();
        Host.type(second, "5678");
        Host.click(second, "t9_key_enter");
        assertTrue(Host.next() instanceof SettingsActivity);
        assertEquals("5678", Host.prefs().getString("PASSWORD", null));

        Activity unlock = launch();
        // The old PIN no longer opens anything. cross_remove clears the typed digits, so the new
        // PIN is entered on an empty field.
        Host.type(unlock, "1234");
        assertNull(Host.next());
        Host.click(unlock, "cross_remove");
        Host.type(unlock, "5678");
        assertTrue(Host.next() instanceof MainActivity);
    }

    @Test
    public void aNewPatternDrawnTwiceReplacesThePin() {
        Activity changeLock = fromSettings("unlockRel");
        Host.click(changeLock, "changePat");
        Activity newPattern = Host.next();
        assertTrue(newPattern instanceof NewPatternAct);
        // Dots are numbered row * 3 + column, so 0, 1, 2, 5, 8 is the top row then down the right
        // column, stored as "01258".
        Host.draw(Host.view(newPattern, "patternViewFolder"), 0, 1, 2, 5, 8);
        // Lets the delayed work that follows the first draw run before the second draw is made.
        Host.run(600);
        Host.draw(Host.view(newPattern, "patternViewFolder"), 0, 1, 2, 5, 8);
        Host.run(200);
        assertTrue(Host.next() instanceof SettingsActivity);
        assertEquals("01258", Host.prefs().getString("PATTERN", null));
        // Setting a pattern removes the stored PIN, so only one lock type is left.
        assertNull(Host.prefs().getString("PASSWORD", null));

        Activity unlock = launch();
        // With a pattern stored, a launch lands on the pattern lock instead of the PIN screen.
        assertTrue(unlock instanceof EverytimePattern);
        // A different shape (down the left column, then one step right) starts nothing.
        Host.draw(Host.view(unlock, "patternView"), 0, 3, 6, 7);
        Host.run(400);
        assertNull(Host.next());
        Host.draw(Host.view(unlock, "patternView"), 0, 1, 2, 5, 8);
        Host.run(200);
        assertTrue(Host.next() instanceof MainActivity);
    }

    @Test
    public void uninstallProtectionRequestsTheAdminAndSwitchingOffRemovesIt() {
        // The admin component the app asks for is the deviceAdmin receiver.
        ComponentName admin = new ComponentName(Host.app(), deviceAdmin.class);
        // Activating from the first-run dialog sends an ACTION_ADD_DEVICE_ADMIN request naming
        // that component.
        clickInDialog("uninstallActivate"); // MainActivity's first-run dialog
        assertAdminRequest(admin);
        DevicePolicyManager policy = (DevicePolicyManager) Host.app().getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Marks the admin active, as if the user had accepted the system prompt.
        shadowOf(policy).setActiveAdmin(admin);

        Host.click(Host.start(new Intent(main, SettingsActivity.class)), "uninstallRel");
        // Built with a controller from the started intent so that the same screen can later be
        // paused and resumed.
        ActivityController<UninstallActivity> uninstall =
                Robolectric.buildActivity(UninstallActivity.class, shadowOf(Host.app()).getNextStartedActivity()).setup();
        View protection = Host.view(uninstall.get(), "uninstallSwitch");
        // The switch and the uninstallEnabled flag both follow the active admin.
        assertTrue(((Checkable) protection).isChecked());
        assertTrue(Host.prefs().getBoolean("uninstallEnabled", false));

        // Turning protection off needs confirmation, and then the admin is removed and the flag
        // cleared.
        protection.performClick();
        confirm();
        assertFalse(policy.isAdminActive(admin));
        assertFalse(Host.prefs().getBoolean("uninstallEnabled", true));

        // Turning it on again shows the activation dialog. After the admin is made active, the
        // pause and resume let the screen read the new state.
        protection.performClick();
        clickInDialog("uninstallActivate");
        assertAdminRequest(admin);
        shadowOf(policy).setActiveAdmin(admin);
        uninstall.pause().resume();
        assertTrue(((Checkable) protection).isChecked());
        assertTrue(Host.prefs().getBoolean("uninstallEnabled", false));

        // Removed in the system's settings: the screen, opened again, offers to turn it back on.
        policy.removeActiveAdmin(admin);
        // A screen opened after the admin was removed elsewhere shows protection off and clears
        // the flag. Switching it on requests the admin again.
        protection = Host.view(fromSettings("uninstallRel"), "uninstallSwitch");
        assertFalse(Host.prefs().getBoolean("uninstallEnabled", true));
        protection.performClick();
        clickInDialog("uninstallActivate");
        assertAdminRequest(admin);
    }

    @Test
    public void aConfirmationThatDoesNotMatchKeepsTheOldPin() {
        // The confirmation 5679 differs from the first entry 5678, so the toast shows, nothing
        // opens and 1234 stays stored.
        Host.click(fromSettings("unlockRel"), "changePass");
        Activity first = Host.next();
        Host.type(first, "5678");
        Host.click(first, "t9_key_enter");
        Activity second = Host.next();
        Host.type(second, "5679");
        Host.click(second, "t9_key_enter");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        assertNull(Host.next());
        assertEquals("1234", Host.prefs().getString("PASSWORD", null));
    }

    /** The PIN field takes nine digits at most, so the calculator disguise reads every PIN stored. */
    @Test
    public void aTenthPinDigitIsNotTakenSoTheCalculatorOpensWithThePin() {
        Host.click(fromSettings("unlockRel"), "changePass");
        // Both the new-PIN screen and its confirmation receive eleven digits, but only nine are
        // taken, so 987654321 is stored.
        for (int entry = 0; entry < 2; entry++) {
            Activity keyboard = Host.next();
            Host.type(keyboard, "98765432109");
            Host.click(keyboard, "t9_key_enter");
        }
        assertEquals("987654321", Host.prefs().getString("PASSWORD", null));

        Activity calculator = tryCalculator();
        // The nine stored digits and equals twice open the vault, just as the four-digit PIN does.
        press(calculator, "nineRel", "eightRel", "sevenRel", "sixRel", "fiveRel", "fourRel", "threeRel", "twoRel", "oneRel", "equalRel", "equalRel");
        assertTrue(Host.next() instanceof MainActivity);
    }

    /** A stray dot, as an operand or as the whole display, only makes the calculator say so. */
    @Test
    public void aStrayDotIsAWrongQueryNotACrash() {
        Activity calculator = tryCalculator();
        // Two dots then + is no number, so a toast appears instead of an exception.
        press(calculator, "dotRel", "dotRel", "addRel");
        assertEquals("Wrong query entered. Try again.", ShadowToast.getTextOfLatestToast());
        // After emptyRel clears the display, 5 + . = leaves just "." on the display.
        press(calculator, "emptyRel", "fiveRel", "addRel", "dotRel", "equalRel");
        assertEquals(".", display(calculator));
    }

    /** Turns the disguise switch on in Settings and takes the calculator tour; returns the calculator. */
    private Activity tryCalculator() {
        // The disguise switch shows a dialog whose OK opens the calculator, and then a tour dialog
        // is closed with its try button.
        Host.click(fromSettings("disguiseRel"), "disguiseSwitch");
        clickInDialog("disguiseOk");
        Activity calculator = Host.next();
        clickInDialog("haveTryBut");
        return calculator;
    }

    /** Opens Settings and taps one of its rows; returns the screen that opens. */
    private Activity fromSettings(String row) {
        // A fresh Settings screen each time, so the test does not depend on which screen is
        // currently in front.
        Host.click(Host.start(new Intent(main, SettingsActivity.class)), row);
        return Host.next();
    }

    /** A launch from the launcher, up to the lock screen it lands on (terms, then the router). */
    private static Activity launch() {
        // The first screen started is an intermediate step, so the second Host.next is the lock
        // that the launch reaches.
        Host.start(Host.launcherIntent());
        Host.next();
        return Host.next();
    }

    private static void assertAdminRequest(ComponentName admin) {
        // getNextStartedActivity takes the intent off the queue, so each request is checked
        // exactly once.
        Intent request = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
    }

    private static void press(Activity calculator, String... keys) {
        for (String key : keys) {
            Host.click(calculator, key);
        }
    }

    private static String display(Activity calculator) {
        return ((TextView) Host.view(calculator, "operationTextView")).getText().toString();
    }

    private static View dialogView(Dialog dialog, String idName) {
        // Ids are resolved by name at run time, so the same helper serves every dialog layout.
        return dialog.findViewById(Host.app().getResources().getIdentifier(idName, "id", PACKAGE));
    }

    /** The dialog on top: the last one shown that still shows, the vault grid's reload progress aside (it takes no taps). */
    private static Dialog dialog() {
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Later dialogs in shown order replace earlier ones, but hidden dialogs and progress
            // dialogs are skipped. If none is showing, null is returned.
            top = dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : top;
        }
        return top;
    }

    private static void clickInDialog(String idName) {
        dialogView(dialog(), idName).performClick();
    }

    /** Taps the positive button of the alert that shows; its listener runs from the looper. */
    private static void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(0);
    }

    private static int state(String alias) {
        // A component never changed reads as COMPONENT_ENABLED_STATE_DEFAULT, so the asserts also
        // prove that both aliases were set explicitly.
        return Host.app().getPackageManager().getComponentEnabledSetting(new ComponentName(PACKAGE, PACKAGE + "." + alias));
    }

    /** Draws the dots (row * 3 + column) on a laid-out pattern view with one finger. */}
