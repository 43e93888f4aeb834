/*
 * Declares the storage operations for gallery files and their folders, which GalleryDaoImpl
 * carries out on gallery_table and folder_table. Each int method returns how many rows its delete
 * or update changed. Each LiveData method returns a list that refreshes when its table is written.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface GalleryDao {

    void insertGallery(GalleryFile galleryFile);

    void insertFolder(GalleryFolderModel galleryFolderModel);

    LiveData<List<GalleryFile>>getAllGalleries();

    LiveData<List<GalleryFile>>getGalleriesByFileType(String fileType);

    int deleteGalleryByNewPath(String galleryDataPath);

    int deleteFolder(String folderName);

    LiveData<List<GalleryFile>>getGalleriesMatchingFileType(String fileType);

    LiveData<List<GalleryFile>>getGalleriesContainingFileType(String fileType);

    int updateGalleryFolderName(String oldFolderName,String newFolderName);

    int renameFolder(String oldFolderName,String newFolderName);

    int updateFolderLock(String folderName,boolean folderLock);

    LiveData<List<GalleryFolderModel>>getAllFolders();
}
