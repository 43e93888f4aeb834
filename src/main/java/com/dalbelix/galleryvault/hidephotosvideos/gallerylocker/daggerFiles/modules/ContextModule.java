/*
 * Keeps the application context of any Context passed in, and returns that one object every time
 * it is asked.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.modules;

import android.content.Context;

public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context provideContext() {
        return context;
    }
}
