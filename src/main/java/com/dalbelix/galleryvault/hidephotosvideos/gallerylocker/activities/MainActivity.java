/*
 * Runs the vault's home screen: a two-column grid of the folders under .TheGalleryVault in the app
 * files directory, plus picture, video and other counts observed from a GalleryViewModel. Folder
 * menu actions, and opening a locked folder, first pass a pattern or password check. The chosen
 * action is held in boolean flags plus selectedFolder, selectedFolderName and selectedIndex, and
 * runs once the pattern listener or the sticky AccountInfo event confirms. File work runs in
 * static AsyncTask classes that share static fields. Each task fills selectedFiles on the UI
 * thread, works on it in the background, and ends by starting a RefreshFoldersTask, which rebuilds
 * the folders list and sets a fresh adapter.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.adapters.FolderAdapter;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryFile;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryFolderModel;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryViewModel;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.FileUtils;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.deviceAdmin;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

import app.lock.callback.ViewsCallback;
import app.lock.model.AccountInfo;
import app.lock.model.FileDetails;
import app.lock.prefs.SecurityPreferences;

import dagger.Lazy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener,
        NavigationView.OnNavigationItemSelectedListener, ViewsCallback {

    /**
     * Static so the static worker methods and nested tasks can reach the database; setupViews
     * replaces it on each creation.
     */
    static GalleryViewModel vaultViewModel;
    /**
     * Lock records from the database, replaced by the getFolders observer; loadFolders reads it on
     * the worker thread to mark entries verified.
     */
    static List<GalleryFolderModel> folderLocks;
    /**
     * Injected in onCreate; get() supplies the stored pattern, password and the uninstall-dialog
     * flags read throughout.
     */
    Lazy<SecurityPreferences> sessionLazy;
    /**
     * Chooses what onAdClosed does after the interstitial: 1 opens settings, 2 opens the folder in
     * adFolderName, any other value does nothing.
     */
    int adAction;
    /**
     * True while an interstitial is on screen so onPause does not finish the activity; onAdClosed
     * clears it.
     */
    static boolean adShowing;
    /**
     * uiHandler posts resetRunnable after a wrong pattern; delayHandler posts openFolderRunnable
     * after a confirmed lock.
     */
    Handler uiHandler, delayHandler;
    FolderAdapter folderAdapter;
    /**
     * Most recently started RefreshFoldersTask, static so the nested tasks can cancel and replace
     * it; several callers cancel the previous one before starting another.
     */
    static RefreshFoldersTask refreshTask;
    /**
     * Files picked through the system picker; each pick appends one entry and the whole list is
     * posted sticky before MovetoFolder opens.
     */
    ArrayList<FileDetails> pendingFiles;

    /**
     * Rebuilt on a worker thread by loadFolders. Each entry's folderName holds a directory name and
     * its fileCount holds that directory's entry count as text.
     */
    static ArrayList<AccountInfo> folders;
    TextView titleBold, titleRegular;
    LinearLayout collapsingLayout;
    AppBarLayout appBar;
    /**
     * Children of the vault directory from the last loadFolders run, in the sorted order the grid
     * uses.
     */
    static File[] vaultFiles;
    RecyclerView recyclerView;
    /**
     * Work list shared by a task's onPreExecute, which clears and fills it on the UI thread, and
     * the static worker method that walks it in doInBackground.
     */
    static ArrayList<FileDetails> selectedFiles;
    /**
     * Every file row in the database, replaced by the getFiles observer; the tasks and the rename
     * dialog filter it by folder name, ignoring case.
     */
    static List<GalleryFile> allVaultFiles;
    TextView picsCount, videosCount, othersCount;
    /**
     * Index into folderItems of the folder that a pending locked action applies to.
     */
    int selectedIndex;
    /**
     * Value passed to setHidden once the lock is confirmed: true when opening a locked folder or
     * locking an unlocked one, false when removing a folder's password.
     */
    boolean folderLocked;
    TextView folderNameText, unhideText, moveText, passwordText, renameText, deleteText;
    /**
     * A new Dialog is built on each show; the fields let onBackPressed and onDestroy find the
     * current one.
     */
    Dialog unhideDialog, deleteDialog, renameDialog, newFolderDialog;
    LinearLayout patLockLayout, passLockLayout;
    UnhideFilesTask unhideTask;
    DeleteFilesTask deleteTask;
    MoveFilesTask moveTask;
    /**
     * Both end up referring to the same PopupWindow, since onFolderMenuClicked stores what
     * showFolderMenu returns, which is optionsPopup.
     */
    PopupWindow optionsPopup, actionPopup;
    /**
     * At most one is true; it names the folder action to run after the lock check. onFolderClicked
     * and the password item set all four false.
     */
    boolean unhideAction, moveAction, deleteAction, renameAction;
    PatternLockView patternView;
    /**
     * deleteMessage keeps its last text between dialogs; savedPattern is reread from preferences
     * on each completed pattern.
     */
    String savedPattern, deleteMessage;
    /**
     * True when the lock check is for the password toggle or a pattern-mode open rather than a
     * folder action; a correct pattern then calls setHidden and posts openFolderRunnable.
     */
    boolean openFolderPending;
    /**
     * Copy of the adapter's list taken when a locked action starts, so selectedIndex still names
     * the same entry after confirmation.
     */
    ArrayList<AccountInfo> folderItems;
    Toolbar toolbar;
    RelativeLayout settingsIcon, privacyIcon;
    Dialog uninstallDialog;
    /**
     * Created in onCreate only while the first uninstall dialog is unanswered; otherwise both stay
     * null.
     */
    DevicePolicyManager devicePolicy;
    ComponentName adminComponent;
    /**
     * Set while the device-admin screen is open so onPause keeps the activity; onResume clears it.
     */
    boolean uninstallPending;
    /**
     * Set while the file picker or share chooser is open so onPause keeps the activity; onResume
     * and onActivityResult clear it.
     */
    boolean pickingFile;
    File pickedFile;
    Intent moveIntent;
    Uri pickedUri;
    RapidFloatingActionButton fabButton;
    RapidFloatingActionLayout fabLayout;
    RapidFloatingActionHelper fabHelper;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    NavigationView navView;
    /**
     * selectedFolder is filled in pattern mode and by onFolderClicked; selectedFolderName is
     * filled in password mode by onFolderMenuClicked.
     */
    String selectedFolder, selectedFolderName;
    AlertDialog privacyDialog = null;
    InterstitialAd interstitialAd;
    /**
     * Folder that adAction 2 opens after the interstitial closes; onFolderClicked stores it on
     * every tap.
     */
    String adFolderName;

    // Runs the action that was waiting for the lock to be confirmed
    private Runnable openFolderRunnable = new Runnable() {
        @Override
        public void run() {
            Intent openFolder;
            // With a password stored and an open pending, the name comes from selectedFolderName,
            // which onFolderMenuClicked fills only in password mode.
            if (openFolderPending && sessionLazy.get().getPassword() != null && !sessionLazy.get().getPassword().isEmpty()) {
                openFolder = new Intent(MainActivity.this, SelectedFolder.class);
                openFolder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openFolder.putExtra("FolderName", selectedFolderName);
                startActivity(openFolder);
            } else if (selectedFolder == null || selectedFolder.length() <= 0) {
                drawerLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                passLockLayout.setVisibility(View.GONE);
                patLockLayout.setVisibility(View.GONE);
                if (renameAction) {
                    patLockLayout.setVisibility(View.GONE);
                    passLockLayout.setVisibility(View.GONE);
                    showRenameDialog(folderItems.get(selectedIndex).getFolderName());
                } else if (unhideAction) {
                    patLockLayout.setVisibility(View.GONE);
                    passLockLayout.setVisibility(View.GONE);
                    unhideFolder(folderItems, selectedIndex);
                } else if (deleteAction) {
                    patLockLayout.setVisibility(View.GONE);
                    passLockLayout.setVisibility(View.GONE);
                    deleteFolder(folderItems, selectedIndex);
                } else if (moveAction) {
                    patLockLayout.setVisibility(View.GONE);
                    passLockLayout.setVisibility(View.GONE);
                    moveFolderFiles(folderItems, selectedIndex);
                }
            } else {
                // Otherwise it opens the folder recorded by onFolderClicked or
                // onFolderMenuClicked.
                openFolder = new Intent(MainActivity.this, SelectedFolder.class);
                openFolder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openFolder.putExtra("FolderName", selectedFolder);
                startActivity(openFolder);
            }
        }
    };

    /**
     * Posted 300 ms after a wrong pattern: reloads the folder list, hides the pattern screen and
     * clears the drawn dots.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            refreshTask = new RefreshFoldersTask(MainActivity.this, folderAdapter);
            refreshTask.execute();
            patLockLayout.setVisibility(View.GONE);
            patternView.clearPattern();
        }
    };


    /**
     * Loading all folders from default path
     */
    private static void loadFolders(Context context) {
        // Runs on the RefreshFoldersTask worker thread. It builds a new shared list (the adapter on
        // screen keeps reading the old one until onPostExecute sets a new adapter) with one entry
        // per child of .TheGalleryVault under the app files dir. An entry is marked verified when
        // any lock record with the same name, ignoring case, is locked. Example: a child "Trip"
        // with 4 entries and a locked record "trip" gives folderName "Trip", fileCount "4", verified.
        folders = new ArrayList<>();
        String DirArchive = context.getFilesDir().toString() + "/.TheGalleryVault";
        Log.e("Files", "Path: " + DirArchive);

        File folder = new File(DirArchive);

        // Every child is listed, so the vaultRecycleBin directory made by deleteFiles gets an
        // entry like any folder.
        vaultFiles = folder.listFiles();
        // 01, 02 and 03 first, so they take the three cards that FolderAdapter labels; the rest by name.
        java.util.Arrays.sort(vaultFiles, java.util.Comparator.comparing((File file) -> !file.getName().matches("0[123]"))
                .thenComparing(java.util.Comparator.naturalOrder()));
        Log.e("Files", "Size: " + vaultFiles.length);
        for (int i = 0; i < vaultFiles.length; i++) {
            Log.e("Files", "FileName:" + vaultFiles[i].getName());
            AccountInfo data = new AccountInfo();
            data.setFolderName(vaultFiles[i].getName());
            // A failure while reading the lock list is only logged; the entry is still added with
            // whatever verified state it reached.
            try {
                for (GalleryFolderModel x : folderLocks) {
                    if (x.getFolderName().equalsIgnoreCase(vaultFiles[i].getName()) && x.isLocked()) {
                        data.setVerified(true);
                        Log.i("lockIs", "FoldersandCount: andar");
                    } else
                        Log.i("lockIs", "FoldersandCount: bahrr");

                }
            } catch (Exception e) {
                Log.i("errorIs", "FoldersandCount:error " + e.toString());
                e.printStackTrace();
            }

            // The count covers every entry of the child, subdirectories included.
            File[] listFiles = new File(vaultFiles[i].getPath()).listFiles();
            data.setFileCount(String.valueOf(listFiles.length));
            folders.add(data);
        }


    }

    /**
     * Copies all bytes of sourceLocation into targetLocation, creating or truncating the target. A
     * missing source returns without writing anything. Errors are only logged; the result tells
     * whether every byte was copied.
     */
    private static boolean copyFile(File sourceLocation, File targetLocation) {
        if (!sourceLocation.exists()) {
            Log.i("error", "copyImage: file not exists");
            return false;
        }
        boolean copied = false;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(sourceLocation).getChannel();
            outChannel = new FileOutputStream(targetLocation).getChannel();
            // transferFrom may move fewer bytes than asked; comparing with the source size turns a
            // short copy into false. Example: a 10000-byte source with 10000 bytes transferred
            // gives true.
            if (inChannel != null)
                copied = outChannel.transferFrom(inChannel, 0, inChannel.size()) == inChannel.size();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return copied;

    }

    /**
     * Confirms deleting every file of a non-empty folder. The
     * checkbox decides the flag passed to DeleteFilesTask.
     */
    private void showDeleteDialog(File directoryName, String folderName, File[] listFiles) {
        deleteDialog = new Dialog(MainActivity.this);
        if (optionsPopup != null && optionsPopup.isShowing()) {
            optionsPopup.dismiss();
        }
        deleteDialog.setContentView(R.layout.delete_dialogue);
        if (deleteDialog.getWindow() != null)
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView deleteFLInfoText = deleteDialog.findViewById(R.id.d_text2);

        RelativeLayout btnCancelDialogue = (RelativeLayout) deleteDialog.findViewById(R.id.cancle_btn);
        RelativeLayout btnDeleteDialogue = (RelativeLayout) deleteDialog.findViewById(R.id.delete_btn);
        CheckBox deletePermanently = deleteDialog.findViewById(R.id.d_delete_permanent_check);
        // The message is set only for an existing directory; otherwise the text from the previous
        // dialog, or none, is shown.
        try {
            if (directoryName.exists() && directoryName.isDirectory()) {
                deleteMessage = "Delete the " + String.valueOf(listFiles.length) + " files";
            }

            deleteFLInfoText.setText(deleteMessage);
        } catch (Exception e) {
            e.printStackTrace();

        }

        btnCancelDialogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        btnDeleteDialogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked passes true, deleting without a bin copy; unchecked makes deleteFiles
                // copy each file into vaultRecycleBin first.
                if (deletePermanently.isChecked()) {
                    deleteTask = new DeleteFilesTask(MainActivity.this, folderAdapter, true, folderName);
                    deleteTask.execute();
                } else {
                    deleteTask = new DeleteFilesTask(MainActivity.this, folderAdapter, false, folderName);
                    deleteTask.execute();
                }
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();

    }

    /**
     * Renames a folder on disk and in the database, using the name exactly as typed. An empty name
     * shows a toast. The dialog closes on every OK tap, and nothing changes if the old directory
     * is missing or renameTo fails.
     */
    private void showRenameDialog(String folderName) {
        renameDialog = new Dialog(MainActivity.this);
        if (optionsPopup != null && optionsPopup.isShowing()) {
            optionsPopup.dismiss();
        }
        renameDialog.setContentView(R.layout.rename_folder_layout);
        if (renameDialog.getWindow() != null)
            renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText etRenameFolder = renameDialog.findViewById(R.id.renameEditText);
        RelativeLayout btnCancel = renameDialog.findViewById(R.id.renameCancel);
        RelativeLayout btnOk = renameDialog.findViewById(R.id.renameOk);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renameDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etRenameFolder.getText().toString().isEmpty()) {
                    Toast.makeText(MainActivity.this, "Enter name of the Folder", Toast.LENGTH_SHORT).show();
                } else {
                    File oldDir = new File(MainActivity.this.getFilesDir(), "/.TheGalleryVault/" + folderName);
                    File newDir = new File(MainActivity.this.getFilesDir(), "/.TheGalleryVault/" + etRenameFolder.getText().toString());
                    if (oldDir.exists()) {
                        if (oldDir.renameTo(newDir)) {
                            Log.i("newFolderN", "onClick:old " + folderName + "\n" + etRenameFolder.getText().toString());
                            // The view model is told of the old and new name only after renameTo
                            // succeeds.
                            vaultViewModel.renameFolder(folderName, etRenameFolder.getText().toString());
                            vaultViewModel.moveFile(folderName, etRenameFolder.getText().toString());
                            // Each row keeps its file's vault path, which now lies in the renamed directory.
                            for (GalleryFile item : allVaultFiles) {
                                if (item.getFolderName().equalsIgnoreCase(folderName)) {
                                    // Example: a row whose new path is .../Trip/a.jpg, renamed to
                                    // Beach, is reinserted as .../Beach/a.jpg with its old path,
                                    // extension and type kept.
                                    vaultViewModel.deleteByNewPath(item.getNewPath());
                                    vaultViewModel.insertFile(new GalleryFile(item.getOldPath(), new File(newDir, new File(item.getNewPath()).getName()).getAbsolutePath(), etRenameFolder.getText().toString(), item.getFileExtension(), item.getFileType()));
                                }
                            }
                            // The refresh rereads the directory so the grid shows the new name.
                            if (refreshTask != null) {
                                refreshTask.cancel(true);
                            }
                            refreshTask = new RefreshFoldersTask(MainActivity.this, folderAdapter);
                            refreshTask.execute();

                        }
                    }
                }
                renameDialog.dismiss();
            }
        });
        renameDialog.show();
    }

    /**
     * Runs on the DeleteFilesTask worker thread over selectedFiles, where getFilePath is the stored
     * vault path. A row is removed only after its file is actually deleted, so files that fail to
     * delete stay listed.
     */
    private static void deleteFiles(Context context, boolean deletePermanently) {
        for (FileDetails item : selectedFiles) {
            File file12 = new File(item.getFilePath());
            // Unless the files go for good, a copy of each is kept in the recycle bin.
            if (!deletePermanently) {
                // The bin sits inside the vault directory, so it also appears in the folder grid.
                File trashDir = new File(context.getFilesDir() + "/.TheGalleryVault" + "/vaultRecycleBin");
                if (!trashDir.exists()) {
                    trashDir.mkdir();
                }
                // The copy's result is not checked before the delete below; an existing bin file
                // with the same name is replaced.
                copyFile(file12, new File(trashDir, file12.getName()));
            }
            if (file12.exists()) {
                if (file12.delete()) {
                    vaultViewModel.deleteByNewPath(file12.getAbsolutePath());
                }
            }
        }

    }

    /**
     * Asks to confirm unhiding a folder; confirming starts UnhideFilesTask for folderName. Any
     * failure while building the dialog is only logged.
     */
    private void showUnhideDialog(String folderName) {
        try {
            unhideDialog = new Dialog(MainActivity.this);
            unhideDialog.setContentView(R.layout.unhide_dialogue);
            if (unhideDialog.getWindow() != null)
                unhideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (optionsPopup != null && optionsPopup.isShowing()) {
                optionsPopup.dismiss();
            }
            RelativeLayout btnCancelDialogue = (RelativeLayout) unhideDialog.findViewById(R.id.cancle_btn);
            RelativeLayout btnUnhideDialogue = (RelativeLayout) unhideDialog.findViewById(R.id.unhide_btn);

            btnCancelDialogue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unhideDialog.dismiss();
                }
            });
            btnUnhideDialogue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unhideTask = new UnhideFilesTask(MainActivity.this, folderAdapter, folderName);
                    unhideTask.execute();
                    unhideDialog.dismiss();
                }
            });
            unhideDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A folder with files goes through the delete dialog; an empty folder other than 01, 02 or 03
     * is removed at once together with its record. A null or empty list only reloads the grid.
     * selectedIndex must lie within the list.
     */
    private void deleteFolder(ArrayList<AccountInfo> folders, int selectedIndex) {
        File folder;
        if (folders != null && folders.size() > 0) {
            folder = new File(MainActivity.this.getFilesDir(), "/.TheGalleryVault/" + folders.get(selectedIndex).getFolderName());
            File[] listFiles = folder.listFiles();
            // A missing folder lists as null and, unless it is one of the three fixed ones, falls
            // to the last branch, where exists() is false and nothing happens.
            if (listFiles != null && listFiles.length > 0) {
                showDeleteDialog(folder, folders.get(selectedIndex).getFolderName(), listFiles);
            } else if (folders.get(selectedIndex).getFolderName().equalsIgnoreCase("01") || folders.get(selectedIndex).getFolderName().equalsIgnoreCase("02") || folders.get(selectedIndex).getFolderName().equalsIgnoreCase("03")) {
                Toast.makeText(getApplicationContext(), "This folder can't be deleted", Toast.LENGTH_SHORT).show();
            } else {
                folder = new File(MainActivity.this.getFilesDir() + "/.TheGalleryVault/" + folders.get(selectedIndex).getFolderName());
                if (folder.exists()) {
                    // File.delete removes only an empty directory, which this branch has, since
                    // listing found no entries.
                    folder.delete();
                    vaultViewModel.deleteFolder(folders.get(selectedIndex).getFolderName());
                    if (refreshTask != null) {
                        refreshTask.cancel(true);
                    }
                    refreshTask = new RefreshFoldersTask(MainActivity.this, folderAdapter);
                    refreshTask.execute();
                }
            }
        } else {
            refreshTask = new RefreshFoldersTask(MainActivity.this, folderAdapter);
            refreshTask.execute();
        }
    }

    /**
     * Starts MoveFilesTask only for a folder with at least one entry; an empty or missing folder
     * shows a toast, and a null or empty list only reloads the grid.
     */
    private void moveFolderFiles(ArrayList<AccountInfo> folders, int selectedIndex) {
        if (folders != null && folders.size() > 0) {
            File folder = new File(MainActivity.this.getFilesDir(), "/.TheGalleryVault/" + folders.get(selectedIndex).getFolderName());
            File[] listFiles = folder.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                moveTask = new MoveFilesTask(MainActivity.this, folders.get(selectedIndex).getFolderName());
                moveTask.execute();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry folder is empty", Toast.LENGTH_SHORT).show();
            }
        } else {
            refreshTask = new RefreshFoldersTask(MainActivity.this, folderAdapter);
            refreshTask.execute();
        }
    }

    /**
     * Runs on the UnhideFilesTask worker thread. Each item is copied from getFilePath, the vault
     * path, to getOriginalPath, the restore path, and once copied the vault copy is deleted. The row is
     * dropped and a media scan sent only when that delete succeeds.
     */
    private static void unhideFiles(Context context) {
        for (FileDetails item : selectedFiles) {
            File file12 = new File(item.getFilePath());
            File myFile = new File(item.getOriginalPath());
            Intent mediaScanIntent;
            Log.i("finalDel", "unhideFilesLoop:after unhide " + myFile.getAbsolutePath()+"\n"+myFile.getName());
            // A copy that fails (its folder gone, say) leaves the file hidden where it was.
            if (copyFile(file12, myFile) && file12.exists()) {
                if (file12.delete()) {
                    vaultViewModel.deleteByNewPath(file12.getAbsolutePath());
                    // From KitKat on, only the restored file is scanned; older versions broadcast
                    // a media-mounted intent for all of external storage instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(Uri.fromFile(myFile));
                    } else {
                        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                    }
                    context.sendBroadcast(mediaScanIntent);
                }
            }
        }
    }

    /**
     * Shows the unhide dialog only for a folder with at least one entry; an empty or missing
     * folder gets a toast, and a null or empty list only reloads the grid.
     */
    private void unhideFolder(ArrayList<AccountInfo> folders, int selectedIndex) {
        if (folders != null && folders.size() > 0) {
            File folder = new File(MainActivity.this.getFilesDir(), "/.TheGalleryVault/" + folders.get(selectedIndex).getFolderName());
            File[] listFiles = folder.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                showUnhideDialog(folders.get(selectedIndex).getFolderName());
            } else {
                Toast.makeText(getApplicationContext(), "Sorry folder is empty", Toast.LENGTH_SHORT).show();
            }
        } else {
            refreshTask = new RefreshFoldersTask(MainActivity.this, folderAdapter);
            refreshTask.execute();
        }
    }

    /**
     * Swaps the header: both title texts show when the app bar is fully collapsed, the collapsing
     * layout otherwise. The scroll range is read once, on the first callback. Example: range 300
     * and offset -300 sum to 0, so collapsed; offset -120 keeps the expanded look.
     */
    private void setupScrollListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int totalScrollRange = -1;
            // enabled is never changed, so every non-collapsed offset restores the expanded
            // header.
            boolean enabled = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                if (totalScrollRange + i == 0) {

                    titleBold.setVisibility(View.VISIBLE);
                    titleRegular.setVisibility(View.VISIBLE);
                    collapsingLayout.setVisibility(View.GONE);

                } else if (enabled) {
                    titleBold.setVisibility(View.GONE);
                    titleRegular.setVisibility(View.GONE);
                    collapsingLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds four speed-dial items whose list positions 0 to 3 are what onRFACItemLabelClick and
     * onRFACItemIconClick switch on: new folder, any file, video, picture. The helper is kept in
     * fabHelper so those handlers can close the menu.
     */
    private void setupFab() {
        RFACLabelItem item1 = new RFACLabelItem();
        RFACLabelItem item2 = new RFACLabelItem();
        RFACLabelItem item3 = new RFACLabelItem();
        RFACLabelItem item4 = new RFACLabelItem();
        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(this);
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);
        List<RFACLabelItem> items = new ArrayList<>();
        Integer itemColor = -16729003;
        item1.setResId(R.drawable.new_folder);
        item1.setIconNormalColor(itemColor);
        item1.setLabel("New Folder");
        item1.setWrapper(0);
        items.add(item1);
        item2.setResId(R.drawable.add_other_file);
        item2.setIconNormalColor(itemColor);
        item2.setLabel("Add Other Files");
        item2.setWrapper(1);
        items.add(item2);
        item3.setResId(R.drawable.add_video);
        item3.setIconNormalColor(itemColor);
        item3.setLabel("Add Video");
        item3.setWrapper(2);
        items.add(item3);
        item4.setResId(R.drawable.add_picture);
        item4.setIconNormalColor(itemColor);
        item4.setLabel("Add Picture");
        item4.setWrapper(3);
        items.add(item4);

        rfaContent.setItems(items);
        RapidFloatingActionHelper rfabHelper = new RapidFloatingActionHelper(
                getApplicationContext(),
                fabLayout,
                fabButton,
                rfaContent
        );
        rfabHelper.build();
        fabHelper = rfabHelper;
    }

    /**
     * Binds views and database observers. It must run before setupFab, setupScrollListener and
     * setupPatternLock, which use the fab views, app bar, titles, drawer and grid found here.
     */
    private void setupViews() {
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        patLockLayout = findViewById(R.id.patLockConfirm);
        passLockLayout = findViewById(R.id.passLockConfirm);
        folderItems = new ArrayList<>();
        folderAdapter = new FolderAdapter(folders, MainActivity.this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        vaultViewModel = ViewModelProviders.of(this).get(GalleryViewModel.class);
        // Each change to the lock records replaces folderLocks and starts a refresh, so the
        // verified marks in the grid follow the database.
        vaultViewModel.getFolders().observe(this, new Observer<List<GalleryFolderModel>>() {
            @Override
            public void onChanged(List<GalleryFolderModel> folders1) {
                folderLocks.clear();
                folderLocks = folders1;
                refreshTask = new RefreshFoldersTask(MainActivity.this, folderAdapter);
                refreshTask.execute();
            }
        });
        folderLocks = new ArrayList<>();
        picsCount = findViewById(R.id.pics_count_main);
        videosCount = findViewById(R.id.videos_count_main);
        othersCount = findViewById(R.id.others_count_main);
        selectedFiles = new ArrayList<>();
        pendingFiles = new ArrayList<>();
        allVaultFiles = new ArrayList<>();
        // Each count label shows the size of its observed list, 0 for an empty one; a null list
        // leaves the label unchanged.
        vaultViewModel.getImages().observe(this, new Observer<List<GalleryFile>>() {
            @Override
            public void onChanged(List<GalleryFile> galleryFiles) {
                if (galleryFiles != null) {
                    if (galleryFiles.size() > 0) {
                        picsCount.setText(String.valueOf(galleryFiles.size()));
                    } else {
                        picsCount.setText("0");
                    }
                }
            }
        });
        vaultViewModel.getVideos().observe(this, new Observer<List<GalleryFile>>() {
            @Override
            public void onChanged(List<GalleryFile> galleryFiles) {
                if (galleryFiles != null) {
                    Log.i("sizeOfData", "onChanged: videos  " + galleryFiles.size());
                    if (galleryFiles.size() > 0) {
                        videosCount.setText(String.valueOf(galleryFiles.size()));
                    } else {
                        videosCount.setText("0");
                    }

                }
            }
        });
        vaultViewModel.getOthers().observe(this, new Observer<List<GalleryFile>>() {
            @Override
            public void onChanged(List<GalleryFile> galleryFiles) {
                if (galleryFiles != null) {
                    if (galleryFiles.size() > 0) {
                        othersCount.setText(String.valueOf(galleryFiles.size()));
                    } else {
                        othersCount.setText("0");
                    }
                }
            }
        });

        // Keeps allVaultFiles pointing at the newest list of all rows, which the tasks and the
        // rename dialog read on the UI thread.
        vaultViewModel.getFiles().observe(this, new Observer<List<GalleryFile>>() {
            @Override
            public void onChanged(List<GalleryFile> galleryFiles) {
                allVaultFiles.clear();
                allVaultFiles = galleryFiles;
            }
        });


        titleBold = findViewById(R.id.title_text_bold);
        titleRegular = findViewById(R.id.title_text_regular);
        collapsingLayout = findViewById(R.id.collapsing_layout_hide_visible);
        NestedScrollView nestedScrollView = findViewById(R.id.recyclerview_scroller_main);
        appBar = findViewById(R.id.appbar);
        fabButton = findViewById(R.id.activity_main_rfab);
        fabLayout = findViewById(R.id.activity_main_rfal);
        folders = new ArrayList<>();
        toolbar = findViewById(R.id.toolbarMain);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button; onPostCreate syncs its
        // icon.
        drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close
        );
        navView = findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);
        navView.setItemIconTintList(null);
    }

    /**
     * Creates the fixed folders 01, 02 and 03. From Android M on, it does this only when both
     * storage permissions are already granted; otherwise it requests them with code 10 and creates
     * nothing on this run. mkdir makes only the last level, so .TheGalleryVault must already
     * exist.
     */
    private void ensureVaultDirs() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermissionCheck != PackageManager.PERMISSION_GRANTED || writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10
                );
            } else {
                File f1 = new File(getFilesDir() + "/.TheGalleryVault/01");
                File f2 = new File(getFilesDir() + "/.TheGalleryVault/02");
                File f3 = new File(getFilesDir() + "/.TheGalleryVault/03");
                if (!f1.exists()) {
                    f1.mkdir();
                }
                if (!f2.exists()) {
                    f2.mkdir();
                }
                if (!f3.exists()) {
                    f3.mkdir();
                }
            }
        } else {
            File f1 = new File(getFilesDir() + "/.TheGalleryVault/01");
            File f2 = new File(getFilesDir() + "/.TheGalleryVault/02");
            File f3 = new File(getFilesDir() + "/.TheGalleryVault/03");
            if (!f1.exists()) {
                f1.mkdir();
            }
            if (!f2.exists()) {
                f2.mkdir();
            }
            if (!f3.exists()) {
                f3.mkdir();
            }
        }
    }

    /**
     * Creates a folder named exactly as typed, inserts an unlocked record and reloads the grid. An
     * empty or existing name shows a toast and keeps the dialog open.
     */
    private void showNewFolderDialog() {
        newFolderDialog = new Dialog(MainActivity.this);
        newFolderDialog.setContentView(R.layout.dialogue_new_folder);
        if (newFolderDialog.getWindow() != null)
            newFolderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText folderNameEditText = (EditText) newFolderDialog.findViewById(R.id.name_new_folder_dialogue);
        RelativeLayout btnCancelDialogue = (RelativeLayout) newFolderDialog.findViewById(R.id.cancle_btn);
        RelativeLayout btnOk = (RelativeLayout) newFolderDialog.findViewById(R.id.ok_btn);
        btnCancelDialogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newFolderDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folderNameEditText.getText().toString().isEmpty()) {
                    Toast.makeText(MainActivity.this, "Enter name of the Folder", Toast.LENGTH_SHORT).show();

                } else {
                    String newFolderName = folderNameEditText.getText().toString();
                    File folder = new File(MainActivity.this.getFilesDir() + "/.TheGalleryVault/" + newFolderName);
                    if (!folder.exists()) {
                        // The record is inserted whatever mkdir returns.
                        folder.mkdir();
                        newFolderDialog.dismiss();
                        GalleryFolderModel folderModel = new GalleryFolderModel(
                                newFolderName, false
                        );
                        vaultViewModel.insertFolder(folderModel);
                        if (refreshTask != null) {
                            refreshTask.cancel(true);
                        }
                        refreshTask = new RefreshFoldersTask(MainActivity.this, folderAdapter);
                        refreshTask.execute();
                    } else {
                        Toast.makeText(MainActivity.this, "This name is already exist", Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });
        newFolderDialog.show();
    }

    /**
     * Wires the settings and privacy icons and the pattern screen. A correct pattern posts
     * openFolderRunnable after 200 ms when an open or toggle is pending; a wrong one posts
     * resetRunnable after 300 ms.
     */
    private void setupPatternLock() {
        uiHandler = new android.os.Handler();
        delayHandler = new Handler();
        settingsIcon = findViewById(R.id.settingsIco);
        privacyIcon = findViewById(R.id.privacyIco);
        settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        privacyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyDialog();
            }
        });
        patternView = findViewById(R.id.patternViewFolder);
        patternView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                savedPattern = sessionLazy.get().getPattern();
                // The drawn pattern, in PatternLockUtils' string form, is compared with the stored
                // one on every completion.
                if (PatternLockUtils.patternToString(patternView, pattern).equals(savedPattern)) {
                    // For an open or password toggle, setHidden stores folderLocked for
                    // selectedFolder before the folder opens. Example: Remove Password on a locked
                    // folder sets folderLocked to false, so setHidden(name, false).
                    if (openFolderPending) {
                        if (folderLocked) {
                            vaultViewModel.setHidden(selectedFolder, true);
                        } else {
                            vaultViewModel.setHidden(selectedFolder, false);

                        }

                        patternView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                        delayHandler.postDelayed(openFolderRunnable, 200);
                    }
                    // Folder actions run here directly; their handlers leave openFolderPending
                    // false, so openFolderRunnable is not posted for them.
                    if (renameAction) {
                        showRenameDialog(folderItems.get(selectedIndex).getFolderName());
                    } else if (unhideAction) {
                        unhideFolder(folderItems, selectedIndex);
                    } else if (deleteAction) {
                        deleteFolder(folderItems, selectedIndex);
                    } else if (moveAction) {
                        moveFolderFiles(folderItems, selectedIndex);
                    }
                } else {
                    uiHandler.postDelayed(resetRunnable, 300);
                    patternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    Toast.makeText(getApplicationContext(), "Wrong Pattern", Toast.LENGTH_SHORT).show();
                }
                // Right or wrong, the pattern screen closes and the grid returns.
                drawerLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                patLockLayout.setVisibility(View.GONE);
                patternView.clearPattern();
            }

            @Override
            public void onCleared() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> pattern) {

            }
        });
    }

    /**
     * Offers to make the app a device administrator. Either button sets the first-dialog flag, so
     * onCreate does not show it again. Activate opens the system add-admin screen with request 434
     * and sets uninstallPending so onPause keeps the activity.
     */
    private void showUninstallDialog() {
        try {
            uninstallDialog = new Dialog(MainActivity.this);
            uninstallDialog.setContentView(R.layout.uninstall_dialog);
            if (uninstallDialog.getWindow() != null)
                uninstallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            RelativeLayout btnCancel = uninstallDialog.findViewById(R.id.uninstallCancel);
            RelativeLayout btnActivate = uninstallDialog.findViewById(R.id.uninstallActivate);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sessionLazy.get().setFirstUnDialog(true);
                    uninstallDialog.dismiss();
                }
            });
            btnActivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sessionLazy.get().setFirstUnDialog(true);
                    uninstallPending = true;
                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
                    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                            getString(R.string.unins_dialog_text));
                    startActivityForResult(intent, 434);
                    uninstallDialog.dismiss();
                }
            });
            uninstallDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the privacy text in a dialog. PrivacyLoader reads the asset on its own thread and
     * posts the text back to the main thread, so the dialog can appear before its text is filled.
     */
    private void showPrivacyDialog() {
        android.content.Context context = this;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View privacyView = null;
            try {
                privacyView = inflater.inflate(R.layout.privacy_dialog, null);
                if (privacyView != null) {
                    alertBuilder.setView(privacyView);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (privacyView != null) {

                TextView detailsText = privacyView.findViewById(R.id.privacyData);
                StringBuilder builder = new StringBuilder();
                new Thread(new PrivacyLoader(this, builder, detailsText)).start();
                try {
                    privacyDialog = alertBuilder.create();
                    if (privacyDialog.getWindow() != null) {
                        privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TextView okTextView = privacyView.findViewById(R.id.privacyButton);
                // A dialog created just above is not yet showing, so the show branch is the one
                // taken.
                if (privacyDialog != null && privacyDialog.isShowing()) {
                    privacyDialog.dismiss();
                } else {
                    if (privacyDialog != null) {
                        privacyDialog.show();
                    }
                }
                okTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        privacyDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Builds, but does not show, the menu for one folder; the caller anchors it. For a verified
     * folder, each item stores its action in the flags, copies the list into folderItems and shows
     * the pattern screen if a pattern is set, else the password screen. For an unlocked folder,
     * the item acts at once.
     */
    public PopupWindow showFolderMenu(ArrayList<AccountInfo> folders, int selectedIndex) {
        optionsPopup = new PopupWindow(this);
        optionsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView;
        customView = layoutInflater.inflate(R.layout.popup_layout, null);
        if (customView != null) {
            folderNameText = customView.findViewById(R.id.folderName);
            unhideText = customView.findViewById(R.id.folUnhide);
            moveText = customView.findViewById(R.id.folMove);
            passwordText = customView.findViewById(R.id.folPassword);
            renameText = customView.findViewById(R.id.folRename);
            deleteText = customView.findViewById(R.id.folDelete);
            if (folders != null) {
                // The password item works as a toggle: a verified folder offers removal, any other
                // offers setting one.
                if (folders.get(selectedIndex).isVerified()) {
                    passwordText.setText("Remove Password");
                } else {
                    passwordText.setText("Set Passsword");
                }
                // The three fixed folders get display titles and cannot be renamed. deleteFolder
                // refuses them only when empty; a non-empty one goes through the delete dialog,
                // and DeleteFilesTask then keeps its directory.
                if (folders.get(selectedIndex).getFolderName().equalsIgnoreCase("01")) {
                    folderNameText.setText("My Pictures");
                    renameText.setVisibility(View.GONE);

                } else if (folders.get(selectedIndex).getFolderName().equalsIgnoreCase("02")) {
                    folderNameText.setText("My Videos");
                    renameText.setVisibility(View.GONE);

                } else if (folders.get(selectedIndex).getFolderName().equalsIgnoreCase("03")) {
                    folderNameText.setText("My Documents");
                    renameText.setVisibility(View.GONE);

                } else {
                    folderNameText.setText(folders.get(selectedIndex).getFolderName());
                    renameText.setVisibility(View.VISIBLE);
                    deleteText.setVisibility(View.VISIBLE);
                }

            }

            // Rename does not dismiss the popup itself; showRenameDialog does so when it opens.
            renameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (folders != null && folders.get(selectedIndex).isVerified()) {
                        renameAction = true;
                        moveAction = false;
                        unhideAction = false;
                        deleteAction = false;
                        openFolderPending = false;
                        selectedFolder = null;
                        folderItems.clear();
                        folderItems.addAll(folders);
                        MainActivity.this.selectedIndex = selectedIndex;
                        // With neither a pattern nor a password stored, a locked folder's action
                        // does nothing.
                        if (sessionLazy.get().getPattern() != null && !sessionLazy.get().getPattern().isEmpty()) {
                            drawerLayout.setVisibility(View.GONE);
                            patLockLayout.setVisibility(View.VISIBLE);

                        } else if (sessionLazy.get().getPassword() != null && !sessionLazy.get().getPassword().isEmpty()) {
                            drawerLayout.setVisibility(View.GONE);
                            passLockLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (folders != null)
                            showRenameDialog(folders.get(selectedIndex).getFolderName());

                    }
                }
            });
            unhideText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (optionsPopup != null && optionsPopup.isShowing()) {
                            optionsPopup.dismiss();
                        }
                        if (folders != null) {
                            if (folders.get(selectedIndex).isVerified()) {
                                renameAction = false;
                                moveAction = false;
                                unhideAction = true;
                                deleteAction = false;
                                openFolderPending = false;
                                selectedFolder = null;
                                folderItems.clear();
                                folderItems.addAll(folders);
                                MainActivity.this.selectedIndex = selectedIndex;
                                if (sessionLazy.get().getPattern() != null && !sessionLazy.get().getPattern().isEmpty()) {
                                    drawerLayout.setVisibility(View.GONE);
                                    patLockLayout.setVisibility(View.VISIBLE);

                                } else if (sessionLazy.get().getPassword() != null && !sessionLazy.get().getPassword().isEmpty()) {
                                    drawerLayout.setVisibility(View.GONE);
                                    passLockLayout.setVisibility(View.VISIBLE);
                                }

                            } else {
                                unhideFolder(folders, selectedIndex);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            moveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (optionsPopup != null && optionsPopup.isShowing()) {
                            optionsPopup.dismiss();
                        }
                        if (folders != null) {
                            if (folders.get(selectedIndex).isVerified()) {
                                renameAction = false;
                                moveAction = true;
                                unhideAction = false;
                                deleteAction = false;
                                openFolderPending = false;
                                selectedFolder = null;
                                folderItems.clear();
                                folderItems.addAll(folders);
                                MainActivity.this.selectedIndex = selectedIndex;
                                if (sessionLazy.get().getPattern() != null && !sessionLazy.get().getPattern().isEmpty()) {
                                    drawerLayout.setVisibility(View.GONE);
                                    patLockLayout.setVisibility(View.VISIBLE);

                                } else if (sessionLazy.get().getPassword() != null && !sessionLazy.get().getPassword().isEmpty()) {
                                    drawerLayout.setVisibility(View.GONE);
                                    passLockLayout.setVisibility(View.VISIBLE);
                                }

                            } else {
                                moveFolderFiles(folders, selectedIndex);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (optionsPopup != null && optionsPopup.isShowing()) {
                            optionsPopup.dismiss();
                        }
                        if (folders != null) {
                            if (folders.get(selectedIndex).isVerified()) {
                                renameAction = false;
                                moveAction = false;
                                unhideAction = false;
                                deleteAction = true;
                                openFolderPending = false;
                                selectedFolder = null;
                                folderItems.clear();
                                folderItems.addAll(folders);
                                MainActivity.this.selectedIndex = selectedIndex;
                                if (sessionLazy.get().getPattern() != null && !sessionLazy.get().getPattern().isEmpty()) {
                                    drawerLayout.setVisibility(View.GONE);
                                    patLockLayout.setVisibility(View.VISIBLE);

                                } else if (sessionLazy.get().getPassword() != null && !sessionLazy.get().getPassword().isEmpty()) {
                                    drawerLayout.setVisibility(View.GONE);
                                    passLockLayout.setVisibility(View.VISIBLE);
                                }

                            } else {
                                deleteFolder(folders, selectedIndex);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            passwordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (optionsPopup != null && optionsPopup.isShowing()) {
                            optionsPopup.dismiss();
                        }
                        // The lock check is asked even to lock an unlocked folder, and
                        // folderLocked becomes the opposite of the current state. folderItems is
                        // emptied and selectedIndex set to 0 because no folder action follows.
                        boolean wasLocked = false;
                        if (folders != null) {
                            wasLocked = folders.get(selectedIndex).isVerified();
                        }
                        renameAction = false;
                        moveAction = false;
                        unhideAction = false;
                        deleteAction = false;
                        openFolderPending = true;
                        folderItems.clear();
                        MainActivity.this.selectedIndex = 0;
                        if (sessionLazy.get().getPattern() != null && !sessionLazy.get().getPattern().isEmpty()) {
                            folderLocked = !wasLocked;
                            drawerLayout.setVisibility(View.GONE);
                            patLockLayout.setVisibility(View.VISIBLE);

                        } else if (sessionLazy.get().getPassword() != null && !sessionLazy.get().getPassword().isEmpty()) {
                            folderLocked = !wasLocked;
                            drawerLayout.setVisibility(View.GONE);
                            passLockLayout.setVisibility(View.VISIBLE);
                            // In password mode the folder comes from this list. In pattern mode
                            // selectedFolder was already set by onFolderMenuClicked.
                            selectedFolder = null;
                            if (folders != null && folders.size() > 0)
                                selectedFolder = folders.get(selectedIndex).getFolderName();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }


        // Focusable lets the popup take key input and, with its background set above, close on an
        // outside touch.
        optionsPopup.setFocusable(true);
        optionsPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        optionsPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        optionsPopup.setContentView(customView);
        return optionsPopup;
    }

    /**
     * Positions follow setupFab's item order. Position 1 opens the system content picker for any
     * type with request 232 and sets pickingFile so onPause does not finish. Positions 2 and 3
     * open NewGalleryActivity with that position. The menu is toggled closed after every choice.
     */
    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        Intent retourne_photos = new Intent(MainActivity.this, NewGalleryActivity.class);
        retourne_photos.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        switch (position) {
            case 0:
                showNewFolderDialog();
                break;
            case 1:
                pickingFile = true;
                Intent intent2 = new Intent(Intent.ACTION_PICK);
                intent2.setType("*/*");
                intent2.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent2, 232);
                break;
            case 2:
                retourne_photos.putExtra("FolderName", "MainActivity");
                retourne_photos.putExtra("position", 2);
                startActivity(retourne_photos);
                break;
            case 3:
                retourne_photos.putExtra("FolderName", "MainActivity");
                retourne_photos.putExtra("position", 3);
                startActivity(retourne_photos);
                break;
            default:
                break;
        }
        fabHelper.toggleContent();
    }

    /**
     * Records the folder for a later lock check, in selectedFolder when a pattern is stored or in
     * selectedFolderName when only a password is, then shows the menu. With neither stored, no
     * folder is recorded.
     */
    @Override
    public void onFolderMenuClicked(int position, ArrayList<AccountInfo> list, View anchorView, View cardView) {
        if (sessionLazy.get().getPattern() != null && !sessionLazy.get().getPattern().isEmpty()) {
            selectedFolder = null;
            selectedFolder = list.get(position).getFolderName();
        } else if (sessionLazy.get().getPassword() != null && !sessionLazy.get().getPassword().isEmpty()) {
            selectedFolderName = list.get(position).getFolderName();
        }
        actionPopup = showFolderMenu(list, position);
        // Offsets in pixels: 50 to the right, and up by the card's height plus 200. A 120
        // px view places the menu 320 px up.
        actionPopup.showAsDropDown(anchorView, 50, -(cardView.getHeight() + 200));
    }

    /**
     * Tapping a folder. A locked folder goes through the pattern or password screen with
     * folderLocked true. An unlocked folder opens directly, unless the interstitial path is taken
     * while ApplicationLevelInit.interstitialShown is still false; then adAction 2 opens the folder
     * afterwards.
     */
    @Override
    public void onFolderClicked(String name, boolean lockState) {
        try {
            adFolderName = name;
            if (lockState) {
                // Opening runs no folder action left set by an earlier locked action.
                renameAction = unhideAction = deleteAction = moveAction = false;
                // The password branch clears openFolderPending (a cancelled lock prompt may have
                // left it set), so onMessageEvent uses the selectedFolder set here.
                if (sessionLazy.get().getPattern() != null && !sessionLazy.get().getPattern().isEmpty()) {
                    selectedFolder = null;
                    selectedFolder = name;
                    folderLocked = true;
                    openFolderPending = true;
                    drawerLayout.setVisibility(View.GONE);
                    patLockLayout.setVisibility(View.VISIBLE);
                } else if (sessionLazy.get().getPassword() != null && !sessionLazy.get().getPassword().isEmpty()) {
                    selectedFolder = null;
                    selectedFolder = name;
                    folderLocked = true;
                    openFolderPending = false;
                    drawerLayout.setVisibility(View.GONE);
                    passLockLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Once the flag in ApplicationLevelInit is set, later unlocked taps open the
                // folder directly.
                if (interstitialAd.isLoaded() && !ApplicationLevelInit.interstitialShown) {
                    ApplicationLevelInit.interstitialShown = true;
                    adShowing = true;
                    adAction = 2;
                    interstitialAd.show();
                } else {
                    Intent openFolder = new Intent(MainActivity.this, SelectedFolder.class);
                    openFolder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    openFolder.putExtra("FolderName", name);
                    startActivity(openFolder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles drawer items, then closes the drawer in every case. Only ActivityNotFoundException
     * is caught, so a missing handler app is only logged.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.drawerMore:
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=dalbelix+The+I.T+Solution,+Pvt.+Ltd");
                    Intent myAppLinks = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinks);
                    break;
                case R.id.drawerRate:
                    uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    myAppLinks = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinks);
                    break;
                case R.id.drawerShare:
                    try {
                        // pickingFile keeps onPause from finishing the activity while the share
                        // chooser is up; onResume clears it.
                        pickingFile = true;
                        String sharedBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Recommeded for you!");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharedBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.drawerPrivacy:
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.privacy_link)));
                    startActivity(intent);
                    break;
                case R.id.drawerRecommend:
                    uri = Uri.parse("https://play.google.com/store/apps/details?" +
                            "id=com.dalbelix.alwayson.display.amoled.screen.free");
                    myAppLinks = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinks);
                    break;
                case R.id.drawerSettings:
                    // With a loaded interstitial, settings opens from onAdClosed, which also
                    // finishes this activity. Without one, settings opens at once and onPause
                    // finishes this screen, since no exemption flag is set.
                    if (interstitialAd.isLoaded()) {
                        adShowing = true;
                        adAction = 1;
                        interstitialAd.show();
                    } else {
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                    break;
                case R.id.drawerExit:
                    this.finish();
                    break;

            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        Intent retourne_photos = new Intent(MainActivity.this, NewGalleryActivity.class);
        retourne_photos.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        switch (position) {
            case 0:
                showNewFolderDialog();
                break;
            case 1:
                pickingFile = true;
                Intent intent2 = new Intent(Intent.ACTION_PICK);
                intent2.setType("*/*");
                intent2.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent2, 232);
                break;
            case 2:
                retourne_photos.putExtra("FolderName", "MainActivity");
                retourne_photos.putExtra("position", 2);
                startActivity(retourne_photos);
                break;
            case 3:
                retourne_photos.putExtra("FolderName", "MainActivity");
                retourne_photos.putExtra("position", 3);
                startActivity(retourne_photos);
                break;
            default:
                break;
        }
        fabHelper.toggleContent();
    }

    /**
     * Handles the any-file picker result (request 232). The Uri becomes a path through FileUtils
     * and is wrapped in a FileDetails with a type. It is appended to pendingFiles and posted as a
     * sticky event, then MovetoFolder opens to choose a destination.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 232 && resultCode == RESULT_OK && null != data) {
                pickingFile = false;
                pickedUri = data.getData();
                if (pickedUri != null)
                    Log.i("filePath", "onActivityResult: fileName" + FileUtils.getRealPath(this, pickedUri));
                // A path that cannot be resolved makes the File constructor or later calls throw,
                // which lands in the outer catch and its retry toast.
                pickedFile = new File(FileUtils.getRealPath(this, pickedUri));
                moveIntent = new Intent(MainActivity.this, MovetoFolder.class);
                moveIntent.putExtra("folderName", "MainActivity");
                FileDetails fileDetails = new FileDetails();
                // Images and videos keep their type; anything else is sent to MovetoFolder as
                // other.
                if (FileUtils.getMediaType().equalsIgnoreCase("image")) {
                    moveIntent.putExtra("fileIsVideo", "image");
                    fileDetails.setFileType("image");

                } else if (FileUtils.getMediaType().equalsIgnoreCase("video")) {
                    moveIntent.putExtra("fileIsVideo", "video");
                    fileDetails.setFileType("video");
                } else {
                    pickedUri = Uri.parse("android.resource://" + getPackageName() + "/drawable/background_image");
                    moveIntent.putExtra("fileIsVideo", "other");
                    fileDetails.setFileType("other");

                }
                fileDetails.setFilePath(pickedFile.getAbsolutePath());
                pendingFiles.add(fileDetails);
                // postSticky keeps the list on the bus, so MovetoFolder can receive it when it
                // registers after starting.
                EventBus.getDefault().postSticky(pendingFiles);
                try {
                    moveIntent.putExtra("position", 1);
                    startActivity(moveIntent);
                } catch (Exception e) {
                    Log.i("otherError", "onResourceReady:error " + e.toString());
                    e.printStackTrace();
                }

            } else if (requestCode != 98 && requestCode != 434) {
                Toast.makeText(getApplicationContext(), "You haven't picked file", Toast.LENGTH_LONG).show();
                pickingFile = false;
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Something went wrong. Try again", Toast.LENGTH_LONG).show();
            Log.i("picError", "onActivityResult: error" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Each press closes one overlay, the first open one in this order: new-folder dialog, action
     * popup, floating menu, options popup, rename dialog, privacy dialog, uninstall dialog, then
     * the pattern or password screen. Closing a lock screen also reloads the grid. Only with none
     * open does the default back run. Every press clears folderItems and selectedIndex.
     */
    @Override
    public void onBackPressed() {
        if (folderItems != null) {
            folderItems.clear();
        }
        selectedIndex = 0;
        if (newFolderDialog != null && newFolderDialog.isShowing()) {
            newFolderDialog.dismiss();
        } else if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
        } else if (fabLayout != null && fabLayout.getContentView().isShown()) {
            fabLayout.collapseContent();
        } else if (optionsPopup != null && optionsPopup.isShowing()) {
            optionsPopup.dismiss();
        } else if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
        } else if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        } else if (uninstallDialog != null && uninstallDialog.isShowing()) {
            uninstallDialog.dismiss();
        } else if (patLockLayout != null && patLockLayout.isShown()) {
            if (refreshTask != null) {
                refreshTask.cancel(true);
            }
            refreshTask = new RefreshFoldersTask(MainActivity.this, folderAdapter);
            refreshTask.execute();
            drawerLayout.setVisibility(View.VISIBLE);
            patLockLayout.setVisibility(View.GONE);
        } else if (passLockLayout != null && passLockLayout.isShown()) {
            if (refreshTask != null) {
                refreshTask.cancel(true);
            }
            refreshTask = new RefreshFoldersTask(MainActivity.this, folderAdapter);
            refreshTask.execute();
            drawerLayout.setVisibility(View.VISIBLE);
            passLockLayout.setVisibility(View.GONE);
            // Leaving the password screen drops the folder chosen for it.
            selectedFolder = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection must come first: sessionLazy is filled by the app component and read on the
        // next line.
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);
        if (!sessionLazy.get().isFirstUnDialog()) {
            // The device-admin objects exist only while the first uninstall dialog is unanswered;
            // onResume checks devicePolicy for null otherwise.
            devicePolicy = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            adminComponent = new ComponentName(this, deviceAdmin.class);

        }
        // The interstitial loads at once. onAdClosed runs the action in adAction and finishes this
        // activity for 1 and 2.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.adMob_interstitial_test_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adShowing = false;
                if (adAction == 1) {
                    startActivity(new Intent(MainActivity.this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                } else if (adAction == 2) {
                    Intent openFolder = new Intent(MainActivity.this, SelectedFolder.class);
                    openFolder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    openFolder.putExtra("FolderName", adFolderName);
                    startActivity(openFolder);
                    finish();
                }
            }
        });
        if (!sessionLazy.get().isFirstUnDialog()) {
            if (!sessionLazy.get().isUninstallEnabled()) {
                showUninstallDialog();
            }
        }

        // setupViews must come first, since the later steps use the views it finds.
        setupViews();
        setupFab();
        ensureVaultDirs();
        setupScrollListener();
        setupPatternLock();
    }

    /**
     * A showing popup or dialog is dismissed; then the tasks are cancelled and the ad listener is
     * removed.
     */
    @Override
    protected void onDestroy() {

        // Only the first showing one of these three is dismissed.
        if (optionsPopup != null && optionsPopup.isShowing()) {
            optionsPopup.dismiss();

        } else if (newFolderDialog != null && newFolderDialog.isShowing()) {
            newFolderDialog.dismiss();

        } else if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
        }
        if (unhideTask != null) {
            unhideTask.cancel(true);
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
        }
        if (moveTask != null) {
            moveTask.cancel(true);
        }
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        // With the listener removed, onAdClosed can no longer start activities from a destroyed
        // screen.
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
        }
        super.onDestroy();
    }

    /**
     * Sticky AccountInfo events arrive on the main thread and only verified ones act. folderLocked
     * is applied with setHidden to selectedFolderName for a password-mode toggle, otherwise to
     * selectedFolder, then openFolderRunnable is posted after 200 ms.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AccountInfo event) {
        if (event != null) {
            if (event.isVerified()) {
                if (sessionLazy.get().getPassword() != null && !sessionLazy.get().getPassword().isEmpty() && openFolderPending) {
                    if (!folderLocked) {
                        vaultViewModel.setHidden(selectedFolderName, false);
                    } else {
                        vaultViewModel.setHidden(selectedFolderName, true);

                    }
                } else {
                    if (!folderLocked) {
                        vaultViewModel.setHidden(selectedFolder, false);
                    } else {
                        vaultViewModel.setHidden(selectedFolder, true);
                    }
                }
                delayHandler.postDelayed(openFolderRunnable, 200);

            }
        }
    }

    /**
     * Finishes the activity whenever it leaves the foreground, unless the device-admin screen, an
     * interstitial, or the picker or share chooser caused the pause, or it is already finishing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.i("AdShownYes", "onPause:add " + adShowing);
        if (!uninstallPending && !adShowing && !pickingFile && !isFinishing())
            finish();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * Clears the pause exemptions. While the first uninstall dialog is unanswered, it copies
     * whether the device admin is active into the stored uninstall flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pickingFile = false;
        uninstallPending = false;
        if (!sessionLazy.get().isFirstUnDialog()) {
            if (devicePolicy != null && devicePolicy.isAdminActive(adminComponent)) {
                sessionLazy.get().setUninstallEnabled(true);
            } else if (devicePolicy != null && !devicePolicy.isAdminActive(adminComponent)) {
                sessionLazy.get().setUninstallEnabled(false);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart lets sticky events posted while stopped be delivered on return.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Every sticky event on the default bus is removed, not only those meant for this
            // screen, before unregistering.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Unhides every file of one folder. onPreExecute builds selectedFiles from allVaultFiles with
     * vault and original paths, doInBackground runs unhideFiles, and onPostExecute reloads the
     * grid unless the activity is finishing. The progress dialog cannot be cancelled.
     */
    private static class UnhideFilesTask extends AsyncTask<Void, Void, Void> {
        /**
         * The activity is held weakly, so the task does not keep a strong reference to it.
         */
        private WeakReference<MainActivity> activityReference;
        ProgressDialog progressDialog;
        FolderAdapter folderAdapter;
        String folderName;

        UnhideFilesTask(MainActivity context, FolderAdapter folderAdapter, String folderName) {
            this.activityReference = new WeakReference<>(context);
            // The dialog is built in the constructor, which runs on the UI thread, before execute
            // is called.
            progressDialog = new ProgressDialog(activityReference.get());
            this.folderAdapter = folderAdapter;
            this.folderName = folderName;
        }

        @Override
        protected Void doInBackground(Void... v) {
            unhideFiles(activityReference.get());
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            selectedFiles.clear();
            progressDialog.setMessage("Unhiding Files. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            for (GalleryFile item :
                    allVaultFiles) {
                if (item.getFolderName().equalsIgnoreCase(folderName)) {
                    FileDetails file = new FileDetails();
                    file.setFilePath(item.getNewPath());
                    file.setOriginalPath(item.getOldPath());
                    selectedFiles.add(file);
                }
            }


        }


        @Override
        protected void onPostExecute(Void feed) {
            super.onPostExecute(feed);
            progressDialog.dismiss();
            if (!activityReference.get().isFinishing()) {
                if (refreshTask != null) {
                    refreshTask.cancel(true);
                }
                refreshTask = new RefreshFoldersTask(activityReference.get(), folderAdapter);
                refreshTask.execute();
            }

        }


    }

    /**
     * Rebuilds folders on a worker thread through loadFolders, then puts a fresh FolderAdapter on
     * the grid and registers the activity as its listener.
     */
    private static class RefreshFoldersTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<MainActivity> activityReference;
        ProgressDialog progressDialog;
        FolderAdapter folderAdapter;

        RefreshFoldersTask(MainActivity context, FolderAdapter folderAdapter) {
            this.activityReference = new WeakReference<>(context);
            progressDialog = new ProgressDialog(activityReference.get());
            this.folderAdapter = folderAdapter;

        }

        @Override
        protected Void doInBackground(Void... v) {
            loadFolders(activityReference.get());
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage("Unhiding Files. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void feed) {
            super.onPostExecute(feed);
            progressDialog.dismiss();
            if (!activityReference.get().isFinishing()) {
                // A new adapter is built each time because loadFolders replaced the folders list
                // object.
                folderAdapter = new FolderAdapter(folders, activityReference.get());
                RecyclerView rv1 = activityReference.get().findViewById(R.id.recyclerview);
                rv1.setAdapter(folderAdapter);
                // The listener is set after attaching so the adapter's callbacks reach this
                // activity.
                folderAdapter.setListener(activityReference.get());
            }
        }


    }

    /**
     * Deletes every file of one folder. onPreExecute collects the rows' vault paths,
     * doInBackground runs deleteFiles with the permanent flag, and onPostExecute removes the
     * directory itself for any folder but 01, 02 and 03, then reloads the grid.
     */
    private static class DeleteFilesTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<MainActivity> activityReference;
        ProgressDialog progressDialog;
        FolderAdapter folderAdapter;
        boolean deletePermanently;
        String folderName;

        DeleteFilesTask(MainActivity context, FolderAdapter folderAdapter, boolean deletePermanently, String folderName) {
            this.activityReference = new WeakReference<>(context);
            this.progressDialog = new ProgressDialog(activityReference.get());
            this.folderAdapter = folderAdapter;
            this.deletePermanently = deletePermanently;
            this.folderName = folderName;
        }

        @Override
        protected Void doInBackground(Void... v) {
            deleteFiles(activityReference.get(), deletePermanently);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            selectedFiles.clear();
            progressDialog.setMessage("Deleting Files. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            for (GalleryFile item :
                    allVaultFiles) {
                if (item.getFolderName().equalsIgnoreCase(folderName)) {
                    FileDetails file = new FileDetails();
                    file.setFilePath(item.getNewPath());
                    selectedFiles.add(file);
                }
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            if (!activityReference.get().isFinishing()) {
                // The three fixed folders keep their directory and record even when emptied.
                if (!(folderName.equalsIgnoreCase("01") || folderName.equalsIgnoreCase("02") || folderName.equalsIgnoreCase("03"))) {
                    File folder = new File(activityReference.get().getFilesDir(), "/.TheGalleryVault/" + folderName);
                    // The directory is removed only once it is empty, and the folder record goes
                    // only with it.
                    if (folder.exists() && folder.delete()) {
                        vaultViewModel.deleteFolder(folderName);
                    }
                }
                if (refreshTask != null) {
                    refreshTask.cancel(true);
                }
                refreshTask = new RefreshFoldersTask(activityReference.get(), folderAdapter);
                refreshTask.execute();
            }
        }
    }

    /**
     * Collects a folder's files with both paths, extension and type, then opens MovetoFolder in move
     * mode.
     */
    private static class MoveFilesTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<MainActivity> activityReference;
        ProgressDialog progressDialog;
        String folderName;


        MoveFilesTask(MainActivity context, String folderName) {
            this.activityReference = new WeakReference<>(context);
            this.progressDialog = new ProgressDialog(activityReference.get());
            this.folderName = folderName;
        }

        @Override
        protected Void doInBackground(Void... v) {
            // No background work: the list is built in onPreExecute and MovetoFolder is started in
            // onPostExecute.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            selectedFiles.clear();
            progressDialog.setMessage("Processing Files. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Like the other tasks, this one fills selectedFiles on the UI thread, where the
            // database observer replaces allVaultFiles.
            for (GalleryFile item :
                    allVaultFiles) {
                if (item.getFolderName().equalsIgnoreCase(folderName)) {
                    FileDetails file = new FileDetails();
                    file.setFilePath(item.getNewPath());
                    file.setOriginalPath(item.getOldPath());
                    file.setFileExtension(item.getFileExtension());
                    file.setFileType(item.getFileType());
                    MainActivity.selectedFiles.add(file);
                }
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            if (!activityReference.get().isFinishing()) {
                // The list is posted sticky before MovetoFolder starts so it can pick it up on
                // registering; isMoveFiles is true here, unlike the picker path in
                // onActivityResult.
                EventBus.getDefault().postSticky(MainActivity.selectedFiles);
                Intent intent = new Intent(activityReference.get(), MovetoFolder.class);
                intent.putExtra("isMoveFiles", true);
                intent.putExtra("position", 1);
                intent.putExtra("fileIsVideo", "other");
                intent.putExtra("folderName", "MainActivity");
                activityReference.get().startActivity(intent);
            }
        }

    }

}
