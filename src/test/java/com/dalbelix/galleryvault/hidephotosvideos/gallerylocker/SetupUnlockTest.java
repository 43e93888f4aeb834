/*
 * Robolectric tests that walk the app's first-run and unlock flows through Host, as a user would.
 * Each test starts screens from intents, taps views by id name, advances the main looper, and
 * takes the activity the app asked to start next. Assertions then check the preferences file,
 * toasts, dialogs, files and the Room database. setUp registers the media store provider before
 * each test and tearDown clears the static state a test leaves behind. waitFor polls for work the
 * app does off the main thread, such as loading the privacy text and creating folders.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.ChooseLockType;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.EverytimePassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.EverytimePattern;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.FirstTimePassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.FirstTimePattern;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.MainActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.SplashScreen;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.TermsConditions;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryRoomDatabase;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.NewEmailVerification;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.SecondaryPassword;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Accepting the terms, the privacy text, the splash, setting and opening the lock. */
@RunWith(RobolectricTestRunner.class)
public class SetupUnlockTest {

    @Before
    public void setUp() {
        // Lets queries to MediaStore.AUTHORITY resolve to Host's provider while the test runs.
        Host.registerStandIns();
    }

    @After
    public void tearDown() {
        // Waits for queued AsyncTasks, closes and drops the database singleton, and clears the
        // event bus, ViewModel factory and FileProvider roots, so the next test does not start on
        // this test's database or subscribers.
        Host.reset();
    }

    @Test
    public void scrollingTicksTheBoxAndStartIsRememberedSoLaterLaunchesSkipTheTerms() {
        // On a fresh install the manifest's launcher entry shows TermsConditions first.
        Activity terms = Host.start(Host.launcherIntent());
        assertTrue(terms instanceof TermsConditions);
        TextView text = (TextView) Host.view(terms, "privacyScrollText");
        // The privacy text arrives after the screen opens, so the looper is pumped until the
        // TextView is non-empty.
        waitFor(() -> text.length() > 0);
        ScrollView scroll = (ScrollView) Host.view(terms, "scrollEnd");
        // Lets pending main-looper work run before scrolling.
        Host.run(100);
        // Scrolling by the child's full height reaches the bottom of the text.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // The frame after a scroll tells the tree's scroll listeners; Robolectric draws no frame.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        // The box is ticked by the app's own scroll listener, not by the test.
        assertTrue(((CheckBox) Host.view(terms, "checkbox")).isChecked());

        Host.click(terms, "btn_start");
        // Start stores firstTerms in the preferences file, and the app reads it on the next
        // launch.
        assertTrue(Host.prefs().getBoolean("firstTerms", false));
        assertTrue(Host.next() instanceof SplashScreen);

        // On a second launch the launcher screen forwards at once, straight to ChooseLockType,
        // with no terms screen and no splash.
        assertTrue(forwarded(Host.launcherIntent()) instanceof ChooseLockType);
    }

    @Test
    public void privacyTextComesFromTheAssetOnTheTermsAndInMainActivityAndTheLinkOpensThePolicy() throws Exception {
        String privacy;
        try (InputStream in = Host.app().getAssets().open("privacy_s.txt")) {
            // Expected text is built the same way on both sides: newlines are stripped, HTML is
            // rendered, then trimmed, so layout whitespace in the asset does not break the
            // comparison.
            privacy = Html.fromHtml(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\n", "")).toString().trim();
        }
        Activity terms = Host.start(Host.launcherIntent());
        TextView text = (TextView) Host.view(terms, "privacyScrollText");
        waitFor(() -> text.length() > 0);
        assertEquals(privacy, text.getText().toString().trim());
        Host.click(terms, "privacyText");
        // getNextStartedActivity removes this intent from the queue, so the next() calls inside
        // setUpPin do not pick up the link.
        Intent link = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Host.app().getString(R.string.privacy_link), link.getDataString());

        // A full PIN set-up is the only path to a MainActivity here.
        Activity main = Host.setUpPin("1234", "Rex");
        Host.click(main, "privacyIco");
        // The privacy icon opens a dialog, read through the most recent dialog Robolectric
        // recorded.
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.privacyData);
        waitFor(() -> shown.length() > 0);
        assertEquals(privacy, shown.getText().toString().trim());
    }

    @Test
    public void splashOpensChooseLockTypeAfterFourAndAHalfSeconds() {
        Activity splash = Host.start(new Intent(Host.app(), SplashScreen.class));
        // After 4400 ms nothing has started. 100 ms more reaches 4500 ms, and ChooseLockType
        // opens.
        Host.run(4400);
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        Host.run(100);
        assertTrue(Host.next() instanceof ChooseLockType);
        // The splash also finishes itself, so Back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void chooseLockTypeOpensTheChosenSetUpAndMakesTheThreeFolders() {
        Activity choose = Host.start(new Intent(Host.app(), ChooseLockType.class));
        Host.click(choose, "password_text");
        Host.click(choose, "next_btn");
        assertTrue(Host.next() instanceof FirstTimePassword);

        choose = Host.start(new Intent(Host.app(), ChooseLockType.class));
        Host.click(choose, "pattern_text");
        Host.click(choose, "next_btn");
        assertTrue(Host.next() instanceof FirstTimePattern);

        // The folder rows are written off the main thread, so folders() is polled until all three
        // names appear.
        waitFor(() -> folders().containsAll(List.of("01", "02", "03")));
    }

    @Test
    public void pinIsEnteredTwiceThenQuestionAnswerAndStorageAccessOpenTheVault() {
        Activity screen = Host.start(new Intent(Host.app(), FirstTimePassword.class));
        Host.type(screen, "2580");
        Host.click(screen, "t9_key_enter");
        screen = Host.next();
        assertTrue(screen instanceof SecondaryPassword);
        Host.type(screen, "2580");
        Host.click(screen, "t9_key_enter");
        screen = Host.next();
        assertTrue(screen instanceof NewEmailVerification);

        // Done without storage access asks for it.
        Host.click(screen, "done_btn");
        // The dialog's allow button asks for storage permissions. The request is recorded on the
        // shadow and is not answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.readWriteAllow).performClick();
        assertTrue(List.of(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The grant is made after the request, as a user's tap would, so the next Done finds
        // storage access.
        shadowOf(Host.app()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onBackPressed(); // only closes the dialog: the PIN entered stays

        // Done on an empty answer only says so; then the answer completes the set-up.
        Host.click(screen, "done_btn");
        // The empty answer is refused before anything is saved: there is no stored PIN and no next
        // screen.
        assertEquals("Enter your security question first", ShadowToast.getTextOfLatestToast());
        assertNull(Host.prefs().getString("PASSWORD", null));
        assertNull(Host.next());
        ((EditText) Host.view(screen, "question_edittext")).setText("Rex");
        Host.click(screen, "done_btn");

        // With both the answer and the permissions in place, Done saves the PIN, question, answer
        // and FIRST flag, then opens the vault.
        assertTrue(Host.next() instanceof MainActivity);
        assertEquals("2580", Host.prefs().getString("PASSWORD", null));
        assertEquals("What is your pet’s name?", Host.prefs().getString("Question", null));
        assertEquals("Rex", Host.prefs().getString("ANSWER", null));
        assertTrue(Host.prefs().getBoolean("FIRST", false));
        assertTrue(new File(Host.app().getFilesDir(), ".TheGalleryVault").isDirectory());
    }

    @Test
    public void patternDrawnTwiceIsStoredThenTheQuestionStepOpensTheVault() {
        // Dots are numbered row * 3 + column, so 0, 3, 6, 7, 8 runs down the left column and
        // across the bottom. The stored value is those indices joined: "03678".
        assertTrue(Host.setUpPattern("Rex", 0, 3, 6, 7, 8) instanceof MainActivity);
        assertEquals("03678", Host.prefs().getString("PATTERN", null));
        assertEquals("Rex", Host.prefs().getString("ANSWER", null));
        assertTrue(Host.prefs().getBoolean("FIRST", false));
    }

    @Test
    public void rightPinOpensTheVaultAndAWrongOneDoesNot() {
        Host.setUpPin("2580", "Rex");
        // Once a lock is saved, ChooseLockType forwards to the unlock screen for that lock type
        // instead of showing its choices.
        Activity unlock = forwarded(new Intent(Host.app(), ChooseLockType.class));
        assertTrue(unlock instanceof EverytimePassword);
        // No enter tap follows: four digits are enough to trigger the check. A wrong code opens
        // nothing.
        Host.type(unlock, "1111");
        assertNull(Host.next());
        Host.click(unlock, "cross_remove");
        Host.type(unlock, "2580");
        assertTrue(Host.next() instanceof MainActivity);
    }

    @Test
    public void rightPatternOpensTheVaultAndAWrongOneIsShownWrong() {
        Host.setUpPattern("Rex", 0, 4, 8);
        Activity unlock = forwarded(new Intent(Host.app(), ChooseLockType.class));
        assertTrue(unlock instanceof EverytimePattern);
        Host.run(0);
        // The anti-diagonal 2, 4, 6 is drawn against the stored diagonal 0, 4, 8.
        Host.draw(Host.view(unlock, "patternView"), 2, 4, 6);
        Host.run(100);
        assertEquals("Wrong Pattern", ShadowToast.getTextOfLatestToast());
        assertNull(Host.next());
        Host.draw(Host.view(unlock, "patternView"), 0, 4, 8);
        Host.run(100);
        assertTrue(Host.next() instanceof MainActivity);
    }

    @Test
    public void rightAnswerClearsTheLockAndOpensSetUpAgainAWrongOneSaysSo() {
        Host.setUpPin("2580", "Rex");
        Activity unlock = forwarded(new Intent(Host.app(), ChooseLockType.class));
        Dialog forgot = forgot(unlock, "Max");
        // A wrong answer leaves the lock in place and shows a toast. The same dialog is then
        // reused for the right answer.
        assertEquals("Wrong Answer.", ShadowToast.getTextOfLatestToast());
        ((EditText) forgot.findViewById(R.id.forgot_answer)).setText("Rex");
        forgot.findViewById(R.id.forgotVerify).performClick();
        assertTrue(Host.next() instanceof FirstTimePassword);
        // The right answer blanks the stored PIN to an empty string rather than removing the key,
        // then reopens PIN set-up.
        assertEquals("", Host.prefs().getString("PASSWORD", null));

        // The same test then sets a pattern lock, so the forgot path is covered for both lock
        // types.
        Host.setUpPattern("Rex", 0, 4, 8);
        unlock = forwarded(new Intent(Host.app(), ChooseLockType.class));
        assertTrue(unlock instanceof EverytimePattern);
        forgot(unlock, "Rex");
        assertTrue(Host.next() instanceof FirstTimePattern);
        assertEquals("", Host.prefs().getString("PATTERN", null));
    }

    /** Starts a screen that forwards at once; returns the screen it opens. */
    private static Activity forwarded(Intent intent) {
        // The forwarding screen is started only so that it issues its own start request, and
        // next() returns the screen it opened.
        Host.start(intent);
        return Host.next();
    }

    /** Opens the unlock screen's forgot menu and answers the question. */
    private static Dialog forgot(Activity unlock, String answer) {
        // The forgot dialog opens from the options menu item, not from a view on the screen.
        shadowOf(unlock).clickMenuItem(R.id.action_forgot);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.forgot_answer)).setText(answer);
        dialog.findViewById(R.id.forgotVerify).performClick();
        return dialog;
    }

    /** Draws through the given dots (row * 3 + column) of the screen's pattern view with one finger. */
    /** The names in folder_table. */
    private static List<String> folders() {
        List<String> names = new ArrayList<>();
        // Reads the table with raw SQL through Room's open helper. getInstance opens the database
        // if the test has not opened it yet, and the cursor is closed by try-with-resources.
        try (Cursor cursor = GalleryRoomDatabase.getInstance(Host.app()).getOpenHelper().getReadableDatabase()
                .query("SELECT folder_Name FROM folder_table")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    /** Runs the main looper until the condition holds; background work runs on its own threads meanwhile. */
    private static void waitFor(Supplier<Boolean> condition) {
        // Each round runs 10 ms of looper time and sleeps 5 ms of real time. The sleep matters
        // because idleFor only moves the looper clock, while background threads need wall time.
        // The cap is 1000 rounds: about 10 s of looper time and at least 5 s of real time.
        for (int i = 0; i < 1000 && !condition.get(); i++) {
            Host.run(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(condition.get());
    }
}
