/*
 * Lets the user pick a vault folder in the app's private files directory and moves the selected
 * files into it, either re-filing files already in the vault or hiding new ones, as the
 * "isMoveFiles" extra says. The selected files arrive as a sticky EventBus event once onStart
 * registers; onMessageEvent then starts LoadFoldersTask, which lists the folder directories off
 * the main thread and installs a MoveFolderAdapter. A pick comes back through onFolderPicked, and
 * MoveFilesTask copies each file to a backup store and into the chosen folder, records it through
 * GalleryViewModel and, once copied, deletes the original before returning to MainActivity. The
 * static fields are shared with the static task classes; initViews fills them in onCreate, before
 * the first load can start.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.adapters.MoveFolderAdapter;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryFile;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryFolderModel;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryViewModel;

import app.lock.callback.ListsCallback;
import app.lock.model.AccountInfo;
import app.lock.model.FileDetails;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovetoFolder extends AppCompatActivity implements ListsCallback {
    /**
     * Intent string passed unchanged to every MoveFolderAdapter built here.
     */
    String position;
    MoveFilesTask moveTask;
    /**
     * Static so the static moveFiles can read it; true re-files a vault file and drops its old
     * row, false hides a new file and records its extension.
     */
    static boolean isMoveFiles;
    AdView adView;
    /**
     * Replaced by loadFolders on a worker thread, then read on the main thread when the adapter is
     * built.
     */
    static ArrayList<AccountInfo> folders;
    static ArrayList<FileDetails> selectedFiles;
    /**
     * Static so a new-folder reload can cancel the load still running before starting its own.
     */
    static LoadFoldersTask loadFoldersTask;
    static File[] folderFiles;
    MoveFolderAdapter folderAdapter;
    Dialog newFolderDialog;
    String sourceName,folderName;
    /**
     * Static so moveFiles, which has no activity instance, can write file rows.
     */
    static GalleryViewModel viewModel;
    static List<GalleryFolderModel> dbFolders;
    RelativeLayout createFolderButton,backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moveto_folder);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        adView.loadAd(adRequest);


        // Must run before setClickListeners, which uses the two buttons found in initViews.
        initViews();
        setClickListeners();
    }

    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always returns to MainActivity, unlike the system back key, which picks the
                // screen from sourceName.
                Intent intent = new Intent(MovetoFolder.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        createFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewFolderDialog();
            }
        });
    }

    private void initViews() {
        dbFolders = new ArrayList<>();
        selectedFiles = new ArrayList<>();
        viewModel = ViewModelProviders.of(this).get(GalleryViewModel.class);
        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.getFolders().observe(this, new Observer<List<GalleryFolderModel>>() {
            @Override
            public void onChanged(@Nullable List<GalleryFolderModel> gallaryFolderModels) {
                dbFolders.clear();
                dbFolders = gallaryFolderModels;
            }
        });
        RecyclerView recyclerView = findViewById(R.id.folders_list);
         createFolderButton = findViewById(R.id.create_newfolder);
         backButton = findViewById(R.id.back_mavefolder);
        folders = new ArrayList<>();
        ArrayList<FileDetails> files = new ArrayList<>();
        // "folderName" (small f) names the calling screen for onBackPressed; "FolderName" below is
        // a different key.
        isMoveFiles = getIntent().getBooleanExtra("isMoveFiles",false);
        position = getIntent().getStringExtra("position");
        String isVideoFile = getIntent().getStringExtra("fileIsVideo");
        sourceName = getIntent().getStringExtra("folderName");
        // folderName is set only for a non-empty extra; otherwise it stays null and onBackPressed
        // passes null on to SelectedFolder.
        try {
            if(getIntent().getStringExtra("FolderName")!=null){
                if(getIntent().getStringExtra("FolderName").length()>0)
                    folderName =  getIntent().getStringExtra("FolderName");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showNewFolderDialog() {
        newFolderDialog = new Dialog(MovetoFolder.this);
        newFolderDialog.setContentView(R.layout.dialogue_new_folder);
        if (newFolderDialog.getWindow() != null) {
            newFolderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        EditText name = newFolderDialog.findViewById(R.id.name_new_folder_dialogue);
        RelativeLayout crossBtn = newFolderDialog.findViewById(R.id.cancle_btn);
        RelativeLayout okBtn = newFolderDialog.findViewById(R.id.ok_btn);

        crossBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newFolderDialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is refused with a toast; a name of only spaces is not empty and
                // passes.
                if (!name.getText().toString().isEmpty()) {
                    String enteredFolderName = name.getText().toString();
                    File newFolderFile = new File(MovetoFolder.this.getFilesDir() + "/.TheGalleryVault" + "/" + enteredFolderName);
                    // An existing name leaves the folder untouched and the dialog open.
                    if (!newFolderFile.exists()) {
                        newFolderFile.mkdir();
                        newFolderDialog.dismiss();
                        // A cancelled AsyncTask skips onPostExecute, so only the newest load
                        // installs an adapter.
                        if (loadFoldersTask != null)
                            loadFoldersTask.cancel(true);
                        loadFoldersTask = new LoadFoldersTask(MovetoFolder.this, folderAdapter, selectedFiles, position);
                        loadFoldersTask.execute();
                        // The folder is also recorded in the database, with false as its second
                        // argument.
                        GalleryFolderModel galleryFolderModel = new GalleryFolderModel(enteredFolderName,false);
                        viewModel.insertFolder(galleryFolderModel);
                        // Refreshes the adapter now on screen; the reloaded list replaces it when
                        // the task's onPostExecute sets a new adapter.
                        folderAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MovetoFolder.this, "This name is already exist", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MovetoFolder.this, "Enter name of the Folder", Toast.LENGTH_SHORT).show();
                }
            }
        });
        newFolderDialog.show();
    }

    /**
     * Runs on the LoadFoldersTask worker thread; the vault directory must exist, because listFiles
     * returns null for a missing one.
     */
    private static void loadFolders(Context context) {
        // A new list, so the adapter on screen keeps reading its own until onPostExecute sets a
        // new adapter.
        folders = new ArrayList<>();
        String path = context.getFilesDir().toString() + "/.TheGalleryVault";
        Log.e("Files", "Path: " + path);
        File f = new File(path);
        folderFiles = f.listFiles();
        // 01, 02 and 03 first, as MoveFolderAdapter labels the first three; the rest by name.
        java.util.Arrays.sort(folderFiles, java.util.Comparator.comparing((File file) -> !file.getName().matches("0[123]"))
                .thenComparing(java.util.Comparator.naturalOrder()));
        Log.e("Files", "Size: " + folderFiles.length);
        for (int i = 0; i < folderFiles.length; i++) {
            Log.e("Files", "FileName:" + folderFiles[i].getName());
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.setFolderName(folderFiles[i].getName());
            // Every entry must be a directory; the count is of its direct entries only, so folder
            // "01" holding three photos gives "3".
            File[] fileList = new File(folderFiles[i].getPath()).listFiles();
            String totalFiles = String.valueOf(fileList.length);
            accountInfo.setFileCount(totalFiles);
            folders.add(accountInfo);
        }
    }

    /**
     * i indexes the folders list the adapter passes in; the task is kept in moveTask so onDestroy
     * can cancel it.
     */
    @Override
    public void onFolderPicked(int i, ArrayList<AccountInfo> folders, ArrayList<FileDetails> files) {

        moveTask = new MoveFilesTask(MovetoFolder.this, files, folders, i);
        moveTask.execute();
    }

    /**
     * Runs on the MoveFilesTask worker thread and handles files one at a time, so a failure on one
     * file does not stop the rest.
     */
    private static void moveFiles(Context context, ArrayList<FileDetails> files, ArrayList<AccountInfo> folders, int i) {
        // The backup copies stay in the app's own storage, out of other apps' reach.
        File backUpFolder = new File(context.getFilesDir(), "VaultBackup");
        if (!backUpFolder.exists()) {
            backUpFolder.mkdirs();
        }
        String path = context.getFilesDir().toString() + "/.TheGalleryVault";
        for (int j = 0; j < files.size(); j++) {
            File sourceFile = new File(String.valueOf(files.get(j).getFilePath()));
            File movedFile;
            String extension = null;
            // Both branches build the same target path; only the hide branch keeps the extension,
            // from the last dot, so "IMG_1.jpg" gives ".jpg", "a.b.c" gives ".c" and "notes" gives
            // "".
            if (isMoveFiles)
                movedFile = new File(path + "/" + folders.get(i).getFolderName() + "/" + sourceFile.getName());
            else {
                extension = sourceFile.getName().contains(".") ? sourceFile.getName().substring(sourceFile.getName().lastIndexOf(".")) : "";
                movedFile = new File(path + "/" + folders.get(i).getFolderName() + "/" + sourceFile.getName());
            }
            // A file already in the chosen folder, or whose name the folder already holds, stays as it
            // is, so no file is overwritten.
            if (movedFile.equals(sourceFile) || movedFile.exists())
                continue;

            // Backup copy is stored under the Base64-encoded file name
            String workingWith = sourceFile.getName();
            byte[] d = new byte[0];
            try {
                d = workingWith.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String encodedName = Base64.encodeToString(d, Base64.DEFAULT);
            File dest = new File(backUpFolder.getAbsolutePath() + "/" + encodedName);
            Log.i("convertedUri", "onClick:converted URi baseeeee " + encodedName + "\n" + dest.getAbsolutePath());
            // The backup's result does not decide the move; only the copy into the folder below
            // does.
            copyFile(sourceFile, dest);
            // The rows change and the original goes only once the file is copied in.
            boolean copied = copyFile(sourceFile, movedFile);
            if (copied) {
                GalleryFile file = null;
                // When re-filing, the row found by the current path is deleted and the new one
                // keeps the stored original path and extension; when hiding, the source path
                // becomes the original path.
                if (isMoveFiles) {
                    Log.i("secInt", "moveAllFiles: " + files.get(0).getFileType());
                    viewModel.deleteByNewPath(files.get(j).getFilePath());
                    file = new GalleryFile(files.get(j).getOriginalPath(), movedFile.getAbsolutePath(), folders.get(i).getFolderName(), files.get(j).getFileExtension(), files.get(j).getFileType());
                } else {
                    file = new GalleryFile(sourceFile.getAbsolutePath(), movedFile.getAbsolutePath(), folders.get(i).getFolderName(), extension, files.get(j).getFileType());
                }
                viewModel.insertFile(file);
            }
            // The source is deleted only after a full copy; the broadcast tells the media scanner
            // the file is gone, scanning that one path from KitKat on and signalling a mount of
            // all external storage before it.
            if (copied && sourceFile.exists()) {
                if (sourceFile.isFile()) {
                    Log.i("finalDel", "moveAllFiles:del " + sourceFile.getAbsolutePath() + "\n" + sourceFile.getName());
                    sourceFile.delete();
                    Intent intent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(sourceFile));
                    } else {
                        intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                    }
                    context.sendBroadcast(intent);
                }
            }
        }
    }

    /** Returns whether every byte of the source was copied. */
    private static boolean copyFile(File sourceFile, File destFile) {
        // A missing source returns false before any destination file is created.
        if (!sourceFile.exists()) {
            Log.i("error", "copyImage: file not exists");
            return false;
        }
        boolean copied = false;
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            if (source != null) {
                // transferFrom returns the bytes moved, so a 5000-byte source copies only if 5000
                // comes back; any exception leaves copied false.
                copied = destination.transferFrom(source, 0, source.size()) == source.size();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (destination != null) {
                try {
                    destination.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return copied;
    }

    @Override
    public void onBackPressed() {
        // An open new-folder dialog takes the back press first and nothing else happens.
        if(newFolderDialog != null && newFolderDialog.isShowing())
        {
            newFolderDialog.dismiss();
        }
        else {
            Intent intent;
            // sourceName picks the return screen: "SelectedFolder" reopens that folder,
            // "GalleryImagesSelect" goes to MainActivity, and any other name is loaded by
            // reflection from the activities package, falling back to MainActivity if no such
            // class exists.
            if(sourceName!=null && !sourceName.isEmpty()){
                if(sourceName.equalsIgnoreCase("SelectedFolder")){
                    intent=new Intent(MovetoFolder.this,SelectedFolder.class);
                    intent.putExtra("FolderName",folderName);
                }
                else if (sourceName.equalsIgnoreCase("GalleryImagesSelect")){
                    intent=new Intent(MovetoFolder.this,MainActivity.class);
                }
                else {
                    try {
                        intent = new Intent(MovetoFolder.this, Class.forName(getPackageName() + ".activities." + sourceName));
                    } catch (ClassNotFoundException e) {
                        intent = new Intent(MovetoFolder.this, MainActivity.class);
                        e.printStackTrace();
                    }
                }
            }
            else {
                  intent = new Intent(MovetoFolder.this, MainActivity.class);
            }
            // There is no finish() here; onPause finishes this activity once the next screen
            // covers it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Static, with a weak reference, so a running load does not hold the activity strongly.
     */
    private static class LoadFoldersTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<MovetoFolder> activityRef;
        ProgressDialog progressDialog;
        MoveFolderAdapter adapter;
        ArrayList<FileDetails> files;
        String position;

        LoadFoldersTask(MovetoFolder context, MoveFolderAdapter folderAdapter, ArrayList<FileDetails> files, String position) {
            activityRef = new WeakReference<>(context);
            // The dialog is built in the constructor, which runs on the main thread where
            // execute() is called.
            progressDialog = new ProgressDialog(activityRef.get());
            adapter = folderAdapter;
            this.files = files;
            this.position = position;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Writes the static folders list, which onPostExecute reads back on the main thread.
            loadFolders(activityRef.get());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // A finishing activity, for one finished by onPause, gets no new adapter.
            if (!activityRef.get().isFinishing()) {
                // The adapter is rebuilt from the freshly loaded list rather than reusing the one
                // passed to the constructor.
                adapter = new MoveFolderAdapter(folders, files, position, activityRef.get());
                RecyclerView recyclerView = activityRef.get().findViewById(R.id.folders_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
                recyclerView.setAdapter(adapter);
                // Makes this activity the adapter's callback, so a folder pick reaches
                // onFolderPicked.
                adapter.setListener(activityRef.get());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Unhiding Files. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Runs moveFiles off the main thread behind a modal progress dialog, then returns to
     * MainActivity.
     */
    private static class MoveFilesTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        ArrayList<FileDetails> files;
        ArrayList<AccountInfo> folders;
        int position;
        private WeakReference<MovetoFolder> activityRef;

        MoveFilesTask(MovetoFolder context, ArrayList<FileDetails> files, ArrayList<AccountInfo> folders, int position) {
            activityRef = new WeakReference<>(context);
            progressDialog = new ProgressDialog(activityRef.get());
            this.files = files;
            this.folders = folders;
            this.position = position;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            moveFiles(activityRef.get(), files, folders, position);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // CLEAR_TOP closes any activities above an existing MainActivity in the task instead
            // of stacking a new one on top.
            if (!activityRef.get().isFinishing()) {
                Intent intent = new Intent(activityRef.get(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activityRef.get().startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Moving Files. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled tasks skip onPostExecute, so they neither build a list nor open MainActivity
        // for a destroyed activity.
        if (moveTask != null) {
            moveTask.cancel(true);
        }
        if (loadFoldersTask != null) {
            loadFoldersTask.cancel(true);
        }
        if (adView != null)
            adView.destroy();

        super.onDestroy();
    }

    /**
     * Sticky, so a list posted before onStart registers is still delivered at registration; the
     * main thread is needed because this starts an AsyncTask.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArrayList<FileDetails> files) {
        try {
            // A null or empty list is ignored, which leaves the folder list empty.
            if (files != null && files.size() > 0) {
                selectedFiles = files;
                // Built over the folders list as it stands, possibly still empty; the dialog
                // refreshes this instance, while the load installs its own.
                folderAdapter = new MoveFolderAdapter(folders, files, position, MovetoFolder.this);
                loadFoldersTask = new LoadFoldersTask(MovetoFolder.this, folderAdapter, files, position);
                loadFoldersTask.execute();
            }
        } catch (Exception e) {
            Log.i("error", "onMessageEvent:error " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing whenever the screen leaves the foreground keeps this activity out of the back
        // stack.
        if (!isFinishing())
            finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws on a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Clears every sticky event on the default bus, not only the file list, so a later
            // instance is not handed the same selection again.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }
}
