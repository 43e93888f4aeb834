/*
 * Shows the vault's hidden files one per page in a swipeable pager and acts on the file on screen:
 * unhide, delete, move, share, or show its details. The file list arrives as a sticky event on the
 * default EventBus while the activity is started. Unhide and delete run in background AsyncTasks
 * and then return to SelectedFolder. The tasks reach the static list, view model and folder name
 * through static fields. The screen finishes itself in onPause unless it has just launched a share
 * chooser or the player, which set externalLaunchFlag first.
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
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.adapters.SlidingImagesAdapter;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryViewModel;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.FileUriHelper;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.TechCustomViewPager;

import app.lock.callback.PositionCallback;
import app.lock.model.FileDetails;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's PositionCallback, registered in onMessageEvent, so taps on a page come
 * back to onPositionSelected.
 */
public class ImagePreview extends AppCompatActivity implements PositionCallback {

    RelativeLayout backLayout, topLayout, infoLayout;
    TextView selectedNumberView, totalNumberView, nameView, sizeView, dayView, timeView;
    /**
     * Static so the static unhideFile and deleteFile can call deleteByNewPath from the background
     * tasks; it is assigned in both onCreate and initViews.
     */
    static GalleryViewModel viewModel;
    /**
     * Static so that the static unhideFile and deleteFile, which run from background tasks, can
     * reach it. onMessageEvent replaces it with the list posted on the event bus. Each entry's
     * getFilePath() is the file's path in the vault, and getOriginalPath() is where unhide copies it
     * back to.
     */
    private static ArrayList<FileDetails> mediaList;
    LinearLayout unhideLayout, deleteLayout,
            moveFolderLayout, shareLayout, infoFolderLayout;
    private TechCustomViewPager pager;
    Dialog deleteDialog, unhideDialog;
    /**
     * Page index from the "position" extra, default 0; it is applied to the pager only once the
     * list arrives in onMessageEvent.
     */
    int startPosition;
    DeleteTask deleteTask;
    UnhideTask unhideTask;
    /**
     * Set to 1 just before starting the share chooser or VideoPlayer so onPause keeps this screen
     * alive; onResume resets it to 0.
     */
    static int externalLaunchFlag;
    /**
     * Read from the "folderName" extra and handed back as "FolderName" whenever this screen
     * returns to SelectedFolder; static so the static task classes can read it.
     */
    static String folderName;
    /**
     * Only compared with "vaultFragment" in onPositionSelected, to decide whether the player gets
     * a "backFolderName" extra.
     */
    private static String sourceName;
    SlidingImagesAdapter adapter;
    /**
     * Entries chosen for moving; the whole list is posted as a sticky event for MovetoFolder to
     * pick up.
     */
    ArrayList<FileDetails> pendingMoves;

    /**
     * Copies src to dst with one channel transfer from offset 0 for the whole source size,
     * overwriting dst. A missing source is only logged, and any other failure is printed; the
     * result tells whether every byte was copied. Each channel is closed in its own try, so a
     * failure closing one still closes the other.
     */
    private static boolean copyFile(File src, File dst) {
        boolean copied = false;
        if (!src.exists()) {
            Log.i("error", "copyImage: file not exists");
        } else {
            FileChannel inChannel = null;
            FileChannel outChannel = null;
            try {
                inChannel = (new FileInputStream(src)).getChannel();
                outChannel = (new FileOutputStream(dst)).getChannel();
                if (inChannel != null) {
                    // transferFrom may move fewer bytes than asked, so the count it returns is
                    // checked against the source size. A 5000-byte file copied in full gives 5000
                    // == 5000 and true; a short transfer gives false.
                    copied = outChannel.transferFrom(inChannel, 0, inChannel.size()) == inChannel.size();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inChannel != null) {
                        inChannel.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                try {
                    if (outChannel != null) {
                        outChannel.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return copied;
    }

    /**
     * Runs on the UnhideTask background thread. The source is deleted only once it has been
     * copied to its restore path. The database row and list entries are dropped only if that
     * delete succeeds, so a failed copy or delete leaves everything in place.
     */
    private static void unhideFile(Context context, int position) {

        // The position was taken from the pager when the task was created, so it indexes mediaList
        // as it stood at that moment.
        File source = new File(mediaList.get(position).getFilePath());
        File dest = new File(mediaList.get(position).getOriginalPath());

        Log.i("finalDel", "unhideFilesLoop:after unhide " + dest.getAbsolutePath() + "\n" + dest.getName());
        // A copy that fails (its folder gone, say) leaves the file hidden where it was.
        if (copyFile(source, dest) && source.exists()) {
            if (source.delete()) {

                //delete from db
                viewModel.deleteByNewPath(source.getAbsolutePath());
                // Drops every entry whose vault path matches, ignoring case, and steps k back
                // after each removal so the entry that slides into slot k is also checked. With
                // [a, b, a] and a removed, the loop leaves [b].
                String removedPath = mediaList.get(position).getFilePath();
                for (int k = 0; k < mediaList.size(); k++) {
                    if (removedPath.equalsIgnoreCase(mediaList.get(k).getFilePath())) {
                        mediaList.remove(k--);
                    }
                }
                Intent intent;

                // On API 19 and later only the restored file is scanned, through a file Uri. Older
                // releases broadcast MEDIA_MOUNTED for the whole external storage root, so the
                // restored file shows up in the media store either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(dest);
                    intent.setData(contentUri);
                } else {
                    intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                }
                context.sendBroadcast(intent);
            }
        }
    }


    /**
     * Runs on the DeleteTask background thread. The database row and list entries are dropped only
     * if the vault file is really deleted, in the same way as in unhideFile.
     */
    private static void deleteFile(Context context, boolean permanent, int position) {
        File source = new File(mediaList.get(position).getFilePath());

        // Keep a copy in the recycle bin before the file is removed, unless it goes for good
        if (!permanent) {
            // The recycle bin sits under the app's private files directory.
            File recycleBinRoot = new File(context.getFilesDir() + "/" + ".TheGalleryVault/vaultRecycleBin");

            if (!recycleBinRoot.exists()) {
                recycleBinRoot.mkdir();
            }
            // The bin copy keeps the vault file's name, so copyFile overwrites an earlier bin file
            // of the same name.
            File dest = new File(recycleBinRoot, source.getName());
            copyFile(source, dest);
        }


        if (source.exists()) {
            if (source.delete()) {
                viewModel.deleteByNewPath(source.getAbsolutePath());
                String removedPath = mediaList.get(position).getFilePath();
                for (int k = 0; k < mediaList.size(); k++) {
                    if (removedPath.equalsIgnoreCase(mediaList.get(k).getFilePath())) {
                        mediaList.remove(k--);
                    }
                }
            }
        }
    }

    /**
     * Shows the starting page as a one-based number (index 0 shows "1"). Back first closes an open
     * delete dialog. Otherwise it goes to SelectedFolder with CLEAR_TOP, which clears the
     * activities above an existing SelectedFolder, and onPause then finishes this screen because
     * externalLaunchFlag is 0.
     */
    private void setupBackClick() {
        selectedNumberView.setText(String.valueOf(startPosition + 1));

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (deleteDialog != null && deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    } else {
                        Intent intent = new Intent(ImagePreview.this, SelectedFolder.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("FolderName", folderName);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds a new dialog each time it is opened. Its window background is made transparent so
     * only the layout's own shapes show.
     */
    private void showDeleteDialog() {

        deleteDialog = new Dialog(this);
        deleteDialog.setContentView(R.layout.delete_dialogue);

        if (deleteDialog.getWindow() != null) {
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView dialogText2 = (TextView) deleteDialog.findViewById(R.id.d_text2);
        RelativeLayout cancelBtnRelative = deleteDialog.findViewById(R.id.cancle_btn);
        RelativeLayout deleteBtnRelative = deleteDialog.findViewById(R.id.delete_btn);

        CheckBox delete_File_checkBox = (CheckBox) deleteDialog.findViewById(R.id.d_delete_permanent_check);

        dialogText2.setText("Delete file");

        cancelBtnRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        deleteBtnRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A ticked checkbox deletes the file for good; otherwise deleteFile keeps a
                // recycle bin copy before removing it.
                if (delete_File_checkBox.isChecked()) {
                    // The page is read at click time, so the task acts on the file shown when the
                    // button was pressed.
                    deleteTask = new DeleteTask(ImagePreview.this, true, pager.getCurrentItem());
                    deleteTask.execute();
                } else {
                    deleteTask = new DeleteTask(ImagePreview.this, false, pager.getCurrentItem());
                    deleteTask.execute();
                }

                // Dismissing here is separate from the task's own ProgressDialog, which
                // onPreExecute shows.
                deleteDialog.dismiss();
            }
        });

        deleteDialog.show();
    }

    //initviews
    private void initViews() {
        // For the same activity, ViewModelProviders hands back the instance already created in
        // onCreate.
        viewModel = ViewModelProviders.of(ImagePreview.this).get(GalleryViewModel.class);
        backLayout = (RelativeLayout) findViewById(R.id.back_imageprev);
        RelativeLayout unhideImg = (RelativeLayout) findViewById(R.id.unhide_image);
        RelativeLayout deleteImg = (RelativeLayout) findViewById(R.id.delete_image);
        RelativeLayout moveFolderImg = (RelativeLayout) findViewById(R.id.move_to_folder);
        RelativeLayout shareImg = (RelativeLayout) findViewById(R.id.share_image);
        selectedNumberView = (TextView) findViewById(R.id.selected_image_number);
        totalNumberView = (TextView) findViewById(R.id.total_numberof_images);
        pager = (TechCustomViewPager) findViewById(R.id.pager);

        startPosition = getIntent().getIntExtra("position", 0);
        folderName = getIntent().getStringExtra("folderName");
        unhideLayout = (LinearLayout) findViewById(R.id.unhideLin);
        deleteLayout = (LinearLayout) findViewById(R.id.deleteLin);
        moveFolderLayout = (LinearLayout) findViewById(R.id.moveFolderLin);
        shareLayout = (LinearLayout) findViewById(R.id.shareLin);
        infoLayout = findViewById(R.id.infoRel);
        topLayout = findViewById(R.id.topRel);
        infoFolderLayout = findViewById(R.id.infoFolderLin);
        nameView = findViewById(R.id.selfieName);
        sizeView = findViewById(R.id.selfieSize);
        dayView = findViewById(R.id.selfieDay);
        timeView = findViewById(R.id.selfieTime);

        // Fills the detail panel from the current entry and disables swiping so the panel stays
        // tied to that file. onBackPressed restores the bars and swiping.
        infoFolderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameView.setText(mediaList.get(pager.getCurrentItem()).getFileName());
                sizeView.setText(mediaList.get(pager.getCurrentItem()).getFileSize());
                dayView.setText(mediaList.get(pager.getCurrentItem()).getModifiedDate());
                timeView.setText(mediaList.get(pager.getCurrentItem()).getModifiedTime());
                pager.setSwipeDisabled(true);
                topLayout.setVisibility(View.GONE);
                unhideLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoLayout.bringToFront();
            }
        });

        unhideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showUnhideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showDeleteDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        moveFolderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Copies the four fields the move needs into a new FileDetails instead of
                    // passing the shown entry itself.
                    FileDetails temp = new FileDetails();
                    temp.setOriginalPath(mediaList.get(pager.getCurrentItem()).getOriginalPath());
                    temp.setFilePath(mediaList.get(pager.getCurrentItem()).getFilePath());
                    temp.setFileExtension(mediaList.get(pager.getCurrentItem()).getFileExtension());
                    temp.setFileType(mediaList.get(pager.getCurrentItem()).getFileType());
                    pendingMoves.add(temp);
                    // The event is sticky so MovetoFolder receives it even though it registers
                    // after the post. externalLaunchFlag is not set here, so onPause finishes this
                    // screen once MovetoFolder covers it.
                    EventBus.getDefault().postSticky(pendingMoves);
                    Intent intent = new Intent(ImagePreview.this, MovetoFolder.class);
                    intent.putExtra("isMoveFiles", true);
                    intent.putExtra("position", 1);
                    intent.putExtra("fileIsVideo", "other");
                    intent.putExtra("folderName", "ImagePreview");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Keeps this screen alive while the chooser covers it; see onPause.
                    externalLaunchFlag = 1;
                    final File file = new File(mediaList.get(pager.getCurrentItem()).getFilePath());
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_SEND);
                    intent2.putExtra(Intent.EXTRA_STREAM, FileUriHelper.getUriForFile(ImagePreview.this, file));
                    intent2.setType("*/*");
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent2, "Share files to.."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Keeps up to 10 pages on each side of the current one loaded. The counter follows
     * onPageScrolled, whose first argument is the leftmost visible page. While swiping from index
     * 2 toward 3 it stays "3" until the scroll passes the page boundary.
     */
    private void setupPager() {
        this.pager.setOffscreenPageLimit(10);
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {

                selectedNumberView.setText(String.valueOf(i + 1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Built like showDeleteDialog. Confirming starts an UnhideTask for the page shown at click
     * time, then closes the dialog.
     */
    private void showUnhideDialog() {

        try {
            unhideDialog = new Dialog(this);
            unhideDialog.setContentView(R.layout.unhide_dialogue);

            if (unhideDialog.getWindow() != null) {
                unhideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            RelativeLayout cancelBtnRelative = unhideDialog.findViewById(R.id.cancle_btn);
            RelativeLayout unhideBtnRelative = unhideDialog.findViewById(R.id.unhide_btn);

            cancelBtnRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unhideDialog.dismiss();
                }
            });

            unhideBtnRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unhideTask = new UnhideTask(ImagePreview.this, pager.getCurrentItem());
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
     * Called by the adapter when a page is tapped. "video" entries open VideoPlayer with
     * "videoPath", and "other" entries open it with "filePath". Any other type returns without
     * starting anything.
     */
    @Override
    public void onPositionSelected(int position) {

        Intent intent;

        if (mediaList.get(position).getFileType().equals("video")) {
            externalLaunchFlag = 1;
            intent = new Intent(ImagePreview.this, VideoPlayer.class);
            intent.putExtra("videoPath", mediaList.get(position).getFilePath());
            if (sourceName != null && sourceName.length() > 0) {
                if (sourceName.equals("vaultFragment")) {
                    intent.putExtra("backFolderName", "vaultFragment");
                }
            }
        } else if (mediaList.get(position).getFileType().equals("other")) {
            externalLaunchFlag = 1;
            intent = new Intent(ImagePreview.this, VideoPlayer.class);
            intent.putExtra("filePath", mediaList.get(position).getFilePath());
            if (sourceName != null && sourceName.length() > 0) {
                if (sourceName.equals("vaultFragment")) {
                    intent.putExtra("backFolderName", "vaultFragment");
                }
            }
        } else {
            return;
        }
        startActivity(intent);
    }

    /**
     * Handles back in a fixed order: first the detail panel, then an open delete dialog, and only
     * then a return to SelectedFolder.
     */
    @Override
    public void onBackPressed() {
        try {
            if (infoLayout.isShown()) {
                pager.setSwipeDisabled(false);
                topLayout.setVisibility(View.VISIBLE);
                unhideLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
            } else if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            } else {
                Intent intent = new Intent(ImagePreview.this, SelectedFolder.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FolderName", folderName);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dagger injection runs before anything else. mediaList starts empty and is filled only when
     * the sticky list is delivered after onStart registers this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview);
        //DAGGER INJECT
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(ImagePreview.this);

        viewModel = ViewModelProviders.of(ImagePreview.this).get(GalleryViewModel.class);
        mediaList = new ArrayList<>();
        pendingMoves = new ArrayList<>();
        initViews();
        setupPager();
        setupBackClick();
    }

    /**
     * Only one branch runs. If a dialog is showing, it is dismissed and the tasks are left alone;
     * otherwise any started task is cancelled.
     */
    @Override
    protected void onDestroy() {

        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        } else if (unhideDialog != null && unhideDialog.isShowing()) {
            unhideDialog.dismiss();
        } else {
            if (deleteTask != null) {
                deleteTask.cancel(true);
            }

            if (unhideTask != null) {
                unhideTask.cancel(true);
            }
        }
        super.onDestroy();
    }

    /**
     * Being sticky, a list posted before onStart is delivered as soon as register runs, on the
     * main thread. Each delivery rebuilds the adapter, jumps to startPosition and sets the total
     * count.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArrayList<FileDetails> event) {
        mediaList = event;
        adapter = new SlidingImagesAdapter(this, mediaList);
        pager.setAdapter(adapter);
        pager.setCurrentItem(startPosition);
        totalNumberView.setText(String.valueOf(mediaList.size()));
        // The listener is attached to the freshly built adapter, so it must follow the adapter's
        // creation here.
        adapter.setListener(this);
    }

    // Close the preview when leaving it, unless a screen was opened from here
    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing is checked so a screen already on its way out is not finished a second time.
        if (!isFinishing()) {
            if (externalLaunchFlag != 1)
                finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back to the front, the flag is cleared, so a later pause
        // without an external launch finishes the screen.
        externalLaunchFlag = 0;
    }

    //register eventbus to get broccast
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //unregister from eventbus
    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            // removeAllStickyEvents clears every sticky event on the default bus, not only the
            // list this screen received.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Holds the activity through a WeakReference so the running task does not keep it in memory.
     * The ProgressDialog is created in the constructor, which runs on the UI thread when the
     * dialog button is clicked.
     */
    private static class UnhideTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<ImagePreview> activityRef;
        int position;
        ProgressDialog progressDialog;

        UnhideTask(ImagePreview activity, int position) {
            activityRef = new WeakReference<>(activity);
            progressDialog = new ProgressDialog(activityRef.get());
            this.position = position;
        }

        @Override
        protected Void doInBackground(Void... params) {
            unhideFile(activityRef.get(), position);
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // After the unhide it returns to SelectedFolder and finishes this screen, unless the
            // screen is already finishing; the progress dialog is dismissed afterwards.
            if (!activityRef.get().isFinishing()) {
                Intent intent = new Intent(activityRef.get(), SelectedFolder.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FolderName", folderName);
                activityRef.get().startActivity(intent);
                activityRef.get().finish();
            }
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Unhiding File. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Mirrors UnhideTask and carries the permanent choice from the checkbox through to deleteFile.
     */
    private static class DeleteTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<ImagePreview> activityRef;
        int position;
        ProgressDialog progressDialog;
        boolean permanent;

        DeleteTask(ImagePreview activity, boolean permanentLocal, int position) {
            activityRef = new WeakReference<>(activity);
            progressDialog = new ProgressDialog(activityRef.get());
            permanent = permanentLocal;
            this.position = position;
        }

        @Override
        protected Void doInBackground(Void... params) {
            deleteFile(activityRef.get(), permanent, position);
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The progress dialog is dismissed before the return to SelectedFolder.
            progressDialog.dismiss();

            if (!activityRef.get().isFinishing()) {
                Intent intent = new Intent(activityRef.get(), SelectedFolder.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FolderName", folderName);
                activityRef.get().startActivity(intent);
                activityRef.get().finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Deleting File. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
