package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryRoomDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 16-19: hiding files into the vault, browsing a vault folder, previewing its files. */
@RunWith(RobolectricTestRunner.class)
public class HideBrowseJobsTest {

    @Before
    public void setUp() {
        Host.registerStandIns();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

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
        view(grid.getChildAt(0), "gallery_image_view").performLongClick();
        Host.run(20);
        view(grid.getChildAt(0), "gallery_image_view").performClick();
        view(grid.getChildAt(1), "gallery_image_view").performClick();
        assertEquals("2", ((TextView) Host.view(album, "selectedCountData")).getText().toString());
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
        waitFor(() -> rows("SELECT * FROM folder_table WHERE folder_Name = 'Trip'").size() == 1
                && rows("SELECT * FROM gallery_table").size() == 2);
        assertEquals(Arrays.asList(
                        a + "|" + new File(trip, "a.png") + "|Trip|.png|image",
                        b + "|" + new File(trip, "b.png") + "|Trip|.png|image"),
                rows("SELECT old_Path, new_Path, newFolderName, fileExtension, fileType FROM gallery_table ORDER BY old_Path"));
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
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds while the app's background tasks work; at most 10 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
