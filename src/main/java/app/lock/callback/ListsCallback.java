package app.lock.callback;

import java.util.ArrayList;

import app.lock.model.AccountInfo;
import app.lock.model.FileDetails;

public interface ListsCallback {
    /**
     * Receives the position together with the account list and the file-details list.
     */
    void onListsChanged(int position, ArrayList<AccountInfo> accounts, ArrayList<FileDetails> details);
}
