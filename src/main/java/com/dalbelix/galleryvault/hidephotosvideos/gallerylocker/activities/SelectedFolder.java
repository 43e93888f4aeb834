/*
 * Shows the hidden files of one vault folder, named by the FolderName intent extra, as a list or a
 * three-column grid. The user can select files to unhide, delete, move or share them, or add new
 * files from a floating menu. onCreate observes the GalleryViewModel, and its first non-empty
 * emission posts RefreshRunnable, which runs LoadFilesTask to filter entries by folder and fill
 * allItems. Both adapters wrap that same allItems list, and the selection lives in static lists
 * and the static selectionMode flag that adapters, click handlers and tasks all read and write.
 * The static tasks reach the activity through weak references and find views by id.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryFile;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryViewModel;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.FileUriHelper;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.FileUtils;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

import org.greenrobot.eventbus.EventBus;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Registered with the floating menu's label list in setupFloatingMenu, so taps on a menu entry's
 * label or icon arrive at the two onRFACItem callbacks below.
 */
public class SelectedFolder extends AppCompatActivity
        implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {

    /**
     * Static so the static helpers deleteSelectedFiles and unhideSelectedFiles can drop entries by
     * path. onCreate assigns it, so those helpers depend on onCreate having run first.
     */
    static GalleryViewModel galleryViewModel;
    /**
     * Static so LoadFilesTask's background step and the adapters' click handlers can read it.
     * onCreate overwrites it from the intent, and entries are matched against it ignoring case.
     * The values "01", "02" and "03" get fixed titles in setupContent.
     */
    public static String folderName="";
    /**
     * Per-type counts for this folder, rewritten by the view model observer on every non-empty
     * emission and zeroed on an empty one.
     */
    TextView photosCount, videosCount, othersCount;
    NestedScrollView nestedScrollSf, recyclerScroller;
    CollapsingToolbarLayout collapsingToolbar;
    TextView titleBold, titleRegular, collapsingTitle;
    RapidFloatingActionLayout floatingLayout;
    RapidFloatingActionButton floatingButton;
    Toolbar toolbar;
    TextView pleaseWaitText;
    LinearLayout emptyLayout;
    /**
     * Filled by the app component's inject call in onCreate. get() is only called after that, to
     * read and set the first-guide flag.
     */
    @Inject
    Lazy<SecurityPreferences> securityPrefs;
    AlertDialog.Builder helpDialogBuilder;
    AlertDialog helpDialog;
    RecyclerView recyclerView;
    ImageView listViewImage;

    GridAdapter gridAdapter;
    ListAdapter listAdapter;
    AppBarLayout appBar;
    LinearLayout collapsingBarLayout;
    RelativeLayout backButton;
    RelativeLayout editFolderLayout;
    RelativeLayout listViewToggle;

    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;

    /**
     * The dialogs and tasks are kept in fields so onDestroy can dismiss or cancel whichever is
     * still live.
     */
    Dialog deleteDialog;
    DeleteFilesTask deleteTask;
    LoadFilesTask loadTask;
    RapidFloatingActionHelper floatingHelper;
    Handler handler;
    RefreshRunnable refreshRunnable;
    UnhideFilesTask unhideTask;
    SelectAllTask selectAllTask;

    /**
     * State of the add-a-file flow. awaitingPick is true while the system picker is open, so
     * onPause leaves the activity alive. The picked Uri, File and pickedItems feed the intent to
     * MovetoFolder in onActivityResult.
     */
    Intent moveIntent;
    File pickedFile;
    ArrayList<FileDetails> pickedItems;
    boolean awaitingPick;
    Uri pickedUri;

    RelativeLayout mainToolbar;
    RelativeLayout selectionToolbar;
    RelativeLayout cancelSelection;
    ImageView selectAllCheck;
    /**
     * Written as 0 when selection starts or the layout toggles, and as 7 after a delete or unhide
     * finishes. It is static, so it keeps its value across instances of this activity.
     */
    static int selectionState;
    /**
     * selectedCounter acts as the select-all toggle: 0 means the next tap on selectAllCheck
     * selects everything, 1 means it clears. loadCount counts non-empty view model emissions, so
     * only the first one starts a load. sharingFiles is 1 while the share chooser is open, which
     * keeps onPause from finishing.
     */
    int selectedCounter = 0, loadCount = 0, sharingFiles = 0;

    TextView totalCount;
    TextView selectedCount;
    LinearLayout selectionMenu;
    LinearLayout unhideLayout;
    LinearLayout deleteLayout;
    LinearLayout moveToFolderLayout;
    LinearLayout shareLayout;

    Dialog unhideDialog;

    String deleteMessage;

    /**
     * Rows of this folder, and the one list object both adapters hold, so adding or removing here
     * changes what each shows once it is notified. It is static, so onDestroy empties it rather
     * than leaving rows for the next instance.
     */
    static ArrayList<FileDetails> allItems;
    /**
     * Copies of the selected rows holding path, original path, extension and type; delete, unhide
     * and move act on it. Entries are added at the end and removed by first path match.
     */
    static ArrayList<FileDetails> selectedItems;
    /**
     * Content Uris from FileUriHelper kept beside selectedItems. Share sends them, and the move
     * and share buttons check their count to decide whether anything is selected.
     */
    static ArrayList<Uri> selectedUris;
    /**
     * Display copies built on bind, one per adapter position. They are posted as a sticky event
     * before ImagePreview opens.
     */
    static ArrayList<FileDetails> previewItems;
    /**
     * True while the checkboxes show. Both adapters read it on every bind, so flipping it takes
     * effect on screen only after a notifyDataSetChanged.
     */
    static boolean selectionMode;


    /**
     * Builds and shows the non-cancelable selection hint. Either button sets the first-guide flag,
     * and onCreate checks that flag, so the hint appears only until it is answered once.
     */
    private void showHelpDialog() {
        helpDialogBuilder = new AlertDialog.Builder(this);
        helpDialogBuilder.setTitle("How to Select?");
        helpDialogBuilder.setMessage("Press Long Click to select a file");
        helpDialogBuilder.setCancelable(false);
        helpDialogBuilder.setPositiveButton("GOT IT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                securityPrefs.get().setFirstGuide(true);
                helpDialog.dismiss();
            }
        });
        helpDialogBuilder.setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                securityPrefs.get().setFirstGuide(true);
                helpDialog.dismiss();
            }
        });
        helpDialog = helpDialogBuilder.create();
        helpDialog.show();

    }


    // region Load Files

    private static class LoadFilesTask extends AsyncTask<Void, Void, Void>{

        /**
         * The activity is held only weakly and read through get() at each UI step. The views are
         * looked up by id in onPostExecute rather than kept in fields.
         */
        private WeakReference<SelectedFolder> folderRef;
        ProgressDialog progressDialog;
        ListAdapter listAdapter;
        List<GalleryFile> entities;
        // Filled in the background and handed to the adapter's list on the UI thread.
        List<FileDetails> loadedItems = new ArrayList<>();

        /**
         * Creates the ProgressDialog here with the activity as its context. The task must
         * therefore be constructed on the main thread while the activity is alive, as
         * RefreshRunnable does.
         */
        LoadFilesTask(SelectedFolder selectedFolder, ListAdapter listAdapter, List<GalleryFile> mediaEntityList) {
            folderRef = new WeakReference<>(selectedFolder);
            progressDialog = new ProgressDialog(folderRef.get());
            this.listAdapter = listAdapter;
            this.entities = mediaEntityList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading Files. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Reverses the view model's list in place, so rows appear in the opposite order to the
            // one supplied: for entries a, b, c the folder shows c, b, a. The list handed to the
            // observer is itself changed.
            Collections.reverse(entities);

            for (GalleryFile mediaEntity : entities) {
                // Keeps only entries of this folder, comparing names without regard to case, so
                // "Trip" and "trip" count as the same folder.
                if (mediaEntity.getFolderName().equalsIgnoreCase(folderName)) {
                    // The new path is the file shown and opened. The extension travels in the
                    // third argument and the old path in the fourth, and addFileItem stores them
                    // as extension and original path.
                    addFileItem(loadedItems, mediaEntity.getNewPath(), mediaEntity.getFileExtension(), mediaEntity.getOldPath(), mediaEntity.getFileType());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // All view work is skipped once the activity is finishing; the progress dialog is
            // dismissed below in either case.
            if (!folderRef.get().isFinishing()) {

                RelativeLayout layoutToolbar = folderRef.get().findViewById(R.id.edit_folder);
                NestedScrollView nestedScrollSf = folderRef.get().findViewById(R.id.nested_scroll_sf);
                NestedScrollView recyclerScroller = folderRef.get().findViewById(R.id.recyclerview_scroller);
                RelativeLayout listViewToggle = folderRef.get().findViewById(R.id.list_view);
                TextView pleaseWaitText = folderRef.get().findViewById(R.id.pleaseWait);
                LinearLayout emptyLayout = folderRef.get().findViewById(R.id.dataEmptyLin);
                RecyclerView recyclerView = folderRef.get().findViewById(R.id.recyclerview_sf);
                // Rows are appended to allItems on the main thread in one call, after the
                // background step has built them all in loadedItems.
                allItems.addAll(loadedItems);
                // Setting the list adapter again makes the RecyclerView drop its old views and
                // bind every row afresh, which is what brings the new rows on screen. It is
                // skipped when no layout manager is attached.
                if (recyclerView.getLayoutManager() != null) {
                    recyclerView.setAdapter(listAdapter);
                }

                // With rows, the header button, list and view toggle show. With none, the empty
                // layout shows instead. The please-wait text is hidden either way.
                if (allItems.size() > 0) {
                    layoutToolbar.setVisibility(View.VISIBLE);
                    nestedScrollSf.setVisibility(View.GONE);
                    recyclerScroller.setVisibility(View.VISIBLE);
                    listViewToggle.setVisibility(View.VISIBLE);
                    pleaseWaitText.setVisibility(View.GONE);
                } else {
                    layoutToolbar.setVisibility(View.GONE);
                    nestedScrollSf.setVisibility(View.VISIBLE);
                    recyclerScroller.setVisibility(View.GONE);
                    listViewToggle.setVisibility(View.GONE);
                    pleaseWaitText.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Inner rather than static so it can reach listAdapter and store the task in loadTask, where
     * onDestroy can cancel it. onDestroy also removes it from the handler if it has not run yet.
     */
    private class RefreshRunnable implements Runnable {
        private List<GalleryFile> entities;

        RefreshRunnable(List<GalleryFile> list) {
            this.entities = list;
        }

        @Override
        public void run() {
            loadTask = new LoadFilesTask(SelectedFolder.this, listAdapter, entities);
            loadTask.execute();
        }
    }

    /**
     * Builds one FileDetails from a file on disk and appends it to items. A missing file still
     * yields a row, since File.length and File.lastModified return 0 for it: the size shows "0.0
     * KB" and the date falls at the epoch.
     */
    private static void addFileItem(List<FileDetails> items, String filePath, String fileThumbnailPath, String fileButtonName, String fileFlag) {
        File file = new File(filePath);
        Date lastModifiedDate = new Date(file.lastModified());
        // The pattern gives the day without a leading zero, a three-letter month and a four-digit
        // year. Locale.US keeps the month name in English whatever the device language.
        String modifiedDate = new SimpleDateFormat("d MMM yyyy", Locale.US).format(lastModifiedDate);

        // Sizes are derived by dividing by 1024 at each step. For example, 3,145,728 bytes gives
        // kb 3072.0, mb 3.0 and gb about 0.0029.
        Double kb = file.getAbsoluteFile().length() / 1024.0;
        Double mb = kb / 1024;
        Double gb = mb / 1024;

        FileDetails hiddenItems = new FileDetails();
        hiddenItems.setFileName(file.getName());
        hiddenItems.setFilePath(file.getAbsolutePath());
        hiddenItems.setModifiedDate(modifiedDate);
        hiddenItems.setFileExtension(fileThumbnailPath);
        hiddenItems.setOriginalPath(fileButtonName);
        hiddenItems.setFileType(fileFlag);
        // Picks the unit: above 1024 MB it prints GB with two decimals, above 1024 KB it prints MB
        // with two decimals, and otherwise KB with one. The 3,145,728-byte file has kb 3072 > 1024
        // and mb 3 ≤ 1024, so it shows "3.00 MB"; 512,000 bytes gives kb 500.0 and "500.0 KB".
        hiddenItems.setFileSize(mb > 1024 ? String.format(Locale.US, "%.2f", gb) + " GB" : kb > 1024 ? String.format(Locale.US, "%.2f", mb) + " MB" : String.format(Locale.US, "%.1f", kb) + " KB");

        items.add(hiddenItems);


    }

    /** Whether the file at the path is in the selection. */
    private static boolean isChosen(String path) {
        // Linear scan with an exact, case-sensitive path match, so each bind costs one pass over
        // the selection. The adapters use the result to decide the checkbox state.
        for (FileDetails chosen : selectedItems) {
            if (chosen.getFilePath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Year, month and day joined by dots. It is used for the modified date of preview copies when
     * the file was not changed today.
     */
    private static String formatDate(Long millis) {
        Date date = new Date(millis);
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(date);
    }

    /**
     * Twelve-hour clock with an AM or PM marker; Locale.US keeps the marker in English.
     */
    private static String formatTime(Long millis) {
        Date date = new Date(millis);
        return new SimpleDateFormat("hh:mm a", Locale.US).format(date);
    }

    /** Returns whether every byte of the source was copied. */
    private static boolean copyFile(File source, File destination) {
        // A missing source fails before any stream is opened, so no empty destination file is
        // created.
        if (!source.exists()) {
            Log.i("error", "copyImage: file not exists");
            return false;
        }
        boolean copied = false;
        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;
        try {
            sourceChannel = new FileInputStream(source).getChannel();
            // Opening the output creates the destination, or truncates an existing file of that
            // name. If its folder does not exist this throws FileNotFoundException, which is
            // caught below, and the method returns false.
            destinationChannel = new FileOutputStream(destination).getChannel();
            if (sourceChannel != null) {
                // One transferFrom call, where success means the count moved equals the source
                // size. A 10,000-byte file that moved only 8,192 bytes returns false, while an
                // empty file moves 0 of 0 and returns true.
                copied = destinationChannel.transferFrom(sourceChannel, 0, sourceChannel.size()) == sourceChannel.size();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both channels are closed in finally, each in its own try, so a failed close of the
            // source still lets the destination close.
            if (sourceChannel != null) {
                try {
                    sourceChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (destinationChannel != null) {
                try {
                    destinationChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return copied;
    }

    // endregion

    // region Content Setup

    private void setupContent() {
        // Reads allItems as it stands now, which is before the delayed load has run. The edit
        // button and the long-press handlers set the count again when selection starts.
        totalCount.setText(String.valueOf(allItems.size()));

        // Unhide and delete both open a confirmation dialog only when something is selected, and
        // otherwise show a toast.
        unhideLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (selectedItems != null && selectedItems.size() > 0) {
                        showUnhideDialog();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select file first", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        deleteLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (selectedItems != null && selectedItems.size() > 0) {
                        showDeleteDialog();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select file first", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Picks between the list and the empty scroll view. At this point allItems is usually
        // still empty, so the empty view shows until LoadFilesTask swaps them.
        if (allItems.isEmpty()) {
            recyclerScroller.setVisibility(android.view.View.GONE);
            editFolderLayout.setVisibility(android.view.View.GONE);
            listViewToggle.setVisibility(android.view.View.GONE);
            nestedScrollSf.setVisibility(android.view.View.VISIBLE);
        } else {
            recyclerScroller.setVisibility(android.view.View.VISIBLE);
            editFolderLayout.setVisibility(android.view.View.VISIBLE);
            listViewToggle.setVisibility(android.view.View.VISIBLE);
            nestedScrollSf.setVisibility(android.view.View.GONE);
        }

        // Stops the RecyclerView from taking part in nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        String title;
        // Folder names "01", "02" and "03" get a fixed title and header background, and any other
        // name is shown as its own title. folderName must be non-null here, since a switch on a
        // null String throws NullPointerException.
        switch (folderName) {
            case "01":
                title = "MY PICTURES";
                collapsingToolbar.setBackground(getResources().getDrawable(R.drawable.image_top));
                titleBold.setText(title);
                break;

            case "02":
                title = "MY VIDEOS";
                collapsingToolbar.setBackground(getResources().getDrawable(R.drawable.video_top));
                titleBold.setText(title);
                break;
            case "03":
                title = "MY DOCUMENTS";
                collapsingToolbar.setBackground(getResources().getDrawable(R.drawable.doc_top));
                titleBold.setText(title);
                break;
            default:
                title = folderName;
                titleBold.setText(folderName);
                break;
        }

        collapsingTitle.setText(title);
        // The first callback records the app bar's total scroll range. The bar is fully collapsed
        // when offset plus range is 0, for example range 300 and offset -300; then the toolbar
        // titles show and the expanded header hides. showTitles stays true, so any other offset
        // reverses that.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean showTitles = true;
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                if (totalScrollRange + verticalOffset == 0) {
                    titleBold.setVisibility(android.view.View.VISIBLE);
                    titleRegular.setVisibility(android.view.View.VISIBLE);
                    collapsingBarLayout.setVisibility(android.view.View.GONE);
                } else if (showTitles) {
                    titleBold.setVisibility(android.view.View.GONE);
                    titleRegular.setVisibility(android.view.View.GONE);
                    collapsingBarLayout.setVisibility(android.view.View.VISIBLE);
                }
            }
        });

        // Runs the same chain as onBackPressed: close the help dialog, else leave selection mode,
        // else collapse the open floating menu, else return to MainActivity and finish.
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helpDialog != null && helpDialog.isShowing()) {
                    helpDialog.dismiss();
                } else if (selectionMode) {
                    // Leaving selection mode clears all three selection lists and resets the
                    // select-all toggle. It then rebinds whichever adapter is showing so the
                    // checkboxes hide.
                    selectedItems.clear();
                    selectedUris.clear();
                    previewItems.clear();
                    selectionMode = false;
                    selectedCounter = 0;
                    selectAllCheck.setImageResource(R.drawable.uncheckimg);
                    selectionToolbar.setVisibility(android.view.View.GONE);
                    selectionMenu.setVisibility(android.view.View.GONE);
                    mainToolbar.setVisibility(android.view.View.VISIBLE);
                    floatingLayout.setVisibility(android.view.View.VISIBLE);
                    if (recyclerView.getLayoutManager() != null) {
                        if (recyclerView.getLayoutManager().equals(linearLayoutManager)) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (floatingLayout != null && floatingLayout.getContentView().isShown()) {
                    floatingLayout.collapseContent();
                } else {
                    startActivity(new Intent(SelectedFolder.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        });

        // Switches between list and grid. Both adapters wrap allItems, so only the layout manager
        // and adapter change and nothing is reloaded. The selection lists are cleared first so no
        // hidden selection carries over.
        listViewToggle.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionState = 0;
                selectedItems.clear();
                selectedUris.clear();
                previewItems.clear();

                if (recyclerView.getLayoutManager() != null) {
                    if (recyclerView.getLayoutManager().equals(linearLayoutManager)) {

                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(gridAdapter);
                        // The toggle's icon is set to match the mode just entered.
                        listViewImage.setImageResource(R.drawable.gride_view);
                    } else if (recyclerView.getLayoutManager().equals(gridLayoutManager)) {

                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(listAdapter);
                        listViewImage.setImageResource(R.drawable.list_view);
                    }
                }
            }
        });
        // The list adapter is attached first. bindViews already set the linear layout manager,
        // which the toggle above relies on to tell the modes apart.
        recyclerView.setAdapter(listAdapter);
    }

    // endregion

    // region  Dialogs

    private void showDeleteDialog() {
        // A new Dialog is built on each call, and only the latest is kept in deleteDialog for
        // onDestroy.
        deleteDialog = new Dialog(this);
        deleteDialog.setContentView(R.layout.delete_dialogue);


        // A transparent window background lets only the inflated layout show.
        if (deleteDialog.getWindow() != null) {
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView alertBody = (TextView) deleteDialog.findViewById(R.id.d_text2);
        RelativeLayout deleteCancelButton = (RelativeLayout) deleteDialog.findViewById(R.id.cancle_btn);
        RelativeLayout deleteButton = (RelativeLayout) deleteDialog.findViewById(R.id.delete_btn);
        CheckBox deletePermanentCheck = (CheckBox) deleteDialog.findViewById(R.id.d_delete_permanent_check);

        // The message carries the selection count, so for 4 selected files it reads "Delete the 4
        // files".
        deleteMessage = "Delete the " + String.valueOf(selectedItems.size()) + " files";
        alertBody.setText(deleteMessage);
        deleteCancelButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        // Copied into a final local so the anonymous listener can capture it.
        final CheckBox finalDeletePermanentCheck = deletePermanentCheck;
        deleteButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checkbox decides the mode: checked deletes outright, unchecked first copies
                // each file into the recycle bin. Both branches pass the same adapters and layout
                // managers.
                if (finalDeletePermanentCheck.isChecked()) {
                    deleteTask = new DeleteFilesTask(SelectedFolder.this, listAdapter, gridAdapter, true, linearLayoutManager, gridLayoutManager);
                    deleteTask.execute();
                } else {
                    deleteTask = new DeleteFilesTask(SelectedFolder.this, listAdapter, gridAdapter, false, linearLayoutManager, gridLayoutManager);
                    deleteTask.execute();
                }

                // The dialog closes at once, and the task shows its own progress dialog until it
                // ends.
                deleteDialog.dismiss();
                selectAllCheck.setImageResource(R.drawable.uncheckimg);
            }
        });
        deleteDialog.show();
    }

    /**
     * Deletes the selected files off the main thread behind a progress dialog. It then resets the
     * selection and refreshes whichever adapter is showing.
     */
    private static class DeleteFilesTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<SelectedFolder> folderRef;
        ProgressDialog progressDialog;
        ListAdapter listAdapter;
        GridAdapter gridAdapter;
        LinearLayoutManager linearLayoutManager;
        GridLayoutManager gridLayoutManager;

        /**
         * True when the user ticked permanent delete; passed straight to deleteSelectedFiles.
         */
        boolean deletePermanently;

        DeleteFilesTask(SelectedFolder selectedFolder, ListAdapter listAdapter, GridAdapter gridAdapter, boolean deletePermanently, LinearLayoutManager linearLayoutManager, GridLayoutManager gridLayoutManager) {
            folderRef = new WeakReference<>(selectedFolder);
            progressDialog = new ProgressDialog(folderRef.get());
            this.listAdapter = listAdapter;
            this.gridAdapter = gridAdapter;
            this.deletePermanently = deletePermanently;
            this.linearLayoutManager = linearLayoutManager;
            this.gridLayoutManager = gridLayoutManager;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Deleting Files. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The activity is passed as the Context whose files directory holds the recycle bin.
            deleteSelectedFiles(folderRef.get(), deletePermanently);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The progress dialog closes and the selection lists are emptied before the finishing
            // check, so they are reset even when no view work follows.
            progressDialog.dismiss();
            previewItems.clear();
            selectedItems.clear();
            selectedUris.clear();

            if (!folderRef.get().isFinishing()) {

                RelativeLayout editFolderToggle = folderRef.get().findViewById(R.id.edit_folder);
                NestedScrollView emptyScrollView = folderRef.get().findViewById(R.id.nested_scroll_sf);
                NestedScrollView sfRecyclerScroller = folderRef.get().findViewById(R.id.recyclerview_scroller);
                RelativeLayout sfListViewToggle = folderRef.get().findViewById(R.id.list_view);
                TextView sfPleaseWaitText = folderRef.get().findViewById(R.id.pleaseWait);
                LinearLayout sfEmptyLayout = folderRef.get().findViewById(R.id.dataEmptyLin);
                RelativeLayout mainToolbar = folderRef.get().findViewById(R.id.main_toolbar);
                RelativeLayout selectionToolbar = folderRef.get().findViewById(R.id.selection_toolbar);
                LinearLayout selectionMenu = folderRef.get().findViewById(R.id.selection_menu);
                RelativeLayout floatingLayout = folderRef.get().findViewById(R.id.activity_main_rfal_sf);
                RecyclerView sfRecyclerView = folderRef.get().findViewById(R.id.recyclerview_sf);
                // The adapter to notify is found by comparing the attached layout manager with the
                // two the activity built.
                if (sfRecyclerView.getLayoutManager() != null)  {
                    selectionState = 7;
                    if (sfRecyclerView.getLayoutManager().equals(linearLayoutManager)) {
                        listAdapter.notifyDataSetChanged();
                    } else if (sfRecyclerView.getLayoutManager().equals(gridLayoutManager)) {
                        gridAdapter.notifyDataSetChanged();
                    }
                }

                // allItems has already lost the deleted rows, so its size is the new total. The
                // selected count goes back to zero along with selection mode.
                TextView totalItemCount = folderRef.get().findViewById(R.id.total_iamges_cout);
                totalItemCount.setText(String.valueOf(allItems.size()));
                TextView selectedItemCount = folderRef.get().findViewById(R.id.selected_count);
                selectedItemCount.setText("0");
                selectionMode = false;

                // With rows left the list stays visible; with none, the empty layout and scroll
                // view show in its place.
                if (allItems.size() > 0) {
                    editFolderToggle.setVisibility(android.view.View.VISIBLE);
                    emptyScrollView.setVisibility(android.view.View.GONE);
                    sfRecyclerScroller.setVisibility(android.view.View.VISIBLE);
                    sfListViewToggle.setVisibility(android.view.View.VISIBLE);
                    sfPleaseWaitText.setVisibility(android.view.View.GONE);
                    // Selection mode is over, so the main toolbar and the floating button return.
                    mainToolbar.setVisibility(android.view.View.VISIBLE);
                    selectionToolbar.setVisibility(android.view.View.GONE);
                    selectionMenu.setVisibility(android.view.View.GONE);
                    floatingLayout.setVisibility(android.view.View.VISIBLE);

                } else {
                    editFolderToggle.setVisibility(android.view.View.GONE);
                    emptyScrollView.setVisibility(android.view.View.VISIBLE);
                    sfRecyclerScroller.setVisibility(android.view.View.GONE);
                    sfListViewToggle.setVisibility(android.view.View.GONE);
                    sfPleaseWaitText.setVisibility(android.view.View.GONE);
                    sfEmptyLayout.setVisibility(android.view.View.VISIBLE);
                    mainToolbar.setVisibility(android.view.View.VISIBLE);
                    selectionToolbar.setVisibility(android.view.View.GONE);
                    selectionMenu.setVisibility(android.view.View.GONE);
                    floatingLayout.setVisibility(android.view.View.VISIBLE);
                }
            }
        }
    }

    /**
     * Walks selectedItems and removes each file from disk. Only when File.delete reports success
     * is it also removed from the view model and allItems; a file already gone from disk stays in
     * both.
     */
    private static void deleteSelectedFiles(Context context, boolean deletePermanently) {
        for (FileDetails items : selectedItems) {
            File file = new File(items.getFilePath());
            // Unless the file goes for good, a copy is kept in the recycle bin.
            if (!deletePermanently) {
                // The recycle bin lives under the app's internal files directory. mkdir creates
                // only the last folder, so its parent must already exist. A copy keeps the file's
                // name, so a second file of the same name replaces the first.
                File recycleBinDir = new File(context.getFilesDir() + "/.TheGalleryVault/vaultRecycleBin");
                if (!recycleBinDir.exists()) {
                    recycleBinDir.mkdir();
                }
                copyFile(file, new File(recycleBinDir, file.getName()));
            }
            if (file.exists()) {
                if (file.delete()) {

                    // Drops the database entry keyed by the hidden file's absolute path, the
                    // absolute form of the path LoadFilesTask read from getNewPath.
                    galleryViewModel.deleteByNewPath(file.getAbsolutePath());
                    // Removes the matching row from allItems, comparing paths without regard to
                    // case. The adapters learn of the change in onPostExecute.
                    for (int i = 0; i < allItems.size(); i++) {
                        if (items.getFilePath().equalsIgnoreCase(allItems.get(i).getFilePath())) {
                            allItems.remove(i);
                        }
                    }
                }
            }
        }
    }
    // endregion


    private void setupFloatingMenu() {
        // Builds the three-entry menu. Each entry's wrapper value equals its position (0 add other
        // files, 1 add video, 2 add picture), and the click callbacks switch on that position.
        RapidFloatingActionContentLabelList contentHelper = new RapidFloatingActionContentLabelList(this);
        contentHelper.setOnRapidFloatingActionContentLabelListListener(this);
        List<RFACLabelItem> items = new ArrayList<>();

        RFACLabelItem item1 = new RFACLabelItem<>();
        item1.setResId(R.drawable.add_other_file);
        item1.setIconNormalColor(0xFF00BC55);
        item1.setLabel("Add Other Files");
        item1.setWrapper(0);
        items.add(item1);

        RFACLabelItem item2 = new RFACLabelItem<>();
        item2.setResId(R.drawable.add_video);
        item2.setIconNormalColor(0xFF00BC55);
        item2.setLabel("Add Video");
        item2.setWrapper(1);
        items.add(item2);

        RFACLabelItem item3 = new RFACLabelItem<>();
        item3.setResId(R.drawable.add_picture);
        item3.setIconNormalColor(0xFF00BC55);
        item3.setLabel("Add Picture");
        item3.setWrapper(2);
        items.add(item3);

        contentHelper.setItems(items);

        // The helper binds layout, button and content together. It is kept in floatingHelper so
        // the click callbacks can close the menu.
        RapidFloatingActionHelper rfaHelper = new RapidFloatingActionHelper(getApplicationContext(), floatingLayout, floatingButton, contentHelper);
        rfaHelper.build();
        floatingHelper = rfaHelper;
    }

    /**
     * Label taps and icon taps do the same thing. Position 0 opens the system picker for any file
     * type with request code 232 and sets awaitingPick; positions 1 and 2 open NewGalleryActivity
     * with position 2 or 3. The menu is toggled closed after every tap.
     */
    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {

        Intent intent = new Intent(this, NewGalleryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        switch (position) {
            case 0: {
                awaitingPick = true;
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("*/*");
                pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(pickIntent, 232);
                break;
            }

            case 1:
                // FolderName is the literal "MainActivity" rather than this folder's name.
                // Position 2 versus 3 is the only difference between the video and picture
                // entries.
                intent.putExtra("FolderName", "MainActivity");
                intent.putExtra("position", 2);
                startActivity(intent);
                break;

            case 2:
                intent.putExtra("FolderName", "MainActivity");
                intent.putExtra("position", 3);
                startActivity(intent);
                break;
        }
        floatingHelper.toggleContent();
    }

    /**
     * Same handling as onRFACItemLabelClick, for taps on the entry's icon.
     */
    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        Intent intent = new Intent(this, NewGalleryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        switch (position) {
            case 0: {
                awaitingPick = true;
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("*/*");
                pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(pickIntent, 232);
                break;
            }

            case 1:
                intent.putExtra("FolderName", "MainActivity");
                intent.putExtra("position", 2);
                startActivity(intent);
                break;

            case 2:
                intent.putExtra("FolderName", "MainActivity");
                intent.putExtra("position", 3);
                startActivity(intent);
                break;
        }
        floatingHelper.toggleContent();
    }

    // region Dialog UnHide

    private void showUnhideDialog() {
        // Builds the confirmation dialog. Any exception while inflating or wiring it is printed,
        // and no dialog shows.
        try {
            unhideDialog = new Dialog(this);
            unhideDialog.setContentView(R.layout.unhide_dialogue);

            if (unhideDialog.getWindow() != null) {
                unhideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            RelativeLayout unhideCancelButton = (RelativeLayout) unhideDialog.findViewById(R.id.cancle_btn);
            RelativeLayout unhideDoneButton = (RelativeLayout) unhideDialog.findViewById(R.id.unhide_btn);

            unhideCancelButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unhideDialog.dismiss();
                }
            });

            unhideDoneButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The task starts before this dialog is dismissed, so its progress dialog is
                    // already up when this one closes. The select-all icon is reset for the next
                    // selection.
                    unhideTask = new UnhideFilesTask(SelectedFolder.this, listAdapter, gridAdapter, linearLayoutManager, gridLayoutManager);
                    unhideTask.execute();
                    unhideDialog.dismiss();
                    selectAllCheck.setImageResource(R.drawable.uncheckimg);
                }
            });
            unhideDialog.show();
        } catch (Exception error) {

            error.printStackTrace();
        }
    }


    /**
     * Restores the selected files to their original paths off the main thread. It then resets the
     * selection and refreshes the view the way DeleteFilesTask does.
     */
    private static class UnhideFilesTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<SelectedFolder> folderRef;
        ProgressDialog progressDialog;
        ListAdapter listAdapter;
        GridAdapter gridAdapter;
        LinearLayoutManager linearLayoutManager;
        GridLayoutManager gridLayoutManager;

        UnhideFilesTask(SelectedFolder selectedFolder, ListAdapter listAdapter, GridAdapter gridAdapter, LinearLayoutManager linearLayoutManager, GridLayoutManager gridLayoutManager) {
            folderRef = new WeakReference<>(selectedFolder);
            progressDialog = new ProgressDialog(folderRef.get());
            this.listAdapter = listAdapter;
            this.gridAdapter = gridAdapter;
            this.linearLayoutManager = linearLayoutManager;
            this.gridLayoutManager = gridLayoutManager;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Unhiding Files. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The activity serves as the Context for the media-scan broadcasts.
            unhideSelectedFiles(folderRef.get());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The selection lists are cleared first. Unlike DeleteFilesTask, the progress dialog
            // closes only at the end, after the view has been updated.
            previewItems.clear();
            selectedItems.clear();
            selectedUris.clear();

            // All view updates are skipped once the activity is finishing.
            if (!folderRef.get().isFinishing()) {

                RelativeLayout editFolderTotalToggle = folderRef.get().findViewById(R.id.edit_folder);
                NestedScrollView emptyScrollView = folderRef.get().findViewById(R.id.nested_scroll_sf);
                NestedScrollView sfRecyclerScroller = folderRef.get().findViewById(R.id.recyclerview_scroller);
                RelativeLayout sfListViewToggle = folderRef.get().findViewById(R.id.list_view);
                TextView sfPleaseWaitText = folderRef.get().findViewById(R.id.pleaseWait);
                LinearLayout sfEmptyLayout = folderRef.get().findViewById(R.id.dataEmptyLin);
                RelativeLayout mainToolbar = folderRef.get().findViewById(R.id.main_toolbar);
                RelativeLayout selectionToolbar = folderRef.get().findViewById(R.id.selection_toolbar);
                LinearLayout selectionMenu = folderRef.get().findViewById(R.id.selection_menu);
                RelativeLayout floatingLayout = folderRef.get().findViewById(R.id.activity_main_rfal_sf);
                RecyclerView sfRecyclerView = folderRef.get().findViewById(R.id.recyclerview_sf);
                if (sfRecyclerView.getLayoutManager() != null)  {
                    selectionState = 7;
                    if (sfRecyclerView.getLayoutManager().equals(linearLayoutManager)) {
                        listAdapter.notifyDataSetChanged();
                    } else if (sfRecyclerView.getLayoutManager().equals(gridLayoutManager)) {
                        gridAdapter.notifyDataSetChanged();
                    }
                }

                // allItems no longer has the restored rows, so its size is the new total.
                TextView totalItemCount = folderRef.get().findViewById(R.id.total_iamges_cout);
                totalItemCount.setText(String.valueOf(allItems.size()));
                TextView selectedItemCount = folderRef.get().findViewById(R.id.selected_count);
                selectedItemCount.setText("0");
                selectionMode = false;

                // Same layout choice as after a delete: the list when rows remain, the empty
                // layout otherwise.
                if (allItems.size() > 0) {
                    editFolderTotalToggle.setVisibility(android.view.View.VISIBLE);
                    emptyScrollView.setVisibility(android.view.View.GONE);
                    sfRecyclerScroller.setVisibility(android.view.View.VISIBLE);
                    sfListViewToggle.setVisibility(android.view.View.VISIBLE);
                    sfPleaseWaitText.setVisibility(android.view.View.GONE);
                    // Selection mode is over, so the main toolbar and the floating button return.
                    mainToolbar.setVisibility(android.view.View.VISIBLE);
                    selectionToolbar.setVisibility(android.view.View.GONE);
                    selectionMenu.setVisibility(android.view.View.GONE);
                    floatingLayout.setVisibility(android.view.View.VISIBLE);
                } else {
                    editFolderTotalToggle.setVisibility(android.view.View.GONE);
                    emptyScrollView.setVisibility(android.view.View.VISIBLE);
                    sfRecyclerScroller.setVisibility(android.view.View.GONE);
                    sfListViewToggle.setVisibility(android.view.View.GONE);
                    sfPleaseWaitText.setVisibility(android.view.View.GONE);
                    sfEmptyLayout.setVisibility(android.view.View.VISIBLE);
                    mainToolbar.setVisibility(android.view.View.VISIBLE);
                    selectionToolbar.setVisibility(android.view.View.GONE);
                    selectionMenu.setVisibility(android.view.View.GONE);
                    floatingLayout.setVisibility(android.view.View.VISIBLE);
                }
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Copies each selected file back to its original path. Only a full copy, as checked by
     * copyFile, followed by a successful delete removes the hidden file's database entry and row
     * and sends a media scan. A single try wraps the loop, so an exception on one file stops the
     * files after it, while earlier ones stay restored.
     */
    private static void unhideSelectedFiles(Context context) {
        File restoredFile;

        try {
            for (FileDetails items : selectedItems) {
                File hiddenFile = new File(items.getFilePath());
                // The original path was stored by addFileItem from the entry's old path.
                restoredFile = new File(items.getOriginalPath());
                Log.i("finalDel", "unhideFilesLoop:after unhide " + restoredFile.getAbsolutePath() + "\n" + restoredFile.getName());
                // A copy that fails (its folder gone, say) leaves the file hidden where it was.
                if (copyFile(hiddenFile, restoredFile) && hiddenFile.exists()) {
                    if (hiddenFile.delete()) {
                        galleryViewModel.deleteByNewPath(hiddenFile.getAbsolutePath());

                        for (int i = 0; i < allItems.size(); i++) {

                            if (items.getFilePath().equalsIgnoreCase(allItems.get(i).getFilePath())) {
                                allItems.remove(i);
                            }
                        }

                        // From KitKat on, only the restored file is scanned. Older versions
                        // broadcast a media-mounted event for the whole external storage root
                        // instead.
                        Intent intent;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(restoredFile));
                        } else {
                            intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                        }
                        context.sendBroadcast(intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // endregion

    private void bindViews() {

        titleBold = findViewById(R.id.title_text_bold_sf);
        titleRegular = findViewById(R.id.title_text_regular_sf);
        appBar = findViewById(R.id.appbar_sf);
        editFolderLayout = findViewById(R.id.edit_folder);
        listViewToggle = findViewById(R.id.list_view);
        listViewImage = findViewById(R.id.list_view_image);
        collapsingTitle = findViewById(R.id.collapsing_title_sf);
        nestedScrollSf = findViewById(R.id.nested_scroll_sf);
        // The empty scroll view starts visible; setupContent and the load task switch to the list
        // once rows exist.
        nestedScrollSf.setVisibility(android.view.View.VISIBLE);
        recyclerScroller = findViewById(R.id.recyclerview_scroller);
        recyclerView = findViewById(R.id.recyclerview_sf);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar_sf);
        floatingLayout = (RapidFloatingActionLayout) findViewById(R.id.activity_main_rfal_sf);
        floatingButton = (RapidFloatingActionButton) findViewById(R.id.activity_main_rfab_sf);
        collapsingBarLayout = findViewById(R.id.collapsing_layout_hide_visible_sf);
        backButton = findViewById(R.id.back_sf);
        toolbar = findViewById(R.id.toolbar_sf);

        mainToolbar = (RelativeLayout) findViewById(R.id.main_toolbar);
        selectionToolbar = (RelativeLayout) findViewById(R.id.selection_toolbar);
        cancelSelection = (RelativeLayout) findViewById(R.id.cross_selection);
        RelativeLayout selectAll = (RelativeLayout) findViewById(R.id.select_all);
        selectAllCheck = (ImageView) findViewById(R.id.select_all_check_box);
        totalCount = (TextView) findViewById(R.id.total_iamges_cout);
        selectedCount = (TextView) findViewById(R.id.selected_count);
        selectionMenu = (LinearLayout) findViewById(R.id.selection_menu);
        unhideLayout = (LinearLayout) findViewById(R.id.unhide_layout);
        deleteLayout = (LinearLayout) findViewById(R.id.delete_layout);
        moveToFolderLayout = (LinearLayout) findViewById(R.id.move_to_folder_layout);
        shareLayout = (LinearLayout) findViewById(R.id.share_image_layout);
        // Move needs a selection, judged by selectedUris. The selection is posted as a sticky
        // EventBus event, which a subscriber registered later still receives. isMoveFiles true
        // marks this as a move of existing files, while the pick flow sends false.
        moveToFolderLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (selectedUris != null && selectedUris.size() > 0) {
                        // selectionMode is turned off but the lists are not cleared; the sticky
                        // event carries the selectedItems list itself.
                        selectionMode = false;
                        EventBus.getDefault().postSticky(selectedItems);
                        Intent moveIntent = new Intent(SelectedFolder.this, MovetoFolder.class);
                        moveIntent.putExtra("isMoveFiles", true);
                        moveIntent.putExtra("position", 1);
                        moveIntent.putExtra("fileIsVideo", "other");
                        moveIntent.putExtra("folderName", "SelectedFolder");
                        moveIntent.putExtra("FolderName", folderName);
                        startActivity(moveIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select file first", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Share sets sharingFiles to 1 so onPause keeps the activity while the chooser is up, and
        // onResume sets it back to 0. The first setAction is overwritten, so the intent goes out
        // as ACTION_SEND_MULTIPLE carrying every selected Uri, with read permission granted on
        // them.
        shareLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (selectedUris != null && selectedUris.size() > 0) {
                        sharingFiles = 1;
                        Intent intent_upload = new Intent();
                        intent_upload.setAction(Intent.ACTION_SEND);
                        intent_upload.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent_upload.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedUris);
                        intent_upload.setType("*/*");
                        intent_upload.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent_upload, "Share files to.."));

                        // After the chooser starts, the selection is cleared and selection mode
                        // ends in either layout, and the showing adapter rebinds.
                        if (recyclerView.getLayoutManager() != null) {

                            selectedItems.clear();
                            selectedUris.clear();
                            previewItems.clear();
                            selectAllCheck.setImageResource(R.drawable.uncheckimg);
                            if (recyclerView.getLayoutManager().equals(linearLayoutManager)) {
                                selectionToolbar.setVisibility(android.view.View.GONE);
                                mainToolbar.setVisibility(android.view.View.VISIBLE);
                                selectionMode = false;
                                listAdapter.notifyDataSetChanged();
                            } else if (recyclerView.getLayoutManager().equals(gridLayoutManager)) {
                                selectionToolbar.setVisibility(android.view.View.GONE);
                                mainToolbar.setVisibility(android.view.View.VISIBLE);
                                selectionMode = false;
                                gridAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select file first", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Fresh static lists for this instance. They must exist before the adapters are built,
        // because both constructors clear them. previewItems is created by the adapters
        // themselves, and the grid adapter's list replaces the list adapter's.
        allItems = new ArrayList<>();
        selectedItems = new ArrayList<>();
        selectedUris = new ArrayList<>();

        // Both adapters wrap the same allItems, so a row removed there disappears from each after
        // a notify.
        listAdapter = new ListAdapter(allItems, SelectedFolder.this);
        gridAdapter = new GridAdapter(allItems, SelectedFolder.this, 3);
        // linearLayoutManager is built in onCreate before bindViews runs. Calling this earlier
        // would attach null, and the mode checks elsewhere would then find no manager.
        recyclerView.setLayoutManager(linearLayoutManager);

        // Enters selection mode from the header button: it shows the selection toolbar and menu,
        // hides the floating button, and refreshes both counts. It then rebinds the visible
        // adapter so checkboxes appear.
        editFolderLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainToolbar.setVisibility(android.view.View.GONE);
                selectionToolbar.setVisibility(android.view.View.VISIBLE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                selectionMenu.setVisibility(android.view.View.VISIBLE);
                floatingLayout.setVisibility(android.view.View.GONE);
                selectedCount.setText(String.valueOf(selectedItems.size()));
                totalCount.setText(String.valueOf(allItems.size()));
                selectionState = 0;

                if (recyclerView.getLayoutManager() != null) {
                    if (recyclerView.getLayoutManager().equals(linearLayoutManager)) {

                        selectionMode = true;
                        listAdapter.notifyDataSetChanged();
                    } else if (recyclerView.getLayoutManager().equals(gridLayoutManager)) {
                        selectionMode = true;
                        gridAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Leaves selection mode: it clears the lists, hides the selection bars, and rebinds the
        // visible adapter so checkboxes disappear.
        cancelSelection.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recyclerView.getLayoutManager() != null) {

                    selectedItems.clear();
                    selectedUris.clear();
                    previewItems.clear();
                    selectAllCheck.setImageResource(R.drawable.uncheckimg);
                    selectionToolbar.setVisibility(android.view.View.GONE);
                    selectionMenu.setVisibility(android.view.View.GONE);
                    mainToolbar.setVisibility(android.view.View.VISIBLE);
                    floatingLayout.setVisibility(android.view.View.VISIBLE);
                    if (recyclerView.getLayoutManager().equals(linearLayoutManager)) {
                        selectionToolbar.setVisibility(android.view.View.GONE);
                        mainToolbar.setVisibility(android.view.View.VISIBLE);
                        selectionMode = false;
                        listAdapter.notifyDataSetChanged();
                    } else if (recyclerView.getLayoutManager().equals(gridLayoutManager)) {
                        selectionToolbar.setVisibility(android.view.View.GONE);
                        mainToolbar.setVisibility(android.view.View.VISIBLE);
                        selectionMode = false;
                        gridAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // selectedCounter works as the toggle. With 5 rows and counter 0, a tap sets it to 1,
        // shows 5 and fills the selection through SelectAllTask; the next tap sets it to 0 and
        // shows 0. The lists are cleared first in both cases, so select-all never adds duplicates.
        selectAllCheck.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItems.clear();
                selectedUris.clear();
                previewItems.clear();

                if (selectedCounter == 0) {
                    selectedCounter++;
                    selectAllCheck.setImageResource(R.drawable.checkimg);
                    selectedCount.setText(String.valueOf(allItems.size()));
                    if (recyclerView.getLayoutManager() != null) {

                        if (recyclerView.getLayoutManager().equals(linearLayoutManager)) {
                            selectAllTask = new SelectAllTask(SelectedFolder.this, listAdapter, gridAdapter, true, false);
                            selectAllTask.execute();
                        } else if (recyclerView.getLayoutManager().equals(gridLayoutManager)) {
                            selectAllTask = new SelectAllTask(SelectedFolder.this, listAdapter, gridAdapter, true, true);
                            selectAllTask.execute();
                        }
                    }
                }
                else {
                    selectedCounter--;
                    selectAllCheck.setImageResource(R.drawable.uncheckimg);
                    if (recyclerView.getLayoutManager() != null) {
                        if (recyclerView.getLayoutManager().equals(linearLayoutManager)) {
                            selectAllTask = new SelectAllTask(SelectedFolder.this, listAdapter, gridAdapter, false, false);
                            selectAllTask.execute();
                        } else {
                            // If neither known layout manager is attached, no task runs and the
                            // count text stays as it was.
                            if (!recyclerView.getLayoutManager().equals(gridLayoutManager)) {
                                return;
                            }
                            selectAllTask = new SelectAllTask(SelectedFolder.this, listAdapter, gridAdapter, false, true);
                            selectAllTask.execute();
                        }
                        selectedCount.setText("0");
                    }
                }
            }

        });

    }

    /**
     * Builds or clears the whole selection in onPreExecute on the main thread. doInBackground does
     * nothing, and onPostExecute only notifies the adapter. isGrid chooses that adapter, while
     * both branches build the selection the same way.
     */
    private static class SelectAllTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<SelectedFolder> folderRef;
        ListAdapter listAdapter;
        GridAdapter gridAdapter;
        boolean isAllSelected;
        boolean isGrid;

        SelectAllTask(SelectedFolder fragment, ListAdapter listViewAdapter, GridAdapter gridAdapter, boolean isAllSelected, boolean isGrid) {
            folderRef = new WeakReference<>(fragment);
            this.listAdapter = listViewAdapter;
            this.gridAdapter = gridAdapter;
            this.isAllSelected = isAllSelected;
            this.isGrid = isGrid;
        }

        // The selection is built on the main thread, so a bind or a tap never meets it half
        // filled.
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isGrid) {
                if (isAllSelected) {

                    // Each row adds a copy with path, original path, extension and type, and its
                    // Uri, in the same order. After this, selectedItems and selectedUris line up
                    // index by index.
                    for (FileDetails items : allItems) {
                        FileDetails fileDetails = new FileDetails();
                        fileDetails.setOriginalPath(items.getOriginalPath());
                        fileDetails.setFilePath(items.getFilePath());
                        fileDetails.setFileExtension(items.getFileExtension());
                        fileDetails.setFileType(items.getFileType());

                        selectedItems.add(fileDetails);

                        File file = new File(items.getFilePath());
                        selectedUris.add(FileUriHelper.getUriForFile(folderRef.get(), file));
                    }
                } else {
                    // The caller has already emptied both lists, so this branch only repeats that.
                    selectedItems.clear();
                    selectedUris.clear();
                }
            } else {
                if (isAllSelected) {
                    for (FileDetails items : allItems) {
                        FileDetails fileDetails = new FileDetails();
                        fileDetails.setOriginalPath(items.getOriginalPath());
                        fileDetails.setFilePath(items.getFilePath());
                        fileDetails.setFileExtension(items.getFileExtension());
                        fileDetails.setFileType(items.getFileType());

                        selectedItems.add(fileDetails);

                        File file = new File(items.getFilePath());
                        selectedUris.add(FileUriHelper.getUriForFile(folderRef.get(), file));
                    }
                } else {
                    selectedItems.clear();
                    selectedUris.clear();
                }
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only the adapter matching the current layout is rebound, and nothing is done once
            // the activity is finishing.
            if (!folderRef.get().isFinishing()) {
                if (isGrid) {
                    gridAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Wiring order matters. Injection precedes the first-guide check, the two layout managers
     * precede bindViews, and bindViews precedes setupContent, which uses the views and adapters
     * bindViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_folder);
        // Fills securityPrefs, which is read a few statements later.
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);
        photosCount = (TextView) findViewById(R.id.photos_count_sf);
        videosCount = (TextView) findViewById(R.id.videos_count_sf);
        othersCount = (TextView) findViewById(R.id.others_count_sf);
        // A Handler built here uses the main thread's looper, so the delayed RefreshRunnable runs
        // on the main thread, where an AsyncTask may be started.
        handler = new Handler();
        // Starts empty; onActivityResult appends each picked file to it.
        pickedItems = new ArrayList<>();

        if (!securityPrefs.get().isFirstGuide()) {
            showHelpDialog();
        }
        pleaseWaitText = findViewById(R.id.pleaseWait);
        emptyLayout = findViewById(R.id.dataEmptyLin);
        // Three columns, matching the span passed to GridAdapter.
        gridLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager = new LinearLayoutManager(this);
        folderName = getIntent().getStringExtra("FolderName");
        // The view model is scoped to this activity and stored in the static field for the static
        // helpers.
        galleryViewModel = ViewModelProviders.of(this).get(GalleryViewModel.class);
        // Runs on each emission once the activity is started. Only the first non-empty emission
        // loads rows, 20 ms later through the handler. Later emissions only recount, since the
        // tasks update allItems themselves.
        galleryViewModel.getFiles().observe(this, new Observer<List<GalleryFile>>() {
            @Override
            public void onChanged(List<GalleryFile> mediaEntityList) {
                if (mediaEntityList != null) {
                    if (mediaEntityList.size() > 0) {

                        loadCount++;
                        if (loadCount == 1) {
                            refreshRunnable = new RefreshRunnable(mediaEntityList);
                            handler.postDelayed(refreshRunnable, 20);
                        }
                        // Counts this folder's entries by type, ignoring case; a type other than
                        // image, video or other is counted nowhere. For entries image, image,
                        // video, other the header reads 2, 1 and 1.
                        int imagesCount = 0, videosCount = 0, othersCount = 0;
                        for (GalleryFile mediaEntity : mediaEntityList) {
                            if (mediaEntity.getFolderName().equalsIgnoreCase(folderName)) {
                                if (mediaEntity.getFileType().equalsIgnoreCase("image")) {
                                    imagesCount++;
                                } else if (mediaEntity.getFileType().equalsIgnoreCase("video")) {
                                    videosCount++;
                                } else if (mediaEntity.getFileType().equalsIgnoreCase("other")) {
                                    othersCount++;
                                }
                            }
                            // The texts are set inside the loop and again after it; only the final
                            // values, the same in both places, remain.
                            photosCount.setText(String.valueOf(imagesCount));
                            SelectedFolder.this.videosCount.setText(String.valueOf(videosCount));
                            SelectedFolder.this.othersCount.setText(String.valueOf(othersCount));

                        }
                        photosCount.setText(String.valueOf(imagesCount));
                        SelectedFolder.this.videosCount.setText(String.valueOf(videosCount));
                        SelectedFolder.this.othersCount.setText(String.valueOf(othersCount));
                        // Returning skips the empty-layout lines below, which are reached only for
                        // a null or empty list.
                        return;
                    } else {
                        photosCount.setText(String.valueOf(0));
                        SelectedFolder.this.videosCount.setText(String.valueOf(0));
                        SelectedFolder.this.othersCount.setText(String.valueOf(0));
                    }
                }
                pleaseWaitText.setVisibility(android.view.View.GONE);
                emptyLayout.setVisibility(android.view.View.VISIBLE);
            }
        });

        // LiveData delivers only once the activity has started, and the load is posted to the
        // handler. These three calls therefore finish before LoadFilesTask touches allItems and
        // the adapters.
        bindViews();
        setupFloatingMenu();
        setupContent();
    }

    /**
     * Back is handled in order: close the help dialog, else leave selection mode, else collapse an
     * open floating menu, else open MainActivity with CLEAR_TOP and finish.
     */
    @Override
    public void onBackPressed() {
        if (helpDialog != null && helpDialog.isShowing()) {
            helpDialog.dismiss();
        } else if (selectionMode) {
            selectedItems.clear();
            selectedUris.clear();
            previewItems.clear();
            selectionMode = false;
            // selectedCounter goes back to 0 so the next select-all tap selects rather than
            // clears.
            selectedCounter = 0;
            selectAllCheck.setImageResource(R.drawable.uncheckimg);
            selectionToolbar.setVisibility(android.view.View.GONE);
            selectionMenu.setVisibility(android.view.View.GONE);
            mainToolbar.setVisibility(android.view.View.VISIBLE);
            floatingLayout.setVisibility(android.view.View.VISIBLE);
            if (recyclerView.getLayoutManager() != null) {
                if (recyclerView.getLayoutManager().equals(linearLayoutManager)) {
                    listAdapter.notifyDataSetChanged();
                } else {
                    gridAdapter.notifyDataSetChanged();
                }
            }
        } else if (floatingLayout != null && floatingLayout.getContentView().isShown()) {
            floatingLayout.collapseContent();
        } else {
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the first showing dialog in this chain is dismissed.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        } else if (unhideDialog != null && unhideDialog.isShowing()) {
            unhideDialog.dismiss();
        } else if (helpDialog != null && helpDialog.isShowing()) {
            helpDialog.dismiss();
        }

        // Each pending task is cancelled. cancel(true) also interrupts a running background step,
        // and a cancelled AsyncTask skips onPostExecute.
        if (deleteTask != null) {
            deleteTask.cancel(true);
        }

        if (loadTask != null) {
            loadTask.cancel(true);
        }

        if (selectAllTask != null) {
            selectAllTask.cancel(true);
        }

        // A RefreshRunnable still waiting in the handler is dropped, so no load starts after
        // destruction.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }

        if (unhideTask != null) {
            unhideTask.cancel(true);
        }

        // allItems is static, so it is emptied here rather than left to the next instance;
        // bindViews also replaces it on the next create.
        if (allItems != null && allItems.size() > 0) {
            allItems.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only a successful pick with request code 232 and non-null data goes on. The chosen
            // Uri is resolved to a file path by FileUtils. The media type it reports sets both the
            // fileIsVideo extra and the FileDetails type, with anything but image or video
            // counting as other.
            if (requestCode == 232 && resultCode == RESULT_OK && data != null) {
                awaitingPick = false;
                pickedUri = data.getData();
                String path = FileUtils.getRealPath(this, pickedUri);
                // A null path makes the File constructor throw NullPointerException, which the
                // outer catch turns into the "Something went wrong" toast.
                pickedFile = new File(path);
                moveIntent = new Intent(this, MovetoFolder.class);
                moveIntent.putExtra("folderName", "SelectedFolder");
                moveIntent.putExtra("FolderName", folderName);

                FileDetails fileDetails = new FileDetails();

                if (FileUtils.getMediaType().equalsIgnoreCase("image")) {
                    moveIntent.putExtra("fileIsVideo", "image");
                    fileDetails.setFileType("image");
                } else if (FileUtils.getMediaType().equalsIgnoreCase("video")) {
                    moveIntent.putExtra("fileIsVideo", "video");
                    fileDetails.setFileType("video");
                } else {
                    moveIntent.putExtra("fileIsVideo", "other");
                    fileDetails.setFileType("other");
                }

                fileDetails.setFilePath(pickedFile.getAbsolutePath());
                // Appends to pickedItems and posts that list as a sticky event before MovetoFolder
                // starts. isMoveFiles false marks it as a newly picked file.
                pickedItems.add(fileDetails);

                EventBus.getDefault().postSticky(pickedItems);

                try {
                    moveIntent.putExtra("position", 1);
                    moveIntent.putExtra("isMoveFiles", false);
                    startActivity(moveIntent);
                } catch (Exception e) {
                    Log.i("otherError", "onResourceReady:error " + e.toString());
                    e.printStackTrace();
                }
            } else if (requestCode != 98) {
                Toast.makeText(getApplicationContext(), "You haven't picked file",
                        Toast.LENGTH_LONG).show();
                awaitingPick = false;
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    "Something went wrong. Try again",
                    Toast.LENGTH_LONG).show();
            Log.i("picError", "onActivityResult: error" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity whenever it is paused, including when it opens another activity such
     * as ImagePreview or MovetoFolder. The exceptions are a pending pick, an activity already
     * finishing, and an open share chooser.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (!awaitingPick && !isFinishing() && sharingFiles != 1) {
            Log.i("isFinishS", "onPause:hogyaaaaaaa ");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the share flag so the next pause finishes the activity again.
        sharingFiles = 0;
    }


    /**
     * Grid cells with a thumbnail, a checkbox mark and a video marker. They are bound to the same
     * allItems list and static selection as ListAdapter.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridViewHolder> {

        ArrayList<FileDetails> items;
        Context context;
        int thumbSize;

        /**
         * Replaces the static previewItems with a new list and clears the selection lists, so it
         * must run after bindViews has created them.
         */
        GridAdapter(ArrayList<FileDetails> fileDetails, Context context, int span) {
            this.items = fileDetails;
            previewItems = new ArrayList<>();
            this.context = context;

            selectedItems.clear();
            selectedUris.clear();
            previewItems.clear();

            // Thumbnail edge in pixels from the _50sdp dimension; Glide resizes every grid
            // thumbnail to this square.
            thumbSize = (int) context.getResources().getDimension(R.dimen._50sdp);
        }

        class GridViewHolder extends RecyclerView.ViewHolder {

            ImageView selectedMark;
            ImageView thumbImage;
            RelativeLayout selectItem;
            ImageView videoPlay;

            GridViewHolder(View view) {
                super(view);

                thumbImage = view.findViewById(R.id.pics_image);
                selectedMark = view.findViewById(R.id.selected_mark);
                videoPlay = view.findViewById(R.id.video_play);
                selectItem = view.findViewById(R.id.select_item);
            }
        }

        /**
         * Each cell is inflated without attaching, since the RecyclerView attaches it itself.
         */
        @Override
        public GridAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pictures_grid_view, parent, false);
            return new GridViewHolder(view);
        }

        /**
         * Counts allItems directly, so the count follows that list as soon as it changes.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final GridAdapter.GridViewHolder holder, final int position) {

            // A display copy of the row, stored in previewItems. Name, size, date and time are
            // filled only when the file exists; a missing file leaves those fields unset.
            FileDetails itemsList = new FileDetails();
            itemsList.setOriginalPath(items.get(position).getOriginalPath());
            itemsList.setFilePath(items.get(position).getFilePath());
            itemsList.setFileExtension(items.get(position).getFileExtension());
            itemsList.setFileType(items.get(position).getFileType());

            File file = new File(items.get(position).getFilePath());
            if (file.exists()) {
                Double kb;
                Double mb;

                kb = file.getAbsoluteFile().length() / 1024.0;
                mb = kb / 1024;

                Double gb = mb / 1024;
                itemsList.setFileName(file.getName());
                // Same unit thresholds as addFileItem: 2,097,152 bytes is kb 2048 and mb 2, so
                // "2.00 MB".
                itemsList.setFileSize(mb > 1024 ? String.format(Locale.US, "%.2f", gb) + " GB" : kb > 1024 ? String.format(Locale.US, "%.2f", mb) + " MB" : String.format(Locale.US, "%.1f", kb) + " KB");

                try {
                    // Shows "Today" for a file changed today, and otherwise the dotted date from
                    // formatDate.
                    itemsList.setModifiedDate(DateUtils.isToday(file.lastModified()) ? "Today" : formatDate(file.lastModified()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                itemsList.setModifiedTime(formatTime(file.lastModified()));

            }

            // One preview entry per position, so a rebind replaces its entry instead of adding one.
            if (position < previewItems.size()) {
                previewItems.set(position, itemsList);
            } else {
                previewItems.add(itemsList);
            }

            // Rows of type "other" get the document drawable, while images and videos are loaded
            // from the hidden file's path. The placeholder shows while loading, and each thumbnail
            // is resized to thumbSize.
            RequestBuilder<Drawable> thumbRequest = items.get(position).getFileType().equals("other")
                    ? Glide.with(context).load(Integer.valueOf(R.drawable.document_image))
                    : Glide.with(context).load(items.get(position).getFilePath());
            thumbRequest.override(thumbSize, thumbSize).placeholder(R.drawable.document_image).into(holder.thumbImage);

            // The mark shows only in selection mode, so a recycled cell is hidden again when the
            // mode is off.
            if (selectionMode) {
                if (!holder.selectedMark.isShown()) {
                    holder.selectedMark.setVisibility(android.view.View.VISIBLE);
                }
            } else {
                holder.selectedMark.setVisibility(android.view.View.GONE);
            }

            // The selected flag sets the image first, but isChosen then overrides it, so the mark
            // follows selectedItems. The drawable id is stored in the tag because the click
            // handlers read the state from it.
            if (items.get(position).isSelected()) {
                holder.selectedMark.setImageResource(R.drawable.checkimg);
            } else {
                holder.selectedMark.setImageResource(R.drawable.uncheckimg);
            }

            if (isChosen(items.get(position).getFilePath())) {
                holder.selectedMark.setImageResource(R.drawable.checkimg);
                holder.selectedMark.setTag(R.drawable.checkimg);
            } else {
                holder.selectedMark.setImageResource(R.drawable.uncheckimg);
                holder.selectedMark.setTag(R.drawable.uncheckimg);
            }

            // Toggles one cell. Unchecking removes the first path match from selectedItems and the
            // matching Uri, rebuilt from the same file, from selectedUris. Checking adds a copy
            // and its Uri, and turns select-all on if the selection now covers every row; with 3
            // rows and 2 selected, a third check gives 3 == 3.
            holder.selectedMark.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (holder.selectedMark.getTag().equals(R.drawable.checkimg)) {
                        holder.selectedMark.setImageResource(R.drawable.uncheckimg);
                        holder.selectedMark.setTag(R.drawable.uncheckimg);
                        items.get(position).setSelected(false);
                        for (int i = 0; i < selectedItems.size(); i++) {
                            if (selectedItems.get(i).getFilePath().equals(items.get(position).getFilePath())) {
                                selectedItems.remove(i);
                                break;
                            }
                        }

                        File file = new File(items.get(position).getFilePath());

                        for (int i = 0; i < selectedUris.size(); i++) {
                            if (selectedUris.get(i).equals(FileUriHelper.getUriForFile(SelectedFolder.this, file))) {
                                selectedUris.remove(i);
                                break;
                            }
                        }

                        // Any uncheck resets the select-all toggle, so its next tap selects
                        // everything.
                        selectedCounter = 0;
                        selectAllCheck.setImageResource(R.drawable.uncheckimg);
                        selectedCount.setText(String.valueOf(selectedItems.size()));
                    } else {
                        holder.selectedMark.setImageResource(R.drawable.checkimg);
                        holder.selectedMark.setTag(R.drawable.checkimg);
                        items.get(position).setSelected(true);

                        FileDetails itemsList1 = new FileDetails();
                        itemsList1.setOriginalPath(items.get(position).getOriginalPath());
                        itemsList1.setFilePath(items.get(position).getFilePath());
                        itemsList1.setFileExtension(items.get(position).getFileExtension());
                        itemsList1.setFileType(items.get(position).getFileType());
                        selectedItems.add(itemsList1);

                        File file = new File(items.get(position).getFilePath());
                        selectedUris.add(FileUriHelper.getUriForFile(SelectedFolder.this, file));

                        selectedCount.setText(String.valueOf(selectedItems.size()));
                        if (selectedItems.size() == items.size()) {
                            selectedCounter++;
                            selectAllCheck.setImageResource(R.drawable.checkimg);
                        }
                    }
                }
            });

            // A tap posts previewItems before branching. Outside selection mode it opens
            // ImagePreview at this position with the folder name; in selection mode it toggles the
            // cell exactly as the mark does.
            holder.selectItem.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EventBus.getDefault().postSticky(previewItems);

                    if (!selectionMode) {
                        Intent intent = new Intent(context, ImagePreview.class);
                        intent.putExtra("position", position);
                        intent.putExtra("folderName", folderName);
                        context.startActivity(intent);
                    } else {

                        if (holder.selectedMark.getTag().equals(R.drawable.checkimg)) {
                            holder.selectedMark.setImageResource(R.drawable.uncheckimg);
                            holder.selectedMark.setTag(R.drawable.uncheckimg);
                            items.get(position).setSelected(false);
                            for (int i = 0; i < selectedItems.size(); i++) {
                                if (selectedItems.get(i).getFilePath().equals(items.get(position).getFilePath())) {
                                    selectedItems.remove(i);
                                    break;
                                }
                            }

                            File file = new File(items.get(position).getFilePath());

                            for (int i = 0; i < selectedUris.size(); i++) {
                                if (selectedUris.get(i).equals(FileUriHelper.getUriForFile(SelectedFolder.this, file))) {
                                    selectedUris.remove(i);
                                    break;
                                }
                            }

                            selectedCounter = 0;
                            selectAllCheck.setImageResource(R.drawable.uncheckimg);
                            selectedCount.setText(String.valueOf(selectedItems.size()));
                        } else {
                            holder.selectedMark.setImageResource(R.drawable.checkimg);
                            holder.selectedMark.setTag(R.drawable.checkimg);
                            items.get(position).setSelected(true);

                            FileDetails itemsList1 = new FileDetails();
                            itemsList1.setOriginalPath(items.get(position).getOriginalPath());
                            itemsList1.setFilePath(items.get(position).getFilePath());
                            itemsList1.setFileExtension(items.get(position).getFileExtension());
                            itemsList1.setFileType(items.get(position).getFileType());
                            selectedItems.add(itemsList1);

                            File file = new File(items.get(position).getFilePath());
                            selectedUris.add(FileUriHelper.getUriForFile(SelectedFolder.this, file));

                            selectedCount.setText(String.valueOf(selectedItems.size()));
                            if (selectedItems.size() == items.size()) {
                                selectedCounter++;
                                selectAllCheck.setImageResource(R.drawable.checkimg);
                            }
                        }
                    }
                }
            });

            // A long press starts selection mode when this cell's mark is hidden, shows the
            // selection bars, and rebinds every cell so all marks appear. Returning true consumes
            // the press so no tap follows.
            holder.selectItem.setOnLongClickListener(new android.view.View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    selectionState = 0;
                    if (!holder.selectedMark.isShown()) {
                        holder.selectedMark.setVisibility(android.view.View.VISIBLE);
                        mainToolbar.setVisibility(android.view.View.GONE);
                        selectionToolbar.setVisibility(android.view.View.VISIBLE);
                        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        selectionMenu.setVisibility(android.view.View.VISIBLE);
                        floatingLayout.setVisibility(android.view.View.GONE);
                        selectionMode = true;
                        notifyDataSetChanged();
                        selectedCount.setText(String.valueOf(selectedItems.size()));
                        totalCount.setText(String.valueOf(items.size()));
                    }
                    return true;
                }
            });

            // Only video rows show the play marker, brought to the front so the thumbnail does not
            // cover it.
            if (items.get(position).getFileType().equals("video")) {
                holder.videoPlay.setVisibility(android.view.View.VISIBLE);
                holder.videoPlay.bringToFront();
            } else {
                holder.videoPlay.setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * List rows with thumbnail, name, size, date and checkbox. It shares allItems and the static
     * selection with GridAdapter, and its handlers work the same way.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {
        ArrayList<FileDetails> items;
        Context context;

        /**
         * Creates a fresh previewItems and clears the selection lists. bindViews builds this
         * adapter before GridAdapter, whose constructor then replaces previewItems again.
         */
        ListAdapter(ArrayList<FileDetails> fileDetails, Context context) {
            this.items = fileDetails;
            previewItems = new ArrayList<>();
            previewItems.clear();
            this.context = context;

            selectedItems.clear();
            selectedUris.clear();

            // Assigns the thumbSize field declared further down: the _30sdp dimension in pixels.
            thumbSize = (int) context.getResources().getDimension(R.dimen._30sdp);
        }

        class ListViewHolder extends RecyclerView.ViewHolder {

            ImageView itemSelection;
            TextView nameText;
            TextView sizeText;
            ImageView thumbImage;
            TextView dateText;
            ImageView videoPlay;
            LinearLayout selectItem;
            LinearLayout checkboxLayout;
            CardView cardImage;

            ListViewHolder(View view) {
                super(view);

                thumbImage = view.findViewById(R.id.pics_image);
                nameText = view.findViewById(R.id.pics_name);
                sizeText = view.findViewById(R.id.pics_size);
                dateText = view.findViewById(R.id.pics_date);
                selectItem = view.findViewById(R.id.select_item);
                itemSelection = view.findViewById(R.id.items_Selection);
                videoPlay = view.findViewById(R.id.video_play);
                checkboxLayout = view.findViewById(R.id.checkbox_layout);
                cardImage = view.findViewById(R.id.cardImage);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Edge length of list thumbnails, set once in the constructor.
         */
        int thumbSize;

        @Override
        public void onBindViewHolder(final ListAdapter.ListViewHolder holder, final int position) {

            // Same display copy as in GridAdapter, stored in previewItems.
            FileDetails itemsList = new FileDetails();
            itemsList.setOriginalPath(items.get(position).getOriginalPath());
            itemsList.setFilePath(items.get(position).getFilePath());
            itemsList.setFileExtension(items.get(position).getFileExtension());
            itemsList.setFileType(items.get(position).getFileType());

            File file = new File(items.get(position).getFilePath());
            if (file.exists()) {
                Double kb = file.getAbsoluteFile().length() / 1024.0;
                Double mb = kb / 1024;
                Double gb = mb / 1024;
                itemsList.setFileName(file.getName());

                // Same thresholds as addFileItem; 900 bytes gives kb about 0.88 and so "0.9 KB".
                itemsList.setFileSize(mb > 1024 ? String.format(Locale.US, "%.2f", gb) + " GB" : kb > 1024 ? String.format(Locale.US, "%.2f", mb) + " MB" : String.format(Locale.US, "%.1f", kb) + " KB");

                try {
                    itemsList.setModifiedDate(DateUtils.isToday(file.lastModified()) ? "Today" : formatDate(file.lastModified()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                itemsList.setModifiedTime(formatTime(file.lastModified()));
            }

            // One preview entry per position, so a rebind replaces its entry instead of adding one.
            if (position < previewItems.size()) {
                previewItems.set(position, itemsList);
            } else {
                previewItems.add(itemsList);
            }


            // Same thumbnail rule as the grid, at the smaller list size.
            RequestBuilder<Drawable> thumbRequest = items.get(position).getFileType().equals("other")
                    ? Glide.with(context).load(Integer.valueOf(R.drawable.document_image))
                    : Glide.with(context).load(items.get(position).getFilePath());
            thumbRequest.override(thumbSize, thumbSize).placeholder(R.drawable.document_image).into(holder.thumbImage);

            // The checkbox area shows only in selection mode.
            if (selectionMode) {
                if (!holder.checkboxLayout.isShown()) {
                    holder.checkboxLayout.setVisibility(android.view.View.VISIBLE);
                }
            } else {
                holder.checkboxLayout.setVisibility(android.view.View.GONE);
            }

            // As in the grid, isChosen wins over the selected flag, and the tag holds the state
            // the handlers read.
            if (items.get(position).isSelected()) {
                holder.itemSelection.setImageResource(R.drawable.checkimg);
            } else {
                holder.itemSelection.setImageResource(R.drawable.uncheckimg);
            }

            if (isChosen(items.get(position).getFilePath())) {
                holder.itemSelection.setImageResource(R.drawable.checkimg);
                holder.itemSelection.setTag(R.drawable.checkimg);
            } else {
                holder.itemSelection.setImageResource(R.drawable.uncheckimg);
                holder.itemSelection.setTag(R.drawable.uncheckimg);
            }
            // Name, size and date come from the allItems row built by addFileItem. The date
            // therefore uses its day-month-year pattern, not the dotted date or "Today" of the
            // preview copy.
            holder.nameText.setText(items.get(position
            ).getFileName());

            holder.sizeText.setText(items.get(position
            ).getFileSize());

            holder.dateText.setText(items.get(position
            ).getModifiedDate());

            // Checkbox taps toggle the row the same way the grid mark does, keeping selectedItems,
            // selectedUris and the select-all toggle in step.
            holder.itemSelection.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (holder.itemSelection.getTag().equals(R.drawable.checkimg)) {
                        holder.itemSelection.setImageResource(R.drawable.uncheckimg);
                        holder.itemSelection.setTag(R.drawable.uncheckimg);
                        items.get(position).setSelected(false);
                        for (int i = 0; i < selectedItems.size(); i++) {
                            if (selectedItems.get(i).getFilePath().equals(items.get(position).getFilePath())) {
                                selectedItems.remove(i);
                                break;
                            }
                        }

                        File file = new File(items.get(position).getFilePath());

                        for (int i = 0; i < selectedUris.size(); i++) {
                            if (selectedUris.get(i).equals(FileUriHelper.getUriForFile(SelectedFolder.this, file))) {
                                selectedUris.remove(i);
                                break;
                            }
                        }

                        selectedCounter = 0;
                        selectAllCheck.setImageResource(R.drawable.uncheckimg);
                        selectedCount.setText(String.valueOf(selectedItems.size()));
                    } else {
                        holder.itemSelection.setImageResource(R.drawable.checkimg);
                        holder.itemSelection.setTag(R.drawable.checkimg);
                        items.get(position).setSelected(true);

                        FileDetails itemsList1 = new FileDetails();
                        itemsList1.setOriginalPath(items.get(position).getOriginalPath());
                        itemsList1.setFilePath(items.get(position).getFilePath());
                        itemsList1.setFileExtension(items.get(position).getFileExtension());
                        itemsList1.setFileType(items.get(position).getFileType());
                        selectedItems.add(itemsList1);

                        File file = new File(items.get(position).getFilePath());
                        selectedUris.add(FileUriHelper.getUriForFile(SelectedFolder.this, file));

                        selectedCount.setText(String.valueOf(selectedItems.size()));
                        if (selectedItems.size() == items.size()) {
                            selectedCounter++;
                            selectAllCheck.setImageResource(R.drawable.checkimg);
                        }
                    }
                }
            });

            // Row taps post previewItems, then open ImagePreview outside selection mode or toggle
            // the row inside it.
            holder.selectItem.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EventBus.getDefault().postSticky(previewItems);

                    if (!selectionMode) {
                        Intent intent = new Intent(context, ImagePreview.class);
                        intent.putExtra("position", position);
                        intent.putExtra("folderName", folderName);
                        context.startActivity(intent);
                    } else {
                        if (holder.itemSelection.getTag().equals(R.drawable.checkimg)) {
                            holder.itemSelection.setImageResource(R.drawable.uncheckimg);
                            holder.itemSelection.setTag(R.drawable.uncheckimg);
                            items.get(position).setSelected(false);
                            for (int i = 0; i < selectedItems.size(); i++) {
                                if (selectedItems.get(i).getFilePath().equals(items.get(position).getFilePath())) {
                                    selectedItems.remove(i);
                                    break;
                                }
                            }

                            File file = new File(items.get(position).getFilePath());

                            for (int i = 0; i < selectedUris.size(); i++) {
                                if (selectedUris.get(i).equals(FileUriHelper.getUriForFile(SelectedFolder.this, file))) {
                                    selectedUris.remove(i);
                                    break;
                                }
                            }

                            selectedCount.setText(String.valueOf(selectedItems.size()));
                            selectedCounter = 0;
                            selectAllCheck.setImageResource(R.drawable.uncheckimg);
                        } else {
                            holder.itemSelection.setImageResource(R.drawable.checkimg);
                            holder.itemSelection.setTag(R.drawable.checkimg);
                            items.get(position).setSelected(true);

                            FileDetails itemsList1 = new FileDetails();
                            itemsList1.setOriginalPath(items.get(position).getOriginalPath());
                            itemsList1.setFilePath(items.get(position).getFilePath());
                            itemsList1.setFileExtension(items.get(position).getFileExtension());
                            itemsList1.setFileType(items.get(position).getFileType());
                            selectedItems.add(itemsList1);

                            File file = new File(items.get(position).getFilePath());
                            selectedUris.add(FileUriHelper.getUriForFile(SelectedFolder.this, file));

                            selectedCount.setText(String.valueOf(selectedItems.size()));
                            // The early return only skips turning select-all on while some rows
                            // remain unselected.
                            if (selectedItems.size() != items.size()) {
                                return;
                            }
                            selectedCounter++;
                            selectAllCheck.setImageResource(R.drawable.checkimg);
                        }
                    }
                }
            });

            // The thumbnail card repeats the row tap, so tapping the picture opens or toggles the
            // row the same way.
            holder.cardImage.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EventBus.getDefault().postSticky(previewItems);

                    if (!selectionMode) {
                        Intent intent = new Intent(context, ImagePreview.class);
                        intent.putExtra("position", position);
                        intent.putExtra("folderName", folderName);
                        context.startActivity(intent);
                    } else {
                        if (holder.itemSelection.getTag().equals(R.drawable.checkimg)) {
                            holder.itemSelection.setImageResource(R.drawable.uncheckimg);
                            holder.itemSelection.setTag(R.drawable.uncheckimg);
                            items.get(position).setSelected(false);
                            for (int i = 0; i < selectedItems.size(); i++) {
                                if (selectedItems.get(i).getFilePath().equals(items.get(position).getFilePath())) {
                                    selectedItems.remove(i);
                                    break;
                                }
                            }

                            File file = new File(items.get(position).getFilePath());

                            for (int i = 0; i < selectedUris.size(); i++) {
                                if (selectedUris.get(i).equals(FileUriHelper.getUriForFile(SelectedFolder.this, file))) {
                                    selectedUris.remove(i);
                                    break;
                                }
                            }

                            selectedCount.setText(String.valueOf(selectedItems.size()));
                            selectedCounter = 0;
                            selectAllCheck.setImageResource(R.drawable.uncheckimg);
                        } else {
                            holder.itemSelection.setImageResource(R.drawable.checkimg);
                            holder.itemSelection.setTag(R.drawable.checkimg);
                            items.get(position).setSelected(true);

                            FileDetails itemsList1 = new FileDetails();
                            itemsList1.setOriginalPath(items.get(position).getOriginalPath());
                            itemsList1.setFilePath(items.get(position).getFilePath());
                            itemsList1.setFileExtension(items.get(position).getFileExtension());
                            itemsList1.setFileType(items.get(position).getFileType());
                            selectedItems.add(itemsList1);

                            File file = new File(items.get(position).getFilePath());
                            selectedUris.add(FileUriHelper.getUriForFile(SelectedFolder.this, file));

                            selectedCount.setText(String.valueOf(selectedItems.size()));
                            if (selectedItems.size() != items.size()) {
                                return;
                            }
                            selectedCounter++;
                            selectAllCheck.setImageResource(R.drawable.checkimg);
                        }
                    }
                }
            });

            // Long presses on the card and on the row both start selection mode through the same
            // steps as the grid's long press.
            holder.cardImage.setOnLongClickListener(new android.view.View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    selectionState = 0;
                    if (!holder.checkboxLayout.isShown()) {
                        holder.checkboxLayout.setVisibility(android.view.View.VISIBLE);
                        mainToolbar.setVisibility(android.view.View.GONE);
                        selectionToolbar.setVisibility(android.view.View.VISIBLE);
                        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        selectionMenu.setVisibility(android.view.View.VISIBLE);
                        floatingLayout.setVisibility(android.view.View.GONE);
                        selectionMode = true;
                        notifyDataSetChanged();
                        selectedCount.setText(String.valueOf(selectedItems.size()));
                        totalCount.setText(String.valueOf(items.size()));
                    }
                    return true;
                }
            });

            holder.selectItem.setOnLongClickListener(new android.view.View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    selectionState = 0;
                    if (!holder.checkboxLayout.isShown()) {
                        holder.checkboxLayout.setVisibility(android.view.View.VISIBLE);
                        mainToolbar.setVisibility(android.view.View.GONE);
                        selectionToolbar.setVisibility(android.view.View.VISIBLE);
                        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        selectionMenu.setVisibility(android.view.View.VISIBLE);
                        floatingLayout.setVisibility(android.view.View.GONE);
                        selectionMode = true;
                        notifyDataSetChanged();
                        selectedCount.setText(String.valueOf(selectedItems.size()));
                        totalCount.setText(String.valueOf(items.size()));
                    }
                    return true;
                }
            });

            // Video rows show the play marker, and other rows hide it.
            if (items.get(position).getFileType().equals("video")) {
                holder.videoPlay.setVisibility(android.view.View.VISIBLE);
                holder.videoPlay.bringToFront();
            } else {
                holder.videoPlay.setVisibility(android.view.View.GONE);
            }
        }

        @Override
        public ListAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates a row without attaching it; the RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pictures_list_view, parent, false);
            return new ListViewHolder(view);
        }
    }
}
