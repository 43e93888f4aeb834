/*
 * Lets the user pick images or videos from one MediaStore bucket in a two-column grid, and passes
 * the picked paths on to MovetoFolder. onCreate reads the caller, position and bucket from the
 * intent into static fields. LoadMediaTask then runs loadImages or loadVideos off the main thread
 * to fill the static mediaItems list, and only afterwards attaches MediaAdapter and sets the
 * counts. A long press or the edit button turns on selection mode, and grid taps and SelectAllTask
 * then change the static selectedFiles list, which each bind reads back to draw its mark. The Add
 * button posts that list as a sticky event before opening MovetoFolder.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lock.model.FileDetails;
import app.lock.model.SettingsItem;
import app.lock.prefs.SecurityPreferences;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryViewModel;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Leaving this screen is driven by onPause, which finishes it whenever it is paused, so opening
 * any next screen also closes this one; back and the back arrow only start the caller again.
 */
public class GalleryImagesSelect extends AppCompatActivity {

    RecyclerView recyclerView;
    MediaAdapter mediaAdapter;
    Button addPhotosButton;
    /**
     * Set from the launch intent in onCreate and kept static, so the static LoadMediaTask and
     * SelectAllTask can read them without an activity reference.
     */
    static String callerName, bucketName, fileType;
    /**
     * 3 selects images, 2 videos and 1 "other", for which nothing is loaded; it is also sent back
     * to NewGalleryActivity and on to MovetoFolder.
     */
    static int position;
    static boolean isVideo;

    /**
     * Grid contents, one entry per distinct existing file path, replaced in each onCreate; the
     * adapter keeps a reference to this same list object, so it must not be reassigned once the
     * adapter is built.
     */
    static ArrayList<SettingsItem> mediaItems;
    /**
     * Current selection, one FileDetails per chosen path; the count text shows its size and the
     * Add button hands it on.
     */
    static ArrayList<FileDetails> selectedFiles;

    /**
     * True while marks are shown and taps toggle selection; each change is followed by
     * notifyDataSetChanged so the bound marks follow it.
     */
    boolean isSelectionMode;
    Toolbar toolbar;
    RelativeLayout mainToolbarRel, editToolbarRel, backRel, crossRel, editDataRel;
    TextView titleText, selectedCountText;
    LoadMediaTask loadMediaTask;

    ImageView selectAllCheckBox;
    SelectAllTask selectAllTask;
    /**
     * 0 means the next press of the select-all box selects everything; a press at any other value
     * deselects everything and steps it back down.
     */
    int selectAllState = 0;

    /**
     * Filled by the dagger component in onCreate; its isFirstGuide flag decides whether the
     * tutorial is shown.
     */
    dagger.Lazy<SecurityPreferences> tutorialPrefs;
    Dialog tutorialDialog;
    androidx.appcompat.app.AlertDialog.Builder dialogBuilder;

    /**
     * Appends one unselected SettingsItem per image in the named bucket, newest first, to
     * mediaItems without clearing it, so mediaItems must already exist. LoadMediaTask calls it off
     * the main thread. Only the file path column is read, and a null cursor adds nothing.
     */
    public static void loadImages(String selectedBucketName, Context context){
        String[] systemPath = new String[]{MediaStore.Images.Media.DATA};
        Uri allimagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The bucket name goes in as a bound ? argument rather than being joined into the
        // selection text.
        String selectionString = MediaStore.Images.Media.BUCKET_DISPLAY_NAME +" =?";
        String[] selectionStringArgs = new String[]{selectedBucketName};
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
        ArrayList<String> filenames = new ArrayList<>();
        Cursor imagecursor = context.getContentResolver().query(allimagesuri,systemPath,selectionString, selectionStringArgs,sortOrder);
        if (imagecursor!=null){
            while (imagecursor.moveToNext()){
                // Each item's path is the full file path. Thumbnails, selection matching and the
                // FileDetails filePath all rely on it.
                String path = imagecursor.getString(imagecursor.getColumnIndex(systemPath[0]));
                File file = new File(path);
                // Rows whose file no longer exists on disk are skipped, so the total count can be
                // below the MediaStore row count.
                if(file.exists()){
                    // filenames is local to this call, so a path repeated across rows appears
                    // once; rows a, b, a give the list a then b.
                    if(!filenames.contains(path)){
                        filenames.add(path);
                        SettingsItem item = new SettingsItem();
                        item.setPath(path);
                        item.setSelected(false);
                        mediaItems.add(item);
                    }
                }
            }
            imagecursor.close();
        }
    }

    /**
     * Works the same as loadImages, against the video table.
     */
    public static void loadVideos(String selectedBucketName,Context context){
        String[] systemPath = new String[]{MediaStore.Video.Media.DATA};
        Uri allimagesuri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selectionString = MediaStore.Video.Media.BUCKET_DISPLAY_NAME +" =?";
        String[] selectionStringArgs = new String[]{selectedBucketName};
        // DATE_ADDED names the date_added column shared by every MediaStore media table, so this
        // orders videos newest first too.
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
        ArrayList<String> filenames = new ArrayList<>();
        Cursor videocursor = context.getContentResolver().query(allimagesuri,systemPath,selectionString,selectionStringArgs,sortOrder);
        if (videocursor!=null){
            while (videocursor.moveToNext()){
                String path = videocursor.getString(videocursor.getColumnIndex(systemPath[0]));
                File file = new File(path);
                if(file.exists()){
                    if(!filenames.contains(path)){
                        filenames.add(path);
                        SettingsItem item = new SettingsItem();
                        item.setPath(path);
                        item.setSelected(false);
                        mediaItems.add(item);
                    }
                }
            }
            videocursor.close();
        }
    }
    /**
     * Handles back in three steps: close the tutorial, else leave selection mode, else restart the
     * caller with FLAG_ACTIVITY_CLEAR_TOP. super is never called, so the screen does not finish
     * here; starting the caller pauses it, and onPause finishes it.
     */
    @Override
    public void onBackPressed() {
        if (tutorialDialog != null && tutorialDialog.isShowing()) {
            tutorialDialog.dismiss();
        } else {
            if (isSelectionMode) {
                selectedFiles.clear();
                isSelectionMode = false;
                mainToolbarRel.setVisibility(View.VISIBLE);
                editToolbarRel.setVisibility(View.GONE);
                selectAllCheckBox.setImageResource(R.drawable.uncheckimg);
                if (recyclerView.getLayoutManager() != null) {
                    mediaAdapter.notifyDataSetChanged();
                }
            } else {
                Intent intent = null;
                // MainActivity is restarted with no extras, while NewGalleryActivity gets
                // FolderName "MainActivity" and the position back.
                if (callerName.equals("MainActivity")) {
                    intent = new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else if (callerName.equals("NewGalleryActivity")) {
                    intent = new Intent(this, NewGalleryActivity.class);
                    intent.putExtra("FolderName", "MainActivity");
                    intent.putExtra("position", position);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else
                    return;
                startActivity(intent);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_images_select);
        // Injection has to come before the tutorialPrefs use below, which would otherwise find the
        // field null.
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);
        ViewModelProviders.of(this).get(GalleryViewModel.class);

        toolbar = (Toolbar) findViewById(R.id.toolbarGal);
        setSupportActionBar(toolbar);

        // isFirstGuide stays false until either tutorial button sets it, so the dialog shows on
        // each visit until then.
        if (!tutorialPrefs.get().isFirstGuide()) {
            showTutorialDialog();
        }
        // Both static lists are rebuilt in onCreate, so items and selection from an earlier visit
        // do not carry over.
        selectedFiles = new ArrayList<>();
        mainToolbarRel = (RelativeLayout) findViewById(R.id.mainTolRel);
        editToolbarRel = (RelativeLayout) findViewById(R.id.editTolRel);
        editDataRel = (RelativeLayout) findViewById(R.id.editData);
        titleText = (TextView) findViewById(R.id.titleToolbar);
        backRel = (RelativeLayout) findViewById(R.id.backRel);
        crossRel = (RelativeLayout) findViewById(R.id.crossRel);
        selectAllCheckBox = (ImageView) findViewById(R.id.selectAllCheckBox);
        selectedCountText = (TextView) findViewById(R.id.selectedCountData);
        TextView totalCountText = (TextView) findViewById(R.id.totalCountData);

        // The cross leaves selection mode and zeroes the shown count without going back.
        crossRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFiles.clear();
                mainToolbarRel.setVisibility(View.VISIBLE);
                editToolbarRel.setVisibility(View.GONE);
                isSelectionMode = false;
                mediaAdapter.notifyDataSetChanged();
                selectedCountText.setText(String.valueOf(0));
            }
        });

        // Follows the same steps as onBackPressed; an unknown caller name starts nothing.
        backRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tutorialDialog != null && tutorialDialog.isShowing()) {
                    tutorialDialog.dismiss();
                } else {
                    if (isSelectionMode) {
                        selectedFiles.clear();
                        isSelectionMode = false;
                        mainToolbarRel.setVisibility(View.VISIBLE);
                        editToolbarRel.setVisibility(View.GONE);
                        selectAllCheckBox.setImageResource(R.drawable.uncheckimg);
                        if (recyclerView.getLayoutManager() != null) {
                            mediaAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (callerName.equals("MainActivity")) {
                            startActivity(new Intent(GalleryImagesSelect.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        } else if (callerName.equals("NewGalleryActivity")) {
                            Intent intent = new Intent(GalleryImagesSelect.this, NewGalleryActivity.class);
                            intent.putExtra("FolderName", "MainActivity");
                            intent.putExtra("position", position);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        // Enters selection mode with the select-all icon cleared, and the rebind shows every mark.
        editDataRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAllCheckBox.setImageResource(R.drawable.uncheckimg);
                mainToolbarRel.setVisibility(View.GONE);
                editToolbarRel.setVisibility(View.VISIBLE);
                isSelectionMode = true;
                mediaAdapter.notifyDataSetChanged();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_gallery);
        recyclerView.setHasFixedSize(true);
        addPhotosButton = (Button) findViewById(R.id.add_photos_btn);

        // bucketPath is handed to the loaders as a bucket display name, not as a file path.
        callerName = getIntent().getStringExtra("FolderName");
        position = getIntent().getIntExtra("position",0);
        bucketName = getIntent().getStringExtra("bucketPath");

        // fileType is the type string stored with each selected file and sent as fileIsVideo. A
        // position outside 1 to 3 keeps the static values from an earlier run, and position 1
        // keeps the earlier isVideo.
        if(position == 3){
            isVideo = false;
            fileType = "image";
        }
        else if(position == 2) {
            isVideo = true;
            fileType = "video";
        }else if(position == 1){
            fileType = "other";
        }
        titleText.setText("Gallery");

        // Must be assigned before the adapter is built, because the adapter holds this very list
        // and the loader fills it later.
        mediaItems = new ArrayList<>();

        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is emptied first so that select-all never adds a second entry for a
                // path already chosen by hand. execute() fills the list (in onPreExecute) before
                // the count text is set.
                selectedFiles.clear();
                // The first press (state 0) selects all and moves to 1; a press at any other state
                // deselects all and steps down by one.
                if(selectAllState == 0){
                    selectAllCheckBox.setImageResource(R.drawable.checkimg);
                    selectAllState = selectAllState + 1;
                    selectAllTask = new SelectAllTask(GalleryImagesSelect.this,mediaAdapter,true);
                    selectAllTask.execute();
                    // Equals the number of entries onPreExecute just added, one per item.
                    selectedCountText.setText(String.valueOf(mediaItems.size()));
                }else{
                    selectAllCheckBox.setImageResource(R.drawable.uncheckimg);
                    selectAllState = selectAllState - 1;
                    selectAllTask = new SelectAllTask(GalleryImagesSelect.this,mediaAdapter,false);
                    selectAllTask.execute();
                    selectedCountText.setText(String.valueOf(0));
                }
            }
        });

        // The adapter is built now but attached only after loading, so the grid never reads the
        // list while the loader adds to it.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mediaAdapter = new MediaAdapter(mediaItems,isVideo);

        // Loading starts once per onCreate and is cancelled in onDestroy.
        loadMediaTask = new LoadMediaTask(this,mediaAdapter);
        loadMediaTask.execute();

        addPhotosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedFiles.isEmpty()){
                    Toast.makeText(GalleryImagesSelect.this,"Select anything first",Toast.LENGTH_SHORT).show();
                }else{
                    // Hand the selection over to the next screen through the event bus
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(selectedFiles);
                    // fileIsVideo carries the fileType string ("image", "video" or "other"), not a
                    // boolean.
                    Intent intent = new Intent(GalleryImagesSelect.this,MovetoFolder.class);
                    intent.putExtra("position",position);
                    intent.putExtra("isMoveFiles",false);
                    intent.putExtra("fileIsVideo",fileType);
                    intent.putExtra("folderName","GalleryImagesSelect");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Dismissing the tutorial keeps its window from outliving the activity, and cancelling the
     * tasks stops their onPostExecute from running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (tutorialDialog != null && tutorialDialog.isShowing()) {
            tutorialDialog.dismiss();
        }
        if(loadMediaTask != null){
            loadMediaTask.cancel(true);
        }
        if(selectAllTask != null){
            selectAllTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Selecting builds one FileDetails per loaded item, with its path and fileType. Deselecting
     * empties the list.
     */
    private static class SelectAllTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<GalleryImagesSelect> activityRef;
        MediaAdapter adapter;
        boolean isSelecting;

        SelectAllTask(GalleryImagesSelect galleryImagesSelect, MediaAdapter adapter, boolean isSelecting) {
            activityRef = new WeakReference<>(galleryImagesSelect);
            this.adapter = adapter;
            this.isSelecting = isSelecting;
        }

        // The selection is built on the main thread, so a bind, a tap or Add never meets it half
        // filled.
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isSelecting) {
                for (SettingsItem item : mediaItems) {
                    FileDetails fileDetails = new FileDetails();
                    fileDetails.setFilePath(item.getPath());
                    fileDetails.setFileType(fileType);
                    selectedFiles.add(fileDetails);
                }
            } else {
                selectedFiles.clear();
            }
        }

        /**
         * Nothing runs in the background; the task only defers the adapter refresh in
         * onPostExecute until after the click handler returns.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A task cancelled in onDestroy skips this method, and the isFinishing check skips the
            // refresh while the screen is closing.
            if (!activityRef.get().isFinishing()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog and fills mediaItems on a worker thread. Then, on the
     * main thread, it shows the grid or the empty text and sets both counts.
     */
    private static class LoadMediaTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<GalleryImagesSelect> activityRef;
        MediaAdapter adapter;
        ProgressDialog progressDialog;

        LoadMediaTask(GalleryImagesSelect galleryImagesSelect, MediaAdapter adapter) {
            activityRef = new WeakReference<>(galleryImagesSelect);
            // The dialog is created from the activity at construction time, so the task must be
            // built on the main thread while the activity exists.
            progressDialog =  new ProgressDialog(activityRef.get());
            this.adapter = adapter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading Files. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // A load cancelled in onDestroy never reaches onPostExecute, so the dialog closes here.
        @Override
        protected void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Only positions 3 and 2 load; any other position leaves mediaItems empty and leads to
            // the empty text.
            if(position == 3){
                // The activity is passed only as a Context for its ContentResolver.
                loadImages(bucketName,activityRef.get());
            }
            else if(position == 2) {
                loadVideos(bucketName,activityRef.get());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            if(!activityRef.get().isFinishing()){
                NestedScrollView scrollView = (NestedScrollView) activityRef.get().findViewById(R.id.recyclerview_scroller);
                TextView emptyText = (TextView) activityRef.get().findViewById(R.id.emptyText);
                TextView pleaseWait = (TextView) activityRef.get().findViewById(R.id.pleaseWait);

                // With items, the grid is shown and the adapter attached; otherwise the empty text
                // is shown. The waiting text is hidden in both cases.
                if(mediaItems.size() > 0){
                    scrollView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                    pleaseWait.setVisibility(View.GONE);
                    RecyclerView recyclerView1 = (RecyclerView) activityRef.get().findViewById(R.id.recyclerview_gallery);
                    if(recyclerView1.getLayoutManager() != null){
                        recyclerView1.setAdapter(adapter);
                    }
                }else{
                    scrollView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    pleaseWait.setVisibility(View.GONE);
                }

                // Selection starts at 0, and the total is the number of distinct existing files;
                // for example, a bucket with 12 rows, one of them missing on disk, shows 11.
                TextView selectedCountText = (TextView) activityRef.get().findViewById(R.id.selectedCountData);
                selectedCountText.setText(String.valueOf(0));
                TextView totalCountText = (TextView) activityRef.get().findViewById(R.id.totalCountData);
                totalCountText.setText(String.valueOf(mediaItems.size()));
            }
        }
    }

    /**
     * Inner, not static, so binds and taps read and change the activity's selection mode,
     * select-all state, checkbox and count text directly.
     */
    private class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
        private ArrayList<SettingsItem> items;
        int thumbSize;

        public MediaAdapter(ArrayList<SettingsItem> items,
                            boolean isVideo) {
            this.items = items;
            // Thumbnail edge in pixels: the dimension resource truncated to an int and used for
            // both width and height.
            thumbSize = (int) getResources().getDimension(R.dimen._80sdp);
        }

        @Override
        public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.gallery_images_items, parent, false);
            return new MediaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MediaViewHolder holder, int position) {
            // Glide decodes each path at thumbSize square and center-crops it, so large photos are
            // not loaded at full size.
            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(GalleryImagesSelect.this)
                    .load(items.get(position).getPath()).override(thumbSize, thumbSize)
                    .centerCrop();
            request.into(holder.thumbView);

            // Marks are visible only in selection mode; outside it they are hidden regardless of
            // selection.
            if (isSelectionMode) {
                if (!holder.selectedMark.isShown()) {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                }
            } else {
                holder.selectedMark.setVisibility(View.GONE);
            }

            // This mark is overwritten below by the check against selectedFiles, so the list, not
            // the item's own flag, decides what shows; select-all sets no flags.
            if (items.get(holder.getAdapterPosition()).isSelected()){
                holder.selectedMark.setImageResource(R.drawable.checkimg);
            }else{
                holder.selectedMark.setImageResource(R.drawable.uncheckimg);
            }
            // The tag mirrors the shown mark and is read back by the click handler; both follow
            // whether the item's path is in the selection.
            boolean isChosen = false;
            // The OR keeps isChosen true once any entry matches; with selected paths x and y and
            // this item at y, it turns true on y and stays true.
            for (FileDetails chosen : selectedFiles) {
                isChosen = isChosen || chosen.getFilePath().equals(items.get(position).getPath());
            }
            if (isChosen) {
                holder.selectedMark.setImageResource(R.drawable.checkimg);
                holder.selectedMark.setTag(R.drawable.checkimg);
            } else {
                holder.selectedMark.setImageResource(R.drawable.uncheckimg);
                holder.selectedMark.setTag(R.drawable.uncheckimg);
            }
            holder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside selection mode the marks are hidden, and a tap selects nothing.
                    if (!isSelectionMode) {
                        return;
                    }
                    // The tag set in the bind, or by an earlier tap, decides whether this tap
                    // deselects or selects.
                    if (holder.selectedMark.getTag().equals(R.drawable.checkimg)) {
                        holder.selectedMark.setImageResource(R.drawable.uncheckimg);
                        holder.selectedMark.setTag(R.drawable.uncheckimg);
                        items.get(holder.getAdapterPosition()).setSelected(false);
                        // Removes only the first entry with this path. Select-all clears the list
                        // first, and taps add only unmarked items, so one entry per path is
                        // expected.
                        for(int j=0;j<selectedFiles.size();j++){
                            if(selectedFiles.get(j).getFilePath().equals(items.get(holder.getAdapterPosition()).getPath())) {
                                selectedFiles.remove(j);
                                break;
                            }
                        }
                        // Any deselect means not everything is chosen, so the select-all box
                        // resets.
                        selectAllState = 0;
                        selectAllCheckBox.setImageResource(R.drawable.uncheckimg);
                        selectedCountText.setText(String.valueOf(selectedFiles.size()));
                    }
                    else {
                        holder.selectedMark.setImageResource(R.drawable.checkimg);
                        holder.selectedMark.setTag(R.drawable.checkimg);
                        items.get(holder.getAdapterPosition()).setSelected(true);

                        FileDetails fileDetails = new FileDetails();
                        fileDetails.setFilePath(items.get(holder.getAdapterPosition()).getPath());
                        // The filePath carries the path and fileType the type string, the same as
                        // in SelectAllTask, so both paths produce matching entries.
                        fileDetails.setFileType(fileType);
                        selectedFiles.add(fileDetails);
                        selectedCountText.setText(String.valueOf(selectedFiles.size()));

                        // Checks select-all once the last item is picked by hand; with 4 items,
                        // picking the fourth makes 4 equal 4.
                        if(selectedFiles.size() == items.size()){
                            selectAllState = selectAllState + 1;
                            selectAllCheckBox.setImageResource(R.drawable.checkimg);
                        }
                    }
                }
            });

            // A long press turns on selection mode only when the marks are hidden, and returns
            // true so no click fires after it.
            holder.thumbView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!holder.selectedMark.isShown()) {
                        selectAllCheckBox.setImageResource(R.drawable.uncheckimg);
                        mainToolbarRel.setVisibility(View.GONE);
                        editToolbarRel.setVisibility(View.VISIBLE);
                        isSelectionMode = true;
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the thumbnail, which takes taps and long presses, and the selection mark.
         */
        class MediaViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbView, selectedMark;

            MediaViewHolder(View itemView) {
                super(itemView);
                thumbView = (ImageView) itemView.findViewById(R.id.gallery_image_view);
                selectedMark = (ImageView) itemView.findViewById(R.id.selected_mark);
            }
        }
    }

    // The screen is closed as soon as it goes to the background
    @Override
    protected void onPause() {
        super.onPause();
        // Any move away, including starting MovetoFolder or the caller, finishes this screen, so a
        // later visit gets a fresh onCreate that rebuilds the static state.
        if(!isFinishing()){
            finish();
        }
    }

    /**
     * Builds a non-cancelable dialog whose two buttons both record the guide as seen and close it,
     * so either choice keeps it from showing again.
     */
    private void showTutorialDialog() {
        dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialogBuilder.setTitle("How to Select?");
        dialogBuilder.setMessage("Press Long Click to select a file");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("GOT IT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tutorialPrefs.get().setFirstGuide(true);
                tutorialDialog.dismiss();
            }
        });
        dialogBuilder.setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tutorialPrefs.get().setFirstGuide(true);
                tutorialDialog.dismiss();
            }
        });

        tutorialDialog = dialogBuilder.create();
        tutorialDialog.show();
    }
}
