/*
 * Loads the privacy text asset on a background thread and hands it to the main thread. run appends
 * every line to the shared builder, then posts a PrivacyTextSetter on the activity's main looper
 * to show it.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.os.Handler;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads text from `privacy_s.txt` file placed inside `assets` root directory
 */
class PrivacyLoader implements Runnable {
    final StringBuilder builder;
    final MainActivity activity;
    final TextView view;

    PrivacyLoader(MainActivity activity, StringBuilder builder, TextView view) {
        this.activity = activity;
        this.builder = builder;
        this.view = view;
    }


    @Override
    public void run() {
        try {

            BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("privacy_s.txt")));

            // do reading, usually loop until end of file reading
            String mLine;
            // readLine drops line breaks, so lines join directly; the setter renders the joined
            // text as HTML.
            while ((mLine = reader.readLine()) != null) {
                //process line
                builder.append(mLine);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The setter is posted even after a read error and shows whatever was read.
        android.os.Handler handler = new Handler(activity.getMainLooper());
        handler.post(new PrivacyTextSetter(this));
    }
}
