/*
 * Lists image and video folders, and the files in them, from the MediaStore on external storage.
 * Only entries whose file still exists on disk are kept. Folders are keyed by bucket display name.
 * The folder methods scan every media row once, and for each first-seen name they run a second,
 * filtered query through the matching InFolder method to count its files. The InFolder methods
 * return file paths newest first by date_added.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class MediaFolders {
    public static ArrayList<Bucket> getImageFolders(Context context) {
        ArrayList<Bucket> folders = new ArrayList<>();
        ArrayList<String> dirs = new ArrayList<>();
        Cursor c;
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // _data holds a file path, so dirPath below is the path of a file inside the bucket, not
        // of the directory itself.
        String[] projection = new String[]{"bucket_display_name", "_data"};
        ContentResolver contentResolver = context.getContentResolver();
        // No selection and no sort order are given, so every image row is read in the provider's
        // default order.
        c = contentResolver.query(queryUri, projection, null, null, null);
        // A null cursor yields an empty list.
        if (c != null) {
            while (c.moveToNext()) {
                String dirName = c.getString(c.getColumnIndex(projection[0]));
                String dirPath = c.getString(c.getColumnIndex(projection[1]));
                // Only the first existing file of each display name creates a Bucket, and later
                // rows with that name are skipped. Example: "Camera" rows x.jpg (missing) then
                // y.jpg (present) give one Bucket built from y.jpg's path. Two directories sharing
                // a display name end up as one entry.
                if (new File(dirPath).exists() && !dirs.contains(dirName)) {
                    // One extra query per distinct folder. The count is therefore the number of
                    // distinct existing files in that bucket.
                    int count = MediaFolders.getImagesInFolder(dirName, context).size();
                    folders.add(new Bucket(dirName, dirPath, count));
                    dirs.add(dirName);
                }
            }
            c.close();
        }
        return folders;
    }

    public static ArrayList<String> getImagesInFolder(String dirName, Context context) {
        Uri mediaType = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_data"};
        ArrayList<String> imagesList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        // Filtered on display name through a bound argument and sorted newest first.
        Cursor cursor = contentResolver.query(mediaType, projection, "bucket_display_name =?", new String[]{dirName}, "date_added DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                // Missing files and repeated paths are dropped, so size() counts distinct existing
                // files.
                if (new File(path).exists() && !imagesList.contains(path)) {
                    imagesList.add(path);
                }
            }
            cursor.close();
        }
        return imagesList;
    }

    /**
     * Follows the same steps as getImageFolders against video rows, counting each folder through
     * getVideosInFolder.
     */
    public static ArrayList<Bucket> getVideoFolders(Context context) {
        ArrayList<Bucket> folders = new ArrayList<>();
        ArrayList<String> dirs = new ArrayList<>();
        Cursor c;
        Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"bucket_display_name", "_data"};
        ContentResolver contentResolver1 = context.getContentResolver();
        c = contentResolver1.query(queryUri, projection, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                String dirName = c.getString(c.getColumnIndex(projection[0]));
                String dirPath = c.getString(c.getColumnIndex(projection[1]));
                // Only the first existing video of each display name creates a Bucket, and its
                // path is a file path.
                if (new File(dirPath).exists() && !dirs.contains(dirName)) {
                    int count = MediaFolders.getVideosInFolder(dirName, context).size();
                    folders.add(new Bucket(dirName, dirPath, count));
                    dirs.add(dirName);
                }
            }
            c.close();
        }
        return folders;
    }

    /**
     * Works like getImagesInFolder for videos: distinct existing paths, newest first, and an empty
     * list on a null cursor.
     */
    public static ArrayList<String> getVideosInFolder(String dirName, Context context) {
        Uri mediaType = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_data"};
        ArrayList<String> videosList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(mediaType, projection, "bucket_display_name =?", new String[]{dirName}, "date_added DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                if (new File(path).exists() && !videosList.contains(path)) {
                    videosList.add(path);
                }
            }
            cursor.close();
        }
        return videosList;
    }
}
