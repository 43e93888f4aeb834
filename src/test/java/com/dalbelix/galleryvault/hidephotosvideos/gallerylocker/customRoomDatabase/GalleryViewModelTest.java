/*
 * Builds a GalleryViewModel on the Robolectric application and keeps all five of its streams
 * observed for the whole test. Each test issues writes through the view model and then waits on a
 * stream with expect, which drives the main looper until a projection of the stream's value
 * matches. Writes and reads only meet through that polling, so a check never reads a stream
 * directly without waiting first. tearDown detaches the observers, drains the main looper and
 * calls Host.reset before the next test.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The vault database as the screens use it: writes through GalleryViewModel (AsyncTask), reads
 * through the LiveData the screens observe.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryViewModelTest {
    /**
     * This observer does nothing; having it on every stream keeps each LiveData active, so streams
     * that load only while observed have a value for getValue to return.
     */
    private final Observer<Object> screen = value -> { };
    private Application app;
    private GalleryViewModel vm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        vm = new GalleryViewModel(app);
        // Observers are attached before any test writes, so each stream already tracks the tables
        // when the first insert lands.
        for (LiveData<?> live : streams()) {
            live.observeForever(screen);
        }
    }

    @After
    public void tearDown() {
        for (LiveData<?> live : streams()) {
            live.removeObserver(screen);
        }
        // Runs any main-thread work still queued after the observers are gone, before Host.reset
        // is called.
        shadowOf(getMainLooper()).idle();
        Host.reset();
    }

    private List<LiveData<?>> streams() {
        return List.of(vm.getFiles(), vm.getImages(), vm.getVideos(), vm.getOthers(), vm.getFolders());
    }

    /** Runs the main looper until the stream, seen through view, shows expected (writes and queries run on background threads). */
    private static <T> void expect(Object expected, LiveData<T> live, Function<T, Object> view) {
        // Waits for up to ten seconds of wall-clock time, idling the main looper each round so
        // posted LiveData updates arrive. expected must not be null, because equals is called on
        // it.
        long end = System.currentTimeMillis() + 10_000;
        Object seen = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            T value = live.getValue();
            // A null stream value counts as seen null and is never passed to view.
            seen = value == null ? null : view.apply(value);
            if (expected.equals(seen)) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // On timeout this fails with the last value seen, so the message shows what the stream
        // last held.
        assertEquals(expected, seen);
    }

    private static List<String> names(List<GalleryFolderModel> folders) {
        // A locked folder "Secret" becomes "Secret:locked", and an unlocked "01" stays "01".
        return folders.stream().map(f -> f.getFolderName() + (f.isLocked() ? ":locked" : "")).collect(Collectors.toList());
    }

    /** new path and folder of each file */
    private static List<String> files(List<GalleryFile> files) {
        // A file with new path "/vault/01/a" in folder "01" becomes "/vault/01/a in 01".
        return files.stream().map(f -> f.getNewPath() + " in " + f.getFolderName()).collect(Collectors.toList());
    }

    private void addFile(String newPath, String folder, String type) {
        // The old path is "/sdcard/DCIM" plus newPath, and the extension is always ".ext". For
        // example, "/vault/01/a" gives the old path "/sdcard/DCIM/vault/01/a".
        vm.insertFile(new GalleryFile("/sdcard/DCIM" + newPath, newPath, folder, ".ext", type));
    }

    @Test
    public void foldersAreStoredInGalleryDatabaseWithFreshIdsAndLockFlag() {
        vm.insertFolder(new GalleryFolderModel("01", false));
        vm.insertFolder(new GalleryFolderModel("Secret", true));
        expect(List.of("01", "Secret:locked"), vm.getFolders(), GalleryViewModelTest::names);
        List<GalleryFolderModel> folders = vm.getFolders().getValue();
        // Ids come from the database: the first is positive and the two differ.
        assertTrue(folders.get(0).getId() > 0);
        assertNotEquals(folders.get(0).getId(), folders.get(1).getId());
        assertTrue(app.getDatabasePath("gallery_Database").exists());
    }

    @Test
    public void filesAreReadBackWholeAndSortedByType() {
        addFile("/vault/01/a", "01", "image");
        addFile("/vault/01/b", "01", "video");
        addFile("/vault/02/c", "02", "other");
        addFile("/vault/02/d", "02", "image");
        // The view gives null while the list is empty, so the wait continues until a row exists.
        // It then checks all five fields of the first row.
        expect(List.of("/sdcard/DCIM/vault/01/a", "/vault/01/a", "01", ".ext", "image"), vm.getFiles(), all -> all.isEmpty() ? null
                : List.of(all.get(0).getOldPath(), all.get(0).getNewPath(), all.get(0).getFolderName(), all.get(0).getFileExtension(), all.get(0).getFileType()));
        expect(4, vm.getFiles(), List::size);
        // Only files of type "image" appear here, which are a and d, from two different folders.
        expect(List.of("/vault/01/a in 01", "/vault/02/d in 02"), vm.getImages(), GalleryViewModelTest::files);
        expect(List.of("/vault/01/b in 01"), vm.getVideos(), GalleryViewModelTest::files);
        expect(List.of("/vault/02/c in 02"), vm.getOthers(), GalleryViewModelTest::files);
    }

    @Test
    public void renameFolderRenamesTheFolderAndMoveFileMovesItsFiles() {
        vm.insertFolder(new GalleryFolderModel("01", false));
        vm.insertFolder(new GalleryFolderModel("02", false));
        addFile("/vault/01/a", "01", "image");
        addFile("/vault/02/b", "02", "image");
        vm.renameFolder("01", "Trips");
        expect(List.of("Trips", "02"), vm.getFolders(), GalleryViewModelTest::names);
        // Renaming a folder leaves its files' folder name untouched; they still say "01" until
        // moveFile runs.
        expect(List.of("/vault/01/a in 01", "/vault/02/b in 02"), vm.getFiles(), GalleryViewModelTest::files);
        vm.moveFile("01", "Trips");
        expect(List.of("Trips", "02"), vm.getFolders(), GalleryViewModelTest::names);
        // moveFile changes only the folder name of files in "01", and their new paths stay as they
        // were.
        expect(List.of("/vault/01/a in Trips", "/vault/02/b in 02"), vm.getFiles(), GalleryViewModelTest::files);
    }

    @Test
    public void setHiddenLocksAndUnlocksOnlyThatFolder() {
        vm.insertFolder(new GalleryFolderModel("01", false));
        vm.insertFolder(new GalleryFolderModel("02", false));
        vm.setHidden("01", true);
        expect(List.of("01:locked", "02"), vm.getFolders(), GalleryViewModelTest::names);
        vm.setHidden("01", false);
        expect(List.of("01", "02"), vm.getFolders(), GalleryViewModelTest::names);
    }

    @Test
    public void deletesRemoveOnlyTheNamedFileOrFolder() {
        vm.insertFolder(new GalleryFolderModel("01", false));
        vm.insertFolder(new GalleryFolderModel("02", false));
        addFile("/vault/01/a", "01", "image");
        addFile("/vault/01/b", "01", "video");
        vm.deleteByNewPath("/vault/01/a");
        expect(List.of("/vault/01/b in 01"), vm.getFiles(), GalleryViewModelTest::files);
        // Deleting a by its new path also removes it from the image stream, leaving it empty.
        expect(List.of(), vm.getImages(), GalleryViewModelTest::files);
        vm.deleteFolder("01");
        // Only folder "01" is removed; folder "02" remains.
        expect(List.of("02"), vm.getFolders(), GalleryViewModelTest::names);
    }
}
