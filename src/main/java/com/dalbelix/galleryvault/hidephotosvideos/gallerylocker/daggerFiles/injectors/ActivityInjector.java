/*
 * Declares one inject overload for each screen that takes part in dependency injection: two lock
 * fragments, the gallery, settings and lock activities, the password screens and several utilities
 * classes. Whatever implements this interface fills each passed object's injected fields. The
 * passwordActivities classes in this document do this by calling inject(this) on the app component
 * from ApplicationLevelInit right after setContentView, before any callback can read those fields.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.injectors;

import app.lock.ui.PasswordFragment;
import app.lock.ui.PatternFragment;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.CalculatorActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.ChangePassActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.ChooseLockType;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.EverytimePassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.EverytimePattern;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.FirstTimePassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.FirstTimePattern;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.GalleryImagesSelect;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.IconDisguiseAct;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.ImagePreview;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.MainActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.NewGalleryActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.NewPatternAct;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.SelectedFolder;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.SettingsActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.TermsConditions;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.UninstallActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.NewEmailVerification;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.NewSecondaryPassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.SecondaryPassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.EveryTimeKeyboard;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.KeyboardView;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.KeyboardViewConfirm;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.NewKeyboardPass;

/**
 * Java picks the overload from the argument's static type. A new injectable screen therefore needs
 * an overload naming its exact class. An unlisted subclass would resolve to its parent's overload,
 * and only the parent's declared fields would be filled.
 */
public interface ActivityInjector {

    /**
     * These two fragments come from the app.lock.ui package rather than this app's activities, yet
     * they are injected through the same interface.
     */
    void inject(  PatternFragment fragment);
    void inject(  PasswordFragment fragment);
    void inject(CalculatorActivity activity);
    void inject(ChangePassActivity activity);
    void inject(ChooseLockType activity);
    void inject(EverytimePassword activity);
    void inject(EverytimePattern activity);
    void inject(FirstTimePassword activity);
    void inject(FirstTimePattern activity);
    void inject(GalleryImagesSelect activity);
    void inject(IconDisguiseAct activity);
    void inject(ImagePreview activity);
    void inject(MainActivity activity);
    void inject(NewGalleryActivity activity);
    void inject(NewPatternAct activity);
    void inject(SelectedFolder activity);
    void inject(SettingsActivity activity);
    void inject(TermsConditions activity);
    void inject(UninstallActivity activity);
    /**
     * NewEmailVerification and SecondaryPassword receive their lazy session field through these
     * overloads when onCreate calls inject(this).
     */
    void inject(NewEmailVerification activity);
    void inject(NewSecondaryPassword activity);
    void inject(SecondaryPassword activity);
    void inject(EveryTimeKeyboard activity);
    void inject(KeyboardView activity);
    void inject(KeyboardViewConfirm activity);
    void inject(NewKeyboardPass activity);

}
