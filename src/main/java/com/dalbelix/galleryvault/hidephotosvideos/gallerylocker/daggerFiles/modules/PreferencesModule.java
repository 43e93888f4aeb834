/*
 * Opens the private SharedPreferences store named PrefName for the given context; Android returns
 * the same instance for the same name.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.modules;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesModule {

    public SharedPreferences providePreferences(Context context) {
        return context.getSharedPreferences("PrefName", Context.MODE_PRIVATE);
    }
}
