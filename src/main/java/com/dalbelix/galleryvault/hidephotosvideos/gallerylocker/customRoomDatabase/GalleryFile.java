package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase;

/**
 * Data holder. Every field except position is fixed at construction and has no setter. Position
 * starts at 0 until setPosition is called.
 */
public class GalleryFile {

    public GalleryFile(String name, String path, String type, String thumbnail, String album) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.thumbnail = thumbnail;
        this.album = album;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    private String path;

    private String type;

    private String name;

    private String album;

    private int position;

    private String thumbnail;

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAlbum() {
        return album;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

}
