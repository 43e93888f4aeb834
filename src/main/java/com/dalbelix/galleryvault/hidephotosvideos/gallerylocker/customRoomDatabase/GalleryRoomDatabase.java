/*
 * Gives the app one shared Room database, stored as gallery_Database and built on the first
 * getInstance() call, and exposes its GalleryDao.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class GalleryRoomDatabase extends RoomDatabase {

    public static volatile GalleryRoomDatabase INSTANCE;
    public static GalleryRoomDatabase getInstance(Context context) {
        // Double-checked locking on the volatile INSTANCE; the application context keeps the
        // singleton from holding an Activity.
        if (INSTANCE == null) {
            synchronized (GalleryRoomDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            GalleryRoomDatabase.class, "gallery_Database").build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract GalleryDao galleryDao();
}
