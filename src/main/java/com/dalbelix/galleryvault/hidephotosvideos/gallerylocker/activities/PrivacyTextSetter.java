/*
 * Runs on the main thread after PrivacyLoader finishes, trimming the loaded text and showing it in
 * the view as parsed HTML.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.text.Html;
import android.util.Log;

/**
 * Sends {@link PrivacyLoader#builder} to {@link PrivacyLoader#view} to set its text
 */
class PrivacyTextSetter implements Runnable {
    private final PrivacyLoader loader;


    PrivacyTextSetter(PrivacyLoader prLoader) {
        this.loader = prLoader;
    }


    @Override
    public void run() {
        Log.i("lengthL", "run: asdaca" + loader.builder.length());
        loader.view.setText(Html.fromHtml(loader.builder.toString().trim()));

    }
}
