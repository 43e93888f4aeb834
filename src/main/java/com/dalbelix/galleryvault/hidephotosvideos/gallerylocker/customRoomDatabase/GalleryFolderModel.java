/*
 * Holds one folder_table row: name and lock flag from the constructor, plus an id that is set
 * after a read or left at 0 so the insert assigns a new one.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase;

public class GalleryFolderModel {

    private int id;

    private String folderName;

    private boolean locked;

    public GalleryFolderModel(String folderName, boolean locked) {
        this.folderName = folderName;
        this.locked = locked;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public boolean isLocked() {
        return locked;
    }
}
