/*
 * Turns a picked Uri into a file path and records what kind of media it is. A file: Uri gives its
 * path directly; any other scheme is resolved by reading the _data column through the content
 * resolver. The resolver's MIME type, or failing that the file extension, then sorts the Uri as
 * image, video or other. The category lives in a static field, so getMediaType reflects only the
 * most recent getRealPath call.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Resolves a picked Uri to a file path and keeps the media type ("image", "video" or "other") of
 * the last Uri resolved.
 */
public class FileUtils {

    private static String mediaType = "other";

    public static String getRealPath(Context context, Uri uri) {
        String path = null;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else {
            // If the cursor is null or has no first row, path stays null, and so does the value
            // returned.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
                cursor.close();
            }
        }
        String mime = context.getContentResolver().getType(uri);
        // With no type from the resolver, the extension decides. For "/x/a.JPG", the text after
        // the last dot is lowercased to "jpg", which maps to image/jpeg, giving "image".
        if (mime == null && path != null && path.lastIndexOf('.') >= 0) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US));
        }
        // Assigned on every call, including when path is null, so a failed lookup still resets the
        // category to "other" unless the resolver gave a type.
        mediaType = mime == null ? "other" : mime.startsWith("image/") ? "image" : mime.startsWith("video/") ? "video" : "other";
        return path;
    }

    public static String getMediaType() {
        return mediaType;
    }
}
