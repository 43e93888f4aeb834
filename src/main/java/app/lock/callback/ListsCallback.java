package app.lock.callback;

import java.util.ArrayList;

import app.lock.model.AccountInfo;
import app.lock.model.FileDetails;

public interface ListsCallback {
    /**
     * Receives the position of the folder picked, the folders and the files to move.
     */
    void onFolderPicked(int position, ArrayList<AccountInfo> folders, ArrayList<FileDetails> files);
}
