/*
 * Field-injects a GalleryImagesSelect instance: a null instance throws NullPointerException,
 * otherwise its tutorialPrefs field is set to a Lazy over the SecurityPreferences provider.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class GalleryImagesSelectInjector implements MembersInjector<GalleryImagesSelect> {
  private final Provider<SecurityPreferences> provider;

  public GalleryImagesSelectInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<GalleryImagesSelect> create(Provider<SecurityPreferences> provider) {
    return new GalleryImagesSelectInjector(provider);
  }

  @Override
  public void injectMembers(GalleryImagesSelect instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Despite the field name, the value is the same SecurityPreferences type; provider.get() runs
    // on first access and its result is cached.
    instance.tutorialPrefs=DoubleCheck.lazy(provider);
  }
}
