/*
 * Lists the device's image or video folders for the user to choose from, as the int "position"
 * extra says: 3 loads image folders, 2 loads video folders and any other value loads nothing.
 * LoadBucketsTask queries MediaFolders off the main thread behind a progress dialog, then installs
 * a BucketAdapter that reports clicks to onBucketClicked, which opens GalleryImagesSelect for the
 * chosen folder. Back returns to MainActivity or SelectedFolder according to the "FolderName"
 * extra, and leaving the foreground finishes the activity.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.adapters.BucketAdapter;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.Bucket;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.MediaFolders;

import app.lock.callback.ItemsCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NewGalleryActivity extends AppCompatActivity implements ItemsCallback {
    LoadBucketsTask loadTask;
    AdView adView;
    int position;
    String folderName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_gallery);
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(NewGalleryActivity.this);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        adView.loadAd(adRequest);

        folderName =  getIntent().getStringExtra("FolderName");
      position = getIntent().getIntExtra("position",0);
        if (position == 3) { // photos
            loadTask = new LoadBucketsTask(NewGalleryActivity.this,false,position);
            loadTask.execute();
        }else if (position == 2) { // videos
            loadTask = new LoadBucketsTask(NewGalleryActivity.this,true,position);
            loadTask.execute();
        }

    }

    /**
     * Static, with a weak reference, so the query does not hold the activity strongly while it
     * runs.
     */
    private static class LoadBucketsTask extends AsyncTask<Void,Void ,Void>{
        ProgressDialog progressDialog;
        BucketAdapter adapter;
        ArrayList<Bucket> buckets;
        private WeakReference<NewGalleryActivity> activityRef;
        /**
         * Mirrors position; doInBackground sets isVideo again from it, so the adapter's flag
         * always matches the query made.
         */
        int type;
        boolean isVideo;
        LoadBucketsTask(NewGalleryActivity context,boolean isVideo,int type){
            activityRef= new WeakReference<>(context);
            progressDialog = new ProgressDialog(activityRef.get());
            this.isVideo = isVideo;
            this.type=type;
            buckets = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (type == 3) {
                isVideo=false;
                buckets = MediaFolders.getImageFolders(activityRef.get());
    }
            else if (type == 2) {
                isVideo = true;
                buckets = MediaFolders.getVideoFolders(activityRef.get());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // For a type other than 2 or 3 the list stays the empty one built in the constructor.
            adapter= new BucketAdapter(activityRef.get(),buckets,isVideo);
            RecyclerView recyclerView = activityRef.get().findViewById(R.id.bucketRecycle);
            recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
            recyclerView.setAdapter(adapter);
            // Makes this activity the adapter's callback, so a folder tap reaches onBucketClicked.
            adapter.setListener(activityRef.get());
            progressDialog.dismiss();
        }

        // A load cancelled in onDestroy never reaches onPostExecute, so the dialog closes here.
        @Override
        protected void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading Data. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
    /**
     * i indexes the adapter's bucket list; the bucket name goes out under "bucketPath", this
     * screen's name under "FolderName", and position is forwarded unchanged.
     */
    @Override
    public void onBucketClicked(int i, ArrayList<Bucket> buckets) {
        Intent intent = new Intent(NewGalleryActivity.this,GalleryImagesSelect.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FolderName","NewGalleryActivity");
        intent.putExtra("bucketPath",buckets.get(i).getName());
        intent.putExtra("position",position);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // Expects the "FolderName" extra to be set: "MainActivity" returns to the main screen, and
        // any other value is opened as a folder in SelectedFolder.
        if (folderName.equals("MainActivity")){
            startActivity(new Intent(NewGalleryActivity.this,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        else {
           Intent intent=new Intent(NewGalleryActivity.this,SelectedFolder.class);
            intent.putExtra("FolderName",folderName);
           startActivity(intent);
           finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes the task run onCancelled, which closes the progress dialog, instead of
        // onPostExecute.
        if(loadTask!=null)
            loadTask.cancel(true);
        if(adView!=null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing whenever the screen leaves the foreground keeps this activity out of the back
        // stack.
        if(!isFinishing())
            finish();
    }
}
