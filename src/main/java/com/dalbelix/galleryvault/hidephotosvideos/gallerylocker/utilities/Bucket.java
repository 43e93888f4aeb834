package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

/**
 * One media-store album (bucket) as MediaFolders builds it, with its display name, the path of one
 * of its files (the thumbnail) and its file count.
 */
public class Bucket {
    private String name, path;
    private int count;

    public Bucket(String name, String path, int count) {
        this.name = name;
        this.path = path;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }
}
