/*
 * Robolectric tests of the vault's folder screen: the grid of folder cards with their counts and
 * lock marks, each card's popup menu (lock, rename, move, unhide, delete), the floating button
 * that makes folders, and the navigation drawer. Each test first builds the vault directly,
 * writing files under the vault directory with gallery_table rows and adding folder_table rows,
 * some of them locked, before Host sets up a PIN or pattern and MainActivity opens. The app's
 * database and file work runs on worker threads, so checks wait through until, which idles the
 * main looper and polls. Screen changes go through go, which calls lifecycle methods in system
 * order. Results are read from the grid's views, the files on disk and raw SQL on the Room
 * database.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.MovetoFolder;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.SelectedFolder;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.SettingsActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryDao;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryFile;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryFolderModel;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryRoomDatabase;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The vault's folder grid, a folder's menu and the drawer, run from the
 * MainActivity that the lock set-up opens, on files hidden in the vault as MovetoFolder stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    /**
     * Reassigned whenever the test returns to a new MainActivity, so grid(), cards() and totals()
     * always read the current screen.
     */
    private Activity main;

    @After
    public void tearDown() {
        // Runs after every test so that no state is carried into the next one.
        Host.reset();
    }

    @Test
    public void folderGridShowsCountsLocksAndTotalsAndTheFloatingButtonMakesAFolder() throws Exception {
        // Two images in 01, one video in 02, and a document in Trips, which is then marked locked.
        hide("01", "a.jpg", "image");
        hide("01", "b.jpg", "image");
        hide("02", "c.mp4", "video");
        hide("Trips", "d.pdf", "other");
        folders("!Trips");
        openWithPin();
        // Built-in folders 01, 02 and 03 show as My Pictures, My Videos and My Documents. The
        // document counts on the Trips card, not on My Documents, yet the totals still count it as
        // other: 2 images, 1 video, 1 other.
        assertEquals(List.of("My Pictures 2", "My Videos 1", "My Documents 0", "Trips 1 locked"), cards());
        until("the totals", () -> totals().equals("2 1 1"));

        Host.click(main, "activity_main_rfab");
        clickText(Host.view(main, "activity_main_rfal"), "New Folder");
        ((EditText) dialogView("name_new_folder_dialogue")).setText("Work");
        dialogView("ok_btn").performClick();
        until("the new card", () -> cards().contains("Work 0"));
        assertTrue(vault("Work").isDirectory());
        // The new folder gets both a directory and an unlocked row.
        assertEquals(List.of("01:0", "02:0", "03:0", "Trips:1", "Work:0"), folderRows());
    }

    @Test
    public void aLockedFolderAsksForThePinBeforeItOpensAndTheMenuLocksAndUnlocksIt() throws Exception {
        hide("Trips", "d.pdf", "other");
        folders("Trips");
        openWithPin();
        card("Trips").performClick();
        // While Trips is unlocked, tapping its card opens it at once.
        back(opened("Trips"));

        // Locking asks for the PIN first; after the PIN the row becomes locked and the folder
        // opens.
        menu("Trips", "folPassword");
        assertEquals(View.VISIBLE, Host.view(main, "passLockConfirm").getVisibility());
        Host.type(main, "1234");
        until("the lock row", () -> folderRows().contains("Trips:1"));
        back(opened("Trips"));
        assertEquals(List.of("My Pictures 0", "My Videos 0", "My Documents 0", "Trips 1 locked"), cards());
        // A lock prompt begun for My Pictures and backed out of leaves it unchanged.
        menu("My Pictures", "folPassword");
        main.onBackPressed();
        waitForGrid();

        card("Trips").performClick();
        assertEquals(View.VISIBLE, Host.view(main, "passLockConfirm").getVisibility());
        // A second with the prompt up and nothing started shows the folder does not open without
        // the PIN.
        Host.run(1000);
        assertEquals(null, shadowOf(Host.app()).peekNextStartedActivity());
        Host.type(main, "1234");
        back(opened("Trips"));
        // Opening a locked folder leaves its row unchanged.
        assertEquals(List.of("01:0", "02:0", "03:0", "Trips:1"), folderRows());

        // The same menu entry on a locked folder unlocks it after the PIN.
        menu("Trips", "folPassword");
        Host.type(main, "1234");
        until("the unlocked row", () -> folderRows().contains("Trips:0"));
        back(opened("Trips"));
        assertEquals("Trips 1", cards().get(3));
    }

    @Test
    public void renameThenUnhideAllPutsTheFilesBackWhereTheyCameFrom() throws Exception {
        // Renaming moves the directory to the new name and rewrites both rows' folder and vault
        // path, while keeping the original paths.
        File photo = hide("Trips", "e.jpg", "image");
        File paper = hide("Trips", "d.pdf", "other");
        folders("Trips");
        openWithPin();

        menu("Trips", "folRename");
        ((EditText) dialogView("renameEditText")).setText("Holiday");
        dialogView("renameOk").performClick();
        until("the renamed card", () -> cards().contains("Holiday 2"));
        assertFalse(vault("Trips").exists());
        until("the renamed rows", () -> rows().equals(List.of(
                "Holiday " + new File(vault("Holiday"), "d.pdf") + " <- " + paper,
                "Holiday " + new File(vault("Holiday"), "e.jpg") + " <- " + photo)));
        assertEquals(List.of("01:0", "02:0", "03:0", "Holiday:0"), folderRows());

        // With the files' folder gone they stay hidden; with it back, they come out.
        assertTrue(photo.getParentFile().delete());
        // With the original directory deleted just before, unhide leaves both files in the vault.
        // Once the directory exists again, the files return with their contents and their rows are
        // dropped.
        menu("Holiday", "folUnhide");
        dialogView("unhide_btn").performClick();
        waitForGrid();
        assertEquals(2, vault("Holiday").list().length);
        photo.getParentFile().mkdirs();
        menu("Holiday", "folUnhide");
        dialogView("unhide_btn").performClick();
        until("the files back", () -> rows().isEmpty() && cards().contains("Holiday 0"));
        // The contents are the file names, as hide writes them, which proves these are the same
        // files.
        assertEquals("e.jpg", new String(Files.readAllBytes(photo.toPath())));
        assertEquals("d.pdf", new String(Files.readAllBytes(paper.toPath())));
        assertEquals(0, vault("Holiday").list().length);
    }

    @Test
    public void moveAllToAnotherFolderThenDeleteThatFolder() throws Exception {
        File photo = hide("01", "a.jpg", "image");
        hide("Trips", "d.pdf", "other");
        folders("Trips");
        openWithPin();

        // Moving everything from My Pictures to Trips copies a.jpg into Trips and points its row
        // there, keeping its original path.
        moveInto(moveScreen("My Pictures"), "Trips");
        assertEquals(List.of("My Pictures 0", "My Videos 0", "My Documents 0", "Trips 2"), cards());
        assertEquals("a.jpg", new String(Files.readAllBytes(new File(vault("Trips"), "a.jpg").toPath())));
        until("the moved row", () -> rows().contains("Trips " + new File(vault("Trips"), "a.jpg") + " <- " + photo));
        assertEquals(2, rows().size());

        // Deleting a folder with files asks first, naming the count. The files then go to
        // vaultRecycleBin, and the folder's directory and rows go.
        menu("Trips", "folDelete");
        assertEquals("Delete the 2 files", text(dialogView("d_text2").getRootView(), "d_text2"));
        dialogView("delete_btn").performClick();
        until("the folder gone", () -> !vault("Trips").exists() && cards().contains("vaultRecycleBin 2"));
        until("the rows gone", () -> rows().isEmpty() && folderRows().equals(List.of("01:0", "02:0", "03:0")));
        assertEquals("a.jpg", new String(Files.readAllBytes(new File(vault("vaultRecycleBin"), "a.jpg").toPath())));
        assertFalse(photo.exists());
    }

    @Test
    public void withAPatternALockedFolderOpensAndRenamesOnlyAfterThePattern() throws Exception {
        hide("Trips", "d.pdf", "other");
        folders("!Trips");
        // Pattern 0, 3, 6, 7, 8 runs down the left column, then along the bottom row.
        main = Host.setUpPattern("blue", 0, 3, 6, 7, 8);
        settle();
        assertEquals("Trips 1 locked", cards().get(3));

        card("Trips").performClick();
        View lock = Host.view(main, "patLockConfirm");
        assertEquals(View.VISIBLE, lock.getVisibility());
        Host.run(1000);
        assertEquals(null, shadowOf(Host.app()).peekNextStartedActivity());
        Host.draw(Host.view(main, "patternViewFolder"), 0, 3, 6, 7, 8);
        // The correct draw hides the prompt at once.
        assertEquals(View.GONE, lock.getVisibility());
        back(opened("Trips"));
        assertEquals(List.of("01:0", "02:0", "03:0", "Trips:1"), folderRows());

        menu("Trips", "folRename");
        // Renaming a locked folder asks for the pattern as well.
        assertEquals(View.VISIBLE, Host.view(main, "patLockConfirm").getVisibility());
        Host.draw(Host.view(main, "patternViewFolder"), 0, 3, 6, 7, 8);
        ((EditText) dialogView("renameEditText")).setText("Holiday");
        dialogView("renameOk").performClick();
        until("the renamed card", () -> cards().contains("Holiday 1 locked"));
        assertEquals(List.of("01:0", "02:0", "03:0", "Holiday:1"), folderRows());

        card("Holiday").performClick(); // the pattern now opens the folder and renames nothing
        Host.draw(Host.view(main, "patternViewFolder"), 0, 3, 6, 7, 8);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Back from the folder that the pattern opened, after which the grid is whole again.
        back(opened("Holiday"));
    }

    @Test
    public void drawerItemsDoWhatTheyName() {
        folders();
        openWithPin();
        // The store links from the drawer all start with this prefix; each item's intent is
        // compared against it.
        String store = "https://play.google.com/store/apps/";
        assertEquals(store + "developer?id=dalbelix+The+I.T+Solution,+Pvt.+Ltd", drawer("drawerMore").getDataString());
        assertEquals(store + "details?id=" + Host.app().getPackageName(), drawer("drawerRate").getDataString());
        Intent share = drawer("drawerShare");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(store + "details?id=" + Host.app().getPackageName(), shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Host.app().getString(R.string.privacy_link), drawer("drawerPrivacy").getDataString());
        assertEquals(store + "details?id=com.dalbelix.alwayson.display.amoled.screen.free", drawer("drawerRecommend").getDataString());
        // Settings opens as its own screen and main stays alive, while Exit finishes main.
        assertEquals(SettingsActivity.class, Host.start(drawer("drawerSettings")).getClass());
        assertFalse(main.isFinishing());
        drawer("drawerExit");
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFolderNeedsANameAndBuiltInFoldersKeepTheirs() {
        folders();
        openWithPin();
        Host.click(main, "activity_main_rfab");
        clickText(Host.view(main, "activity_main_rfal"), "New Folder");
        // An empty name gives a toast and keeps the dialog open. The directory count of 3 shows
        // that only the built-in folders exist.
        dialogView("ok_btn").performClick();
        assertEquals("Enter name of the Folder", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogView("ok_btn").isShown());
        Host.run(1000);
        assertEquals(3, vault("").list().length);
        assertEquals(List.of("01:0", "02:0", "03:0"), folderRows());

        // Built-in folders hide the Rename entry in their menu.
        card("My Pictures").findViewById(id("more_dialogue_icon")).performClick();
        assertEquals(View.GONE, shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(id("folRename")).getVisibility());
    }

    @Test
    public void afterALockedFolderActionBackLeavesTheGridWhole() throws Exception {
        // After a locked-folder action's PIN, a cancelled rename and a floating menu closed with
        // back, the cards must still open: My Pictures opens 01.
        hide("Trips", "d.pdf", "other");
        folders("!Trips");
        openWithPin();
        menu("Trips", "folRename");
        Host.type(main, "1234");
        Host.run(300);
        dialogView("renameCancel").performClick();
        Host.click(main, "activity_main_rfab");
        main.onBackPressed();

        card("My Pictures").performClick();
        opened("01");
    }

    @Test
    public void deletingAnEmptyFolderDropsItsRow() {
        // An empty locked folder deleted after the PIN loses both its directory and its row, with
        // nothing to recycle.
        vault("Scans").mkdirs();
        folders("!Scans");
        openWithPin();
        menu("Scans", "folDelete");
        Host.type(main, "1234");
        Host.run(300);
        until("the folder gone", () -> !vault("Scans").exists());
        until("its row gone", () -> folderRows().equals(List.of("01:0", "02:0", "03:0")));
    }

    @Test
    public void aCancelledPinPromptDoesNotTakeTheNextFolderAction() throws Exception {
        // A PIN prompt cancelled for Notes must not carry over: the later PIN renames Trips only
        // and starts no screen.
        hide("Trips", "d.pdf", "other");
        vault("Notes").mkdirs();
        folders("Notes", "!Trips");
        openWithPin();
        menu("Notes", "folPassword");
        main.onBackPressed();
        waitForGrid();

        menu("Trips", "folRename");
        Host.type(main, "1234");
        Host.run(300);
        ((EditText) dialogView("renameEditText")).setText("Holiday");
        dialogView("renameOk").performClick();
        until("the renamed card", () -> cards().contains("Holiday 1 locked"));
        assertEquals(List.of("01:0", "02:0", "03:0", "Holiday:1", "Notes:0"), folderRows());
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());
    }

    @Test
    public void builtInFoldersTakeTheFirstThreeCardsWhateverTheOtherNames() throws Exception {
        // A user folder whose name begins with "01" still comes after the three built-in cards,
        // both on the grid and in the move targets.
        hide("01", "a.jpg", "image");
        folders();
        openWithPin();
        Host.click(main, "activity_main_rfab");
        clickText(Host.view(main, "activity_main_rfal"), "New Folder");
        ((EditText) dialogView("name_new_folder_dialogue")).setText("01 Family");
        dialogView("ok_btn").performClick();
        until("the new card", () -> cards().contains("01 Family 0"));
        waitForGrid();
        assertEquals(List.of("My Pictures 1", "My Videos 0", "My Documents 0", "01 Family 0"), cards());
        assertEquals(List.of("My Pictures", "My Videos", "My Documents", "01 Family"), targets(moveScreen("My Pictures")));
    }

    @Test
    public void aMoveOverwritesNoFileAndLeavesOneWhoseNameTheTargetHolds() throws Exception {
        // Two files named d.pdf. Moving Trips into itself keeps its file, and moving into My
        // Pictures, which already holds a d.pdf, leaves the Trips copy in place with both rows
        // remaining.
        File paper = hide("Trips", "d.pdf", "other");
        hide("01", "d.pdf", "image");
        folders("Trips");
        openWithPin();
        moveInto(moveScreen("Trips"), "Trips");
        assertEquals("d.pdf", new String(Files.readAllBytes(new File(vault("Trips"), "d.pdf").toPath())));
        moveInto(moveScreen("Trips"), "My Pictures");
        assertTrue(new File(vault("Trips"), "d.pdf").exists());
        assertEquals(List.of("01 " + new File(vault("01"), "d.pdf") + " <- " + paper,
                "Trips " + new File(vault("Trips"), "d.pdf") + " <- " + paper), rows());
    }

    // ---- the vault as the app's hiding path leaves it ----

    private static File vault(String folder) {
        // The vault root is ".TheGalleryVault" under the app's files directory; an empty folder
        // name gives the root itself.
        return new File(Host.app().getFilesDir(), ".TheGalleryVault/" + folder);
    }

    /** A file hidden from the device's DCIM as MovetoFolder leaves it: in the vault folder, with its row. Returns its original path. */
    private static File hide(String folder, String name, String type) throws Exception {
        // Only the original's parent directory is created, not the file, so the file stands as
        // already moved into the vault.
        File original = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        File hidden = new File(vault(folder), name);
        original.getParentFile().mkdirs();
        hidden.getParentFile().mkdirs();
        Files.write(hidden.toPath(), name.getBytes());
        // The extension column gets the name from its last dot on, for example ".jpg" for "a.jpg".
        // A name without a dot would make substring throw.
        dao(d -> d.insertGallery(new GalleryFile(original.getAbsolutePath(), hidden.getAbsolutePath(), folder,
                name.substring(name.lastIndexOf('.')), type)));
        return original;
    }

    /** The built-in folder rows that ChooseLockType writes, then the given ones (a "!" prefix: locked). */
    private static void folders(String... more) {
        // The built-in 01, 02 and 03 rows come first, as the grid's three fixed cards expect.
        List<String> names = new ArrayList<>(List.of("01", "02", "03"));
        names.addAll(List.of(more));
        for (String name : names) {
            // For "!Trips" the row is named Trips, with the lock flag true.
            dao(d -> d.insertFolder(new GalleryFolderModel(name.replace("!", ""), name.startsWith("!"))));
        }
    }

    /** Runs a DAO call off the main thread, as the app's AsyncTasks do. */
    private static void dao(Consumer<GalleryDao> call) {
        // Room rejects main-thread queries by default, so the call runs on a new thread and the
        // test waits for it with join.
        Thread worker = new Thread(() -> call.accept(GalleryRoomDatabase.getInstance(Host.app()).galleryDao()));
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> query(String sql) {
        List<String> rows = new ArrayList<>();
        // Only the first column of each row is read, so every query concatenates its fields into
        // one string.
        try (Cursor cursor = GalleryRoomDatabase.getInstance(Host.app()).getOpenHelper().getReadableDatabase().query(sql)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    /** gallery_table: each row's folder, vault path and original path. */
    private static List<String> rows() {
        // Ordered by vault path, so list comparisons do not depend on insertion order.
        return query("SELECT newFolderName || ' ' || new_Path || ' <- ' || old_Path FROM gallery_table ORDER BY new_Path");
    }

    private static List<String> folderRows() {
        // The lock flag reads as 0 or 1, as in "Trips:1".
        return query("SELECT folder_Name || ':' || folder_Lock FROM folder_table ORDER BY folder_Name");
    }

    // ---- the screens ----

    private void openWithPin() {
        main = Host.setUpPin("1234", "blue");
        settle();
    }

    /** Answers the first-run uninstall-protection dialog with Cancel and waits for the grid. */
    private void settle() {
        dialogView("uninstallCancel").performClick();
        waitForGrid();
    }

    /** Waits for the grid and for its reload (RefreshFoldersTask) to end: its progress dialog covers the grid until then. */
    private void waitForGrid() {
        // The child count must equal the number of vault directories, so every folder has been
        // bound, and the last progress dialog must no longer be showing.
        until("the folder grid", () -> grid().getAdapter() != null && grid().getChildCount() == vault("").list().length
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** The view with the given id on the latest shown dialog that has one. */
    private static View dialogView(String idName) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches newest first and skips dialogs that are no longer showing, so an old dismissed
        // dialog with the same id never matches.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).findViewById(id(idName));
            if (view != null && dialogs.get(i).isShowing()) {
                return view;
            }
        }
        throw new AssertionError("no dialog with " + idName);
    }

    /** Each card of the grid: its name, its count and whether it shows the lock mark. */
    private List<String> cards() {
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < grid().getChildCount(); i++) {
            View card = grid().getChildAt(i);
            // For example "Trips 1 locked" for a locked folder holding one file, and "My Pictures
            // 0" otherwise.
            cards.add(text(card, "folder_name") + " " + text(card, "items_count")
                    + (card.findViewById(id("folderLockImg")).getVisibility() == View.VISIBLE ? " locked" : ""));
        }
        return cards;
    }

    private String totals() {
        return text(main.getWindow().getDecorView(), "pics_count_main") + " " + text(main.getWindow().getDecorView(), "videos_count_main")
                + " " + text(main.getWindow().getDecorView(), "others_count_main");
    }

    private static String text(View parent, String idName) {
        return ((TextView) parent.findViewById(id(idName))).getText().toString();
    }

    /** Taps the shown view under root whose text is the given one. */
    private static void clickText(View root, String text) {
        // Host.find matches by text inside root; a null result fails with the text named in the
        // message.
        View view = Host.find(root, text);
        assertNotNull("no " + text, view);
        view.performClick();
    }

    private View card(String name) {
        for (int i = 0; i < grid().getChildCount(); i++) {
            // Cards match by their shown name, so built-in folders are found as My Pictures and
            // the like, not as 01.
            if (text(grid().getChildAt(i), "folder_name").equals(name)) {
                return grid().getChildAt(i).findViewById(id("item_card"));
            }
        }
        throw new AssertionError("no card " + name);
    }

    /** Opens the folder's popup menu from its card and taps the entry with the given id. */
    private void menu(String folder, String entry) {
        card(folder).findViewById(id("more_dialogue_icon")).performClick();
        // The popup checked is the last one the app showed, so it must come from the tap just
        // above.
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id(entry)).performClick();
    }

    /** The screen the app asked for, brought up as the system does: this one pauses, the next starts, this one stops. */
    private static Activity go(Activity current) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Destroy is called only when current is finishing, as the system does for a screen that
        // is closing.
        system.callActivityOnPause(current);
        Activity next = Host.next();
        system.callActivityOnStop(current);
        if (current.isFinishing()) {
            system.callActivityOnDestroy(current);
        }
        return next;
    }

    /** The vault folder screen that opened next, checked to be the named folder. */
    private Activity opened(String folder) {
        // Lets delayed work before the folder opens run out, so the start request is queued.
        Host.run(300);
        Activity next = go(main);
        assertEquals(SelectedFolder.class, next.getClass());
        // The folder goes to the screen as FolderName, using the directory name: 01 for My
        // Pictures.
        assertEquals(folder, next.getIntent().getStringExtra("FolderName"));
        return next;
    }

    /** Back from a screen (the first press may close its tip) to the MainActivity it opens, once its grid shows. */
    private void back(Activity screen) {
        // Pressing stops as soon as a start is queued, after at most two presses.
        for (int press = 0; press < 2 && shadowOf(Host.app()).peekNextStartedActivity() == null; press++) {
            screen.onBackPressed();
        }
        main = go(screen);
        waitForGrid();
    }

    /** The move screen that the folder's menu entry Move opens, once it lists every vault folder. */
    private Activity moveScreen(String folder) {
        menu(folder, "folMove");
        // The move screen starts only after the app's work for the menu entry, so the test waits
        // for the start request.
        until("the move screen", () -> shadowOf(Host.app()).peekNextStartedActivity() != null);
        Activity moveTo = go(main);
        assertEquals(MovetoFolder.class, moveTo.getClass());
        // The list fills in asynchronously, so the wait lasts until every vault directory has a
        // target row.
        until("the target folders", () -> targets(moveTo).size() == vault("").list().length);
        return moveTo;
    }

    /** The move screen's target folders as it labels them. */
    private static List<String> targets(Activity moveTo) {
        RecyclerView list = (RecyclerView) Host.view(moveTo, "folders_list");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), "folder_name_movefolder"));
        }
        return names;
    }

    /** Taps the target folder on the move screen, then comes back to the vault screen once the files have moved. */
    private void moveInto(Activity moveTo, String folder) {
        RecyclerView list = (RecyclerView) Host.view(moveTo, "folders_list");
        // The row is found by its label's position among the shown targets.
        list.getChildAt(targets(moveTo).indexOf(folder)).findViewById(id("clicking_layout_movefolder")).performClick();
        until("the moved files", () -> shadowOf(Host.app()).peekNextStartedActivity() != null);
        main = go(moveTo);
        waitForGrid();
    }

    /** Taps the drawer's item and returns the intent it sends (null for none). */
    private Intent drawer(String item) {
        ((NavigationView) Host.view(main, "nav_view")).getMenu().performIdentifierAction(id(item), 0);
        // getNextStartedActivity takes the intent off the queue, so each tap's intent is read only
        // once.
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    private RecyclerView grid() {
        return (RecyclerView) Host.view(main, "recyclerview");
    }

    private static int id(String name) {
        // Resolves an id name at run time; an unknown name gives 0, and findViewById then returns
        // null.
        return Host.app().getResources().getIdentifier(name, "id", Host.app().getPackageName());
    }

    /** Runs the main looper until the condition holds; the app's database and file tasks run on worker threads. */
    private static void until(String what, BooleanSupplier condition) {
        // At most 1000 rounds of looper idling and a 10 ms sleep, about ten seconds, before
        // failing with the description.
        for (int i = 0; i < 1000; i++) {
            // Idling first delivers main-thread callbacks posted by worker tasks before the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + what);
    }
}
