/*
 * Either plays the video named by the "videoPath" extra in a VideoView with media controls, or
 * hands the file named by "filePath" to another app through a chooser, using a URI from
 * FileUriHelper. The activity finishes whenever it pauses, except for the one pause caused by
 * launching that chooser, which externalViewOpened marks.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.FileUriHelper;

import java.io.File;

public class VideoPlayer extends AppCompatActivity {


    //               declaring components....

    MediaController mediaController;
    VideoView videoView;
    /**
     * Holds 1 while another app was launched for a file, so onPause does not finish. That pause
     * resets it to 0.
     */
    int externalViewOpened = 0;

    @Override
    public void onBackPressed() {
        // Back always ends this activity.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);


        // With no extras at all only a toast appears; with extras holding neither key, nothing is
        // played or launched and no message is shown.
        if (getIntent().getExtras() != null) {
            try {

                videoView = findViewById(R.id.videoView);

                // videoPath is checked first, so it wins when both keys are present.
                if (getIntent().getExtras()!=null && getIntent().getExtras().getString("videoPath")!=null){
                    videoView.setVisibility(View.VISIBLE);
                    final AudioManager audioManager =
                            (AudioManager) getSystemService(Context.AUDIO_SERVICE);


                    String videoPath = getIntent().getStringExtra("videoPath");

                    videoView.setVideoURI(Uri.parse(videoPath));
                    mediaController = new MediaController(VideoPlayer.this);
                    mediaController.setAnchorView(videoView);
                    mediaController.setMediaPlayer(videoView);
                    videoView.setMediaController(mediaController);
                    videoView.requestFocus();


                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Playback starts by itself once prepared; looping is forced off each
                            // time the player reports a video size.
                            videoView.start();

                            mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                                @Override
                                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                                    mp.setLooping(false);
                                }
                            });

                        }
                    });

                }else if (getIntent().getExtras()!=null && getIntent().getExtras().getString("filePath")!=null){

                    videoView.setVisibility(View.GONE);
                    // Set before the chooser starts so the pause it causes does not finish this
                    // activity.
                    externalViewOpened = 1;

                    File f = new File(getIntent().getExtras().getString("filePath"));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("*/*");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The read-grant flag set above lets the chosen app open this URI.
                    Uri uri = FileUriHelper.getUriForFile(this, f);
                    intent.setDataAndType(uri,"*/*");

                    // The chooser launches only when some app resolves the intent; otherwise a
                    // toast is shown and externalViewOpened stays 1 until the next pause clears
                    // it.
                    if (intent.resolveActivityInfo(getPackageManager(), 0) != null) {
                        startActivity(Intent.createChooser(intent,"Open With"));
                    } else {
                        Toast.makeText(getApplicationContext(), "No app found in this device to" +
                                " view this file", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                // Any failure is only printed; the activity stays open in whatever state it
                // reached.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Error getting file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (externalViewOpened == 0 && !isFinishing()) {
            finish();
        }
        // Cleared here, not in onResume: the first resume comes before the chooser's pause.
        externalViewOpened = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
