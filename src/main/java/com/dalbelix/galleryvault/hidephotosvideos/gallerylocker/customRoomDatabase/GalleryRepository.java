/*
 * Wraps the gallery DAO for the view model. The constructor fetches the read queries once and
 * keeps them as LiveData fields, and each getter hands back the same object every time. Each write
 * builds a one-shot AsyncTask that calls a single DAO method off the main thread. Write methods
 * return before the database changes, so callers see results only by observing those LiveData
 * lists. All tasks share the one DAO taken from the database singleton.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class GalleryRepository
{
    private LiveData<List<GalleryFolderModel>> folders;
    private GalleryDao dao;
    /**
     * Runs the five queries once here, so no getter queries again. The three type filters use
     * three different DAO methods, called with the literal strings "image", "video" and "other".
     */
    public GalleryRepository(final Application application)
    {
        GalleryRoomDatabase galleryDatabase = GalleryRoomDatabase.getInstance(application);
        dao = galleryDatabase.galleryDao();
        allFiles = dao.getAllGalleries();
        folders = dao.getAllFolders();
        images = dao.getGalleriesMatchingFileType("image");
        videos = dao.getGalleriesByFileType("video");
        others = dao.getGalleriesContainingFileType("other");
    }

    private LiveData<List<GalleryFile>> allFiles;
    private LiveData<List<GalleryFile>> images;
    private LiveData<List<GalleryFile>> videos;
    private LiveData<List<GalleryFile>> others;

    LiveData<List<GalleryFile>> getAllFiles()
    {
        return allFiles;
    }

    LiveData<List<GalleryFile>> getImages()
    {
        return  images;
    }

    LiveData<List<GalleryFile>> getVideos()
    {
        return  videos;
    }

    LiveData<List<GalleryFile>> getOthers()
    {
        return  others;
    }

    LiveData<List<GalleryFolderModel>> getFolders()
    {
        return folders;
    }

    public void insertFolder(GalleryFolderModel galleryFolderModel)
    {
        // A new task is made on every call because an AsyncTask instance may run only once.
        // execute() must be called on the main thread, and with the default executor the tasks run
        // one after another in call order.
        new InsertFolderTask(dao).execute(galleryFolderModel);
    }

    public void insertFile(GalleryFile galleryFile)
    {
        new InsertFileTask(dao).execute(galleryFile);
    }

    public void deleteFolder(String folderName)
    {
        new DeleteFolderTask(dao).execute(folderName);
    }

    public void deleteByNewPath(String newPath)
    {
        new DeleteByNewPathTask(dao).execute(newPath);
    }

    /**
     * Touches no file on disk here; it only passes filePath and albumName to
     * updateGalleryFolderName.
     */
    public void moveFile(String filePath, String albumName)
    {
        new MoveFileTask(dao, filePath, albumName).execute();
    }

    public void renameFolder(String oldName, String newName)
    {
        new RenameFolderTask(dao, oldName, newName).execute();
    }

    /**
     * Passes status straight to updateFolderLock for the named folder; true and false both go
     * through unchanged.
     */
    public void setHidden(String folderName, boolean status)
    {
        new SetHiddenTask(dao, folderName, status).execute();
    }

    /**
     * Static, so a queued task holds only the DAO and not the repository. It returns null as its
     * Void result, so nothing comes back to the caller.
     */
    private static class InsertFolderTask extends AsyncTask<GalleryFolderModel, Void, Void>
    {
        private GalleryDao galleryDao;
        InsertFolderTask(GalleryDao insertDao)
        {
            galleryDao = insertDao;
        }

        @Override
        protected Void doInBackground(GalleryFolderModel... galleryFolderModelArray)
        {
            // Reads only the first varargs element. execute is always given exactly one object
            // above, and an empty call would throw ArrayIndexOutOfBoundsException.
            galleryDao.insertFolder(galleryFolderModelArray[0]);
            return null;
        }
    }

    private static class InsertFileTask extends AsyncTask<GalleryFile, Void, Void>
    {
        private GalleryDao galleryDao;
        InsertFileTask(GalleryDao insertDao)
        {
            galleryDao = insertDao;
        }

        @Override
        protected Void doInBackground(GalleryFile... insertFileArray)
        {
            galleryDao.insertGallery(insertFileArray[0]);
            return null;
        }
    }

    private static class DeleteFolderTask extends AsyncTask<String, Void, Void>
    {
        private GalleryDao galleryDao;
        DeleteFolderTask(GalleryDao deleteDao)
        {
            galleryDao = deleteDao;
        }

        @Override
        protected Void doInBackground(String... folderName) {
            galleryDao.deleteFolder(folderName[0]);
            return null;
        }
    }

    private static class DeleteByNewPathTask extends AsyncTask<String, Void, Void>
    {
        private GalleryDao galleryDao;
        DeleteByNewPathTask(GalleryDao deleteDao)
        {
            galleryDao = deleteDao;
        }

        @Override
        protected Void doInBackground(String... filePaths) {
            galleryDao.deleteGalleryByNewPath(filePaths[0]);
            return null;
        }
    }

    /**
     * Two values are needed, so they go in through the constructor and the task runs with no
     * execute arguments.
     */
    private static class MoveFileTask extends AsyncTask<Void, Void, Void>
    {
        private GalleryDao galleryDao;
        String filePath;
        String albumName;

        MoveFileTask(GalleryDao deleteDao, String filePath, String albumName )
        {
            galleryDao = deleteDao;
            this.filePath = filePath;
            this.albumName = albumName;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            galleryDao.updateGalleryFolderName(filePath,albumName);
            return null;
        }
    }

    private static  class RenameFolderTask extends AsyncTask<Void, Void, Void>
    {
        private GalleryDao galleryDao;
        String oldName;
        String newName;

        /**
         * The third parameter is named albumName but is stored as newName, the target passed to
         * renameFolder.
         */
        RenameFolderTask(GalleryDao deleteDao, String oldName, String albumName )
        {
            galleryDao = deleteDao;
            this.oldName = oldName;
            this.newName = albumName;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            galleryDao.renameFolder(oldName,newName);
            return null;
        }
    }

    private static  class SetHiddenTask extends AsyncTask<Void, Void, Void>
    {
        private GalleryDao galleryDao;
        String folderName;
        boolean status;

        SetHiddenTask(GalleryDao deleteDao, String folderName, boolean status )
        {
            galleryDao = deleteDao;
            this.folderName = folderName;
            this.status = status;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            galleryDao.updateFolderLock(folderName, status);
            return null;
        }
    }
}
