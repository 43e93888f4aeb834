/*
 * Exposes the repository's LiveData and write calls to UI code, as an AndroidViewModel that
 * outlives configuration changes. Every method passes straight through to the one repository it
 * creates.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class GalleryViewModel extends AndroidViewModel
{
    private GalleryRepository repository;
    private LiveData<List<GalleryFile>> files;
    private LiveData<List<GalleryFolderModel>> folders;
    private LiveData<List<GalleryFile>> images;
    private LiveData<List<GalleryFile>> videos;
    private LiveData<List<GalleryFile>> others;

    public GalleryViewModel(Application application)
    {
        super(application);
        // Each view model builds its own repository, so the query LiveData are fetched once per
        // view model. Every getter call returns the same objects.
        repository = new GalleryRepository(application);
        files = repository.getAllFiles();
        folders = repository.getFolders();
        images = repository.getImages();
        videos = repository.getVideos();
        others = repository.getOthers();
    }

    public LiveData<List<GalleryFile>> getFiles()
    {
        return files;
    }

    public LiveData<List<GalleryFile>> getImages()
    {
        return  images;
    }

    public LiveData<List<GalleryFile>> getVideos()
    {
        return  videos;
    }

    public LiveData<List<GalleryFile>> getOthers()
    {
        return  others;
    }

    public LiveData<List<GalleryFolderModel>> getFolders()
    {
        return folders;
    }

    public void insertFolder(GalleryFolderModel folderModel)
    {
        repository.insertFolder(folderModel);
    }

    public void insertFile(GalleryFile insertModel)
    {
        repository.insertFile(insertModel);
    }

    public void renameFolder(String oldName, String newName)
    {
        repository.renameFolder(oldName, newName);
    }

    public void setHidden(String folderName, boolean state)
    {
        repository.setHidden(folderName, state);
    }

    public void deleteFolder(String folderName)
    {
        repository.deleteFolder(folderName);
    }

    public void deleteByNewPath(String newPath)
    {
        repository.deleteByNewPath(newPath);
    }

    /**
     * destPath is handed on as the repository's albumName, the value given to
     * updateGalleryFolderName as the folder name; sourcePath becomes filePath.
     */
    public void moveFile(String sourcePath, String destPath)
    {
        repository.moveFile(sourcePath, destPath);
    }
}
