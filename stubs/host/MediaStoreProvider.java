// Stand-in written for this project: the host's media store, which Robolectric lacks. It answers
// the app's queries on MediaStore.Images.Media.EXTERNAL_CONTENT_URI and
// MediaStore.Video.Media.EXTERNAL_CONTENT_URI from the image and video files present on external
// storage (Environment.getExternalStorageDirectory(), walked at each query), so files the app has
// moved away drop out. Columns: _data (absolute path), bucket_display_name (the parent folder's
// name), date_added (lastModified / 1000). Selection: "bucket_display_name =?" with one argument;
// order: "date_added DESC" or "date_added ASC". Like the device's media store it skips hidden
// files and folders (names starting with ".") and folders holding a .nomedia file.
// It is no part of the app (the manifest does not declare it); the host registers it, e.g. in a
// Robolectric test or start:
//     Robolectric.setupContentProvider(host.MediaStoreProvider.class, MediaStore.AUTHORITY);
// (MediaStore.AUTHORITY is "media", the authority of content://media/external/images/media.)
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final String DATA = "_data";
    private static final String BUCKET = "bucket_display_name";
    private static final String DATE_ADDED = "date_added";
    private static final List<String> IMAGE_EXTENSIONS =
            Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif");
    private static final List<String> VIDEO_EXTENSIONS =
            Arrays.asList("mp4", "3gp", "3gpp", "mkv", "webm", "avi", "mov", "m4v", "ts");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        List<String> extensions = uri.getPathSegments().contains("video") ? VIDEO_EXTENSIONS : IMAGE_EXTENSIONS;
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), extensions, files);
        if (selection != null) {
            if (!selection.replace(" ", "").equals(BUCKET + "=?")) {
                throw new IllegalArgumentException("selection not supported: " + selection);
            }
            List<File> inBucket = new ArrayList<>();
            for (File file : files) {
                if (file.getParentFile().getName().equals(selectionArgs[0])) {
                    inBucket.add(file);
                }
            }
            files = inBucket;
        }
        if (sortOrder != null) {
            String order = sortOrder.trim().toUpperCase(Locale.ROOT);
            if (!order.startsWith(DATE_ADDED.toUpperCase(Locale.ROOT))) {
                throw new IllegalArgumentException("order not supported: " + sortOrder);
            }
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified() / 1000, b.lastModified() / 1000);
                }
            });
            if (order.endsWith("DESC")) {
                Collections.reverse(files);
            }
        }
        String[] columns = projection != null ? projection : new String[]{DATA, BUCKET, DATE_ADDED};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                if (DATA.equals(columns[i])) {
                    row[i] = file.getAbsolutePath();
                } else if (BUCKET.equals(columns[i])) {
                    row[i] = file.getParentFile().getName();
                } else if (DATE_ADDED.equals(columns[i])) {
                    row[i] = file.lastModified() / 1000;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** Adds the media files under dir, folder by folder in name order. */
    private static void collect(File dir, List<String> extensions, List<File> into) {
        File[] children = dir.listFiles();
        if (children == null || new File(dir, ".nomedia").exists()) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            String name = child.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, extensions, into);
            } else {
                int dot = name.lastIndexOf('.');
                if (dot > 0 && extensions.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                    into.add(child);
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
