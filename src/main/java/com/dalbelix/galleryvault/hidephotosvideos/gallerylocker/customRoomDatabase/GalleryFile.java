/*
 * Holds the record for one vault file: its old and new paths, folder name, extension, type and a
 * numeric id. The repository hands instances to the DAO for insert, and its queries return lists
 * of them.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase;

/**
 * Data holder. Every field except id is fixed at construction and has no setter. Id
 * starts at 0 until setId is called.
 */
public class GalleryFile {

    /**
     * Stores each argument as given without checks, so a null value stays null and comes back
     * unchanged from its getter.
     */
    public GalleryFile(String oldPath, String newPath, String folderName, String fileExtension, String fileType) {
        this.oldPath = oldPath;
        this.newPath = newPath;
        this.folderName = folderName;
        this.fileExtension = fileExtension;
        this.fileType = fileType;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    private String newPath;

    private String folderName;

    private String oldPath;

    private String fileType;

    private int id;

    private String fileExtension;

    public void setId(int id) {
        this.id = id;
    }

    public String getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getNewPath() {
        return newPath;
    }

    public String getOldPath() {
        return oldPath;
    }

}
