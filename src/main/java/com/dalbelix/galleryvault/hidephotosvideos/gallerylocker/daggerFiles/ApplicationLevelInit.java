/*
 * Application subclass that builds the injection component once in onCreate and lets activities
 * reach it through getInstance.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles;

import android.app.Activity;
import android.app.Application;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.injectors.ActivityInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.injectors.DaggerAppComponent;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.modules.ContextModule;

public class ApplicationLevelInit extends Application {

    /**
     * Process-wide static, not read or changed in this class; it is false again whenever the
     * process starts fresh.
     */
    public static boolean interstitialShown = false;
    private ActivityInjector appComponent;

    /**
     * The cast throws ClassCastException if the activity's Application is some other class.
     */
    public static ApplicationLevelInit getInstance(Activity activity) {
        return (ApplicationLevelInit) activity.getApplication();
    }

    /**
     * Returns null until onCreate has run.
     */
    public ActivityInjector getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appComponent =
                DaggerAppComponent.builder()
                        .appModule(new ContextModule(this))
                        .build();
    }
}
