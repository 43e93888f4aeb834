package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryRoomDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Hiding files into the vault, browsing a vault folder, previewing its files. */
@RunWith(RobolectricTestRunner.class)
public class HideBrowseTest {
    /** The app's AsyncTasks run one at a time in order, as AsyncTask's serial executor runs them; the ones not yet done are counted. */
    private static final AtomicInteger openTasks = new AtomicInteger();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "AsyncTask");
        thread.setDaemon(true);
        return thread;
    });

    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        Host.reset();
        Host.registerStandIns();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            openTasks.incrementAndGet();
            worker.execute(() -> {
                try {
                    task.run();
                } finally {
                    openTasks.decrementAndGet();
                }
            });
        });
    }

    @After
    public void tearDown() throws Exception {
        worker.submit(() -> { }).get(10, TimeUnit.SECONDS); // the tasks queued before it end first
        Host.reset();
        TimeZone.setDefault(zone);
    }

    /** FAB Add Picture, the album from the media store, two pictures chosen, a new folder made in the move screen. */
    @Test
    public void picturesChosenInAnAlbumMoveIntoANewVaultFolder() throws Exception {
        File a = png("DCIM/Camera/a.png");
        File b = png("DCIM/Camera/b.png");
        write("Movies/clip.mp4");
        Activity main = Host.setUpPin("1234", "blue");

        Host.click(main, "activity_main_rfab");
        clickText(main, "Add Picture");
        Activity albums = Host.next();
        waitFor(() -> list(albums, "bucketRecycle").getChildCount() > 0);
        assertEquals("Camera\n2", Host.visibleText(albums));
        list(albums, "bucketRecycle").getChildAt(0).performClick();

        Activity album = Host.next();
        waitFor(() -> list(album, "recyclerview_gallery").getChildCount() == 2);
        shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView grid = list(album, "recyclerview_gallery");
        view(grid.getChildAt(0), "gallery_image_view").performClick(); // not selecting yet: chooses nothing
        assertEquals("0", text(album, "selectedCountData"));
        view(grid.getChildAt(0), "gallery_image_view").performLongClick();
        Host.run(20);
        view(grid.getChildAt(0), "gallery_image_view").performClick();
        rebind(grid); // a rebound tile keeps its tick, so the next tap clears it
        view(grid.getChildAt(0), "gallery_image_view").performClick();
        assertEquals("0", text(album, "selectedCountData"));
        Host.click(album, "selectAllCheckBox");
        settle();
        Host.run(20);
        view(grid.getChildAt(1), "gallery_image_view").performClick();
        rebind(grid); // after select-all, a tile cleared by hand stays clear
        view(grid.getChildAt(1), "gallery_image_view").performClick();
        assertEquals("2", text(album, "selectedCountData"));
        Host.click(album, "add_photos_btn");

        Activity move = Host.next();
        waitFor(() -> list(move, "folders_list").getChildCount() == 3);
        Host.click(move, "create_newfolder");
        Dialog name = shown(Dialog.class);
        ((EditText) name.findViewById(R.id.name_new_folder_dialogue)).setText("Trip");
        name.findViewById(R.id.ok_btn).performClick();
        waitFor(() -> list(move, "folders_list").getChildCount() == 4);
        clickText(move, "Trip");
        waitFor(() -> shadowOf(Host.app()).peekNextStartedActivity() != null);
        Activity back = Host.next();

        assertEquals("MainActivity", back.getClass().getSimpleName());
        File trip = new File(main.getFilesDir(), ".TheGalleryVault/Trip");
        assertEquals(Arrays.asList("a.png", "b.png"), sorted(trip.list()));
        assertFalse(a.exists() || b.exists());
        assertEquals(2, new File(main.getFilesDir(), "VaultBackup").list().length);
        assertFalse(new File(Environment.getExternalStorageDirectory(), ".TheGalleryVault").exists());
        waitFor(() -> rows("SELECT * FROM folder_table WHERE folder_Name = 'Trip'").size() == 1
                && rows("SELECT * FROM gallery_table").size() == 2);
        assertEquals(Arrays.asList(
                        a + "|" + new File(trip, "a.png") + "|Trip|.png|image",
                        b + "|" + new File(trip, "b.png") + "|Trip|.png|image"),
                rows("SELECT old_Path, new_Path, newFolderName, fileExtension, fileType FROM gallery_table ORDER BY old_Path"));
    }

    /** Files picked through ACTION_GET_CONTENT from the vault screen's and from a folder's floating button. */
    @Test
    public void otherFilesPickedFromTheVaultAndFromAFolderMoveIn() throws Exception {
        File notes = write("Download/notes.pdf");
        File song = write("Music/song.mp3");
        Activity main = Host.setUpPin("1234", "blue");

        Host.click(main, "activity_main_rfab");
        clickText(main, "Add Other Files");
        pick(main, notes);
        Activity move = Host.next();
        waitFor(() -> list(move, "folders_list").getChildCount() == 3);
        clickText(move, "My Documents");
        waitFor(() -> shadowOf(Host.app()).peekNextStartedActivity() != null);
        Activity vault = Host.next();
        waitFor(() -> rows("SELECT * FROM gallery_table").size() == 1);

        Activity folder = open(vault, "My Documents");
        Host.click(folder, "activity_main_rfab_sf");
        clickText(folder, "Add Other Files");
        pick(folder, song);
        Activity move2 = Host.next();
        waitFor(() -> list(move2, "folders_list").getChildCount() == 3);
        clickText(move2, "My Documents");
        waitFor(() -> shadowOf(Host.app()).peekNextStartedActivity() != null);
        Host.next();

        File documents = new File(main.getFilesDir(), ".TheGalleryVault/03");
        assertEquals(Arrays.asList("notes.pdf", "song.mp3"), sorted(documents.list()));
        assertFalse(notes.exists() || song.exists());
        waitFor(() -> rows("SELECT * FROM gallery_table").size() == 2);
        assertEquals(Arrays.asList(
                        notes + "|" + new File(documents, "notes.pdf") + "|03|.pdf|other",
                        song + "|" + new File(documents, "song.mp3") + "|03|.mp3|other"),
                rows("SELECT old_Path, new_Path, newFolderName, fileExtension, fileType FROM gallery_table ORDER BY old_Path"));
    }

    /** A picked file whose name has no extension moves in like any other, its row's extension empty. */
    @Test
    public void aPickedFileWithoutAnExtensionMovesIn() throws Exception {
        File list = write("Download/shopping list");
        Activity main = Host.setUpPin("1234", "blue");
        Host.click(main, "activity_main_rfab");
        clickText(main, "Add Other Files");
        pick(main, list);
        moveInto("My Documents");

        File moved = new File(main.getFilesDir(), ".TheGalleryVault/03/shopping list");
        assertTrue(moved.exists());
        assertFalse(list.exists());
        waitFor(() -> rows("SELECT * FROM gallery_table").size() == 1);
        assertEquals(Arrays.asList(list + "|" + moved + "|03||other"),
                rows("SELECT old_Path, new_Path, newFolderName, fileExtension, fileType FROM gallery_table"));
    }

    /** A harmless mistake the code checks for: the picker left without a file. */
    @Test
    public void aPickLeftWithoutAFileSaysSoAndMovesNothing() throws Exception {
        Activity main = Host.setUpPin("1234", "blue");
        Host.click(main, "activity_main_rfab");
        clickText(main, "Add Other Files");
        Intent request = shadowOf(Host.app()).getNextStartedActivity();
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);

        assertEquals("You haven't picked file", ShadowToast.getTextOfLatestToast());
        assertNull(Host.next());
    }

    /** A folder's list and grid; select all and share, then delete, unhide and move a selected file. */
    @Test
    public void aVaultFolderListsItsFilesAndActsOnTheSelection() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // a zone whose short name is no US one
        png("DCIM/Camera/a.png");
        File b = png("DCIM/Camera/b.png");
        File c = png("DCIM/Camera/c.png");
        File d = png("DCIM/Camera/d.png");
        Activity main = hideAlbum(Host.setUpPin("1234", "blue"), "Add Picture", "My Pictures");
        File pictures = new File(main.getFilesDir(), ".TheGalleryVault/01");

        Activity folder = open(main, "My Pictures");
        RecyclerView files = list(folder, "recyclerview_sf");
        assertTrue(Host.visibleText(folder).contains("a.png") && Host.visibleText(folder).contains("d.png"));
        Host.click(folder, "list_view");
        waitFor(() -> files.getChildCount() == 4 && view(files.getChildAt(3), "selected_mark") != null);
        Host.click(folder, "edit_folder");
        Host.run(20);
        view(files.getChildAt(3), "selected_mark").performClick();
        rebind(files); // a rebound tile keeps its tick, so the next tap clears it
        view(files.getChildAt(3), "selected_mark").performClick();
        assertEquals("0", text(folder, "selected_count"));
        Host.click(folder, "cross_selection");
        Host.click(folder, "list_view");
        waitFor(() -> files.getChildCount() == 4 && view(files.getChildAt(3), "pics_name") != null);

        Host.click(folder, "edit_folder");
        Host.click(folder, "select_all_check_box");
        settle();
        List<Intent> sent = recordSent();
        Host.click(folder, "share_image_layout");
        Intent chooser = sent.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("content://" + Host.app().getPackageName() + ".fileprovider/vault/01/a.png",
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0).toString());
        assertEquals(4, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        Host.click(folder, "edit_folder");
        waitFor(() -> files.getChildCount() == 4 && view(files.getChildAt(3), "checkbox_layout").isShown());
        view(row(files, "a.png"), "items_Selection").performClick();
        rebind(files); // a rebound row keeps its tick, so the next tap clears it
        view(row(files, "a.png"), "items_Selection").performClick();
        assertEquals("0", text(folder, "selected_count"));
        view(row(files, "a.png"), "items_Selection").performClick();
        Host.click(folder, "delete_layout");
        shown(Dialog.class).findViewById(R.id.delete_btn).performClick();
        settle();
        assertFalse(new File(pictures, "a.png").exists());
        assertTrue(new File(main.getFilesDir(), ".TheGalleryVault/vaultRecycleBin/a.png").exists());
        select(files, "b.png");
        Host.click(folder, "share_image_layout"); // shares b alone: a left with its delete
        assertEquals(1, sent.get(sent.size() - 1).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        Host.run(20);

        // With its album's folder gone, b stays hidden; with the folder back, it comes out.
        assertTrue(b.getParentFile().delete());
        select(files, "b.png");
        Host.click(folder, "unhide_layout");
        shown(Dialog.class).findViewById(R.id.unhide_btn).performClick();
        settle();
        assertTrue(new File(pictures, "b.png").exists());
        b.getParentFile().mkdirs();
        select(files, "b.png");
        Host.click(folder, "unhide_layout");
        shown(Dialog.class).findViewById(R.id.unhide_btn).performClick();
        settle();
        assertTrue(b.exists());

        select(files, "c.png");
        Host.click(folder, "move_to_folder_layout");
        moveInto("My Documents");

        assertEquals(Arrays.asList("d.png"), sorted(pictures.list()));
        File documents = new File(main.getFilesDir(), ".TheGalleryVault/03");
        assertEquals(Arrays.asList("c.png"), sorted(documents.list()));
        waitFor(() -> rows("SELECT * FROM gallery_table").size() == 2);
        assertEquals(Arrays.asList(
                        c + "|" + new File(documents, "c.png") + "|03|.png|image",
                        d + "|" + new File(pictures, "d.png") + "|01|.png|image"),
                rows("SELECT old_Path, new_Path, newFolderName, fileExtension, fileType FROM gallery_table ORDER BY old_Path"));
    }

    /** ImagePreview: swipe, info, then share, unhide, delete and move the file shown. */
    @Test
    public void aPreviewSwipesShowsInfoAndActsOnTheFileShown() throws Exception {
        File a = png("DCIM/Camera/a.png");
        File b = png("DCIM/Camera/b.png");
        png("DCIM/Camera/c.png");
        File d = png("DCIM/Camera/d.png");
        Activity main = hideAlbum(Host.setUpPin("1234", "blue"), "Add Picture", "My Pictures");
        File pictures = new File(main.getFilesDir(), ".TheGalleryVault/01");

        Activity preview = preview(open(main, "My Pictures"), "a.png");
        assertEquals("1 / 4", text(preview, "selected_image_number") + " / " + text(preview, "total_numberof_images"));
        swipe(preview);
        assertEquals("2", text(preview, "selected_image_number"));
        Host.click(preview, "infoFolderLin");
        assertEquals("b.png", text(preview, "selfieName"));
        preview.onBackPressed();
        assertFalse(Host.view(preview, "infoRel").isShown());

        Host.click(preview, "shareLin");
        Intent chooser = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("content://" + Host.app().getPackageName() + ".fileprovider/vault/01/b.png"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));

        // With its album's folder gone, b stays hidden; with the folder back, it comes out.
        assertTrue(b.getParentFile().delete());
        Host.click(preview, "unhideLin");
        shown(Dialog.class).findViewById(R.id.unhide_btn).performClick();
        settle();
        assertTrue(new File(pictures, "b.png").exists());
        b.getParentFile().mkdirs();
        preview = preview(Host.next(), "b.png");
        Host.click(preview, "unhideLin");
        shown(Dialog.class).findViewById(R.id.unhide_btn).performClick();
        settle();
        assertTrue(b.exists());
        preview = preview(Host.next(), "c.png");
        Host.click(preview, "deleteLin");
        shown(Dialog.class).findViewById(R.id.delete_btn).performClick();
        settle();
        assertTrue(new File(main.getFilesDir(), ".TheGalleryVault/vaultRecycleBin/c.png").exists());
        preview = preview(Host.next(), "d.png");
        Host.click(preview, "moveFolderLin");
        moveInto("My Documents");

        assertEquals(Arrays.asList("a.png"), sorted(pictures.list()));
        File documents = new File(main.getFilesDir(), ".TheGalleryVault/03");
        assertEquals(Arrays.asList("d.png"), sorted(documents.list()));
        waitFor(() -> rows("SELECT * FROM gallery_table").size() == 2);
        assertEquals(Arrays.asList(
                        a + "|" + new File(pictures, "a.png") + "|01|.png|image",
                        d + "|" + new File(documents, "d.png") + "|03|.png|image"),
                rows("SELECT old_Path, new_Path, newFolderName, fileExtension, fileType FROM gallery_table ORDER BY old_Path"));
    }

    /** VideoPlayer: a video plays; another file opens through the chooser with a FileProvider uri. */
    @Test
    public void aPreviewedVideoPlaysAndAnotherFileOpensWithAChooser() throws Exception {
        write("Movies/clip.mp4");
        File notes = write("Download/notes.pdf");
        Activity main = hideAlbum(Host.setUpPin("1234", "blue"), "Add Video", "My Videos");
        Host.click(main, "activity_main_rfab");
        clickText(main, "Add Other Files");
        pick(main, notes);
        main = moveInto("My Documents");

        Activity preview = preview(open(main, "My Videos"), "clip.mp4");
        Host.click(preview, "video_play");
        Activity player = Host.next();
        VideoView video = (VideoView) Host.view(player, "videoView");
        assertEquals(new File(main.getFilesDir(), ".TheGalleryVault/02/clip.mp4").getPath(), shadowOf(video).getVideoURIString());
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(video.isPlaying());

        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ViewActivity");
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter views = new IntentFilter(Intent.ACTION_VIEW);
        views.addCategory(Intent.CATEGORY_DEFAULT);
        views.addDataType("*/*");
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(viewer, views);
        preview = preview(open(main, "My Documents"), "notes.pdf");
        Host.click(preview, "fullImage");
        Host.next();
        Intent chooser = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("content://" + Host.app().getPackageName() + ".fileprovider/vault/03/notes.pdf"), open.getData());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Taps the file's row in the folder's list, which opens its preview. */
    private static Activity preview(Activity folder, String name) throws InterruptedException {
        RecyclerView files = list(folder, "recyclerview_sf");
        waitFor(() -> files.getChildCount() > 0);
        view(row(files, name), "select_item").performClick();
        Activity preview = Host.next();
        Host.run(20);
        return preview;
    }

    private static String text(Activity screen, String idName) {
        return ((TextView) Host.view(screen, idName)).getText().toString();
    }

    /** Drags the preview's pager a page to the left, as a finger does. */
    private static void swipe(Activity preview) {
        View pager = Host.view(preview, "pager");
        int y = pager.getHeight() / 2;
        int from = pager.getWidth() * 4 / 5;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * from / 10f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 0, y, 0));
        // The page settles as frames are drawn: draw the window a second's worth of frames.
        Bitmap frame = Bitmap.createBitmap(preview.getWindow().getDecorView().getWidth(),
                preview.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            Host.run(16);
            preview.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    /** Rebinds the list's rows, as scrolling them out of sight and back does. */
    private static void rebind(RecyclerView list) {
        list.getAdapter().notifyDataSetChanged();
        Host.run(20);
    }

    /** Records each activity start as the system receives it: the intent written out at once. */
    private static List<Intent> recordSent() {
        List<Intent> sent = new ArrayList<>();
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                Parcel parcel = Parcel.obtain();
                intent.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                sent.add(Intent.CREATOR.createFromParcel(parcel));
                parcel.recycle();
                return null;
            }
        });
        return sent;
    }

    /** Long-presses the file's row in the folder's list, which starts selecting, then ticks the row. */
    private static void select(RecyclerView files, String name) throws InterruptedException {
        view(row(files, name), "cardImage").performLongClick();
        waitFor(() -> view(files.getChildAt(files.getChildCount() - 1), "checkbox_layout").isShown());
        view(row(files, name), "items_Selection").performClick();
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Hides every file of the first album through the floating button's entry: the album, its
     * select-all, then the vault folder. Returns the vault screen that opens after the move.
     */
    private static Activity hideAlbum(Activity main, String entry, String folder) throws Exception {
        Host.click(main, "activity_main_rfab");
        clickText(main, entry);
        Activity albums = Host.next();
        waitFor(() -> list(albums, "bucketRecycle").getChildCount() > 0);
        list(albums, "bucketRecycle").getChildAt(0).performClick();
        Activity album = Host.next();
        waitFor(() -> list(album, "recyclerview_gallery").getChildCount() > 0);
        shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.click(album, "editData");
        Host.click(album, "selectAllCheckBox");
        settle();
        Host.click(album, "add_photos_btn");
        Activity move = Host.next();
        waitFor(() -> list(move, "folders_list").getChildCount() > 0);
        clickText(move, folder);
        waitFor(() -> shadowOf(Host.app()).peekNextStartedActivity() != null);
        return Host.next();
    }

    /** Opens the vault folder shown under the name on the vault screen, once the grid's reload has ended and the folder's list has loaded. */
    private static Activity open(Activity main, String name) throws Exception {
        waitFor(() -> Host.find(main.getWindow().getDecorView(), name) != null);
        settle();
        clickText(main, name);
        Activity folder = Host.next();
        waitFor(() -> list(folder, "recyclerview_sf").getChildCount() > 0);
        return folder;
    }

    /** Checks the file picker the screen asked for, then answers it with the file the user picked. */
    private static void pick(Activity screen, File file) {
        Intent request = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("*/*", request.getType());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    // ---- support kept private to this class ----

    /** A small file on the device's storage. */
    private static File write(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(path.getBytes());
        }
        return file;
    }

    /** A tiny real PNG on the device's storage. */
    private static File png(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static List<String> sorted(String[] names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        list.sort(null);
        return list;
    }

    /** The rows of a query on the app's database, columns joined by "|". */
    private static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = GalleryRoomDatabase.INSTANCE.getOpenHelper().getReadableDatabase().query(sql)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : "|").append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** The last shown dialog of the given kind. */
    private static <T extends Dialog> T shown(Class<T> kind) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog) && dialog.isShowing()) {
                found = kind.cast(dialog);
            }
        }
        if (found == null) {
            throw new AssertionError("no " + kind.getSimpleName() + " shows");
        }
        return found;
    }

    private static View view(View parent, String idName) {
        return parent.findViewById(Host.app().getResources().getIdentifier(idName, "id", Host.app().getPackageName()));
    }

    private static RecyclerView list(Activity screen, String idName) {
        return (RecyclerView) Host.view(screen, idName);
    }

    /** Taps the text on the activity's screen: the tap goes to the first view around it that takes taps. */
    private static void clickText(Activity screen, String text) {
        View view = Host.find(screen.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** On the move screen that opened, taps the vault folder; returns the screen that opens next. */
    private static Activity moveInto(String folder) throws InterruptedException {
        Activity move = Host.next();
        waitFor(() -> Host.find(list(move, "folders_list"), folder) != null);
        while (shadowOf(Host.app()).getNextStartedActivity() != null) { } // drops what earlier taps started (a share's chooser), so the wait below sees the move's own start
        clickText(move, folder);
        waitFor(() -> shadowOf(Host.app()).peekNextStartedActivity() != null);
        return Host.next();
    }

    /** Waits until the app's AsyncTasks have done their work and the main looper has taken their results. */
    private static void settle() throws InterruptedException {
        waitFor(() -> openTasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper (its clock 10 ms a step) until the condition holds while the app's background tasks work; at most 10 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Host.run(10);
            Thread.sleep(10);
        }
        Host.run(0);
        assertTrue("timed out", condition.getAsBoolean());
    }
}
