package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A content Uri for a vault file (under getFilesDir()) that other apps can read through the
 * FileProvider.
 */
public class FileUriHelper {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
