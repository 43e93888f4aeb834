package app.lock.callback;

import android.view.View;

import java.util.ArrayList;

import app.lock.model.AccountInfo;

public interface ViewsCallback {
    /**
     * Receives a folder's menu tap with the position, the folders, the anchor and the card, and a
     * folder's tap with its name and lock flag.
     */
    void onFolderMenuClicked(int position, ArrayList<AccountInfo> folders, View anchorView, View cardView);

    void onFolderClicked(String folderName, boolean locked);
}
