/*
 * Field-injects an EverytimePassword instance: a null argument throws NullPointerException,
 * otherwise its userPrefs field gets a Lazy over the SecurityPreferences provider.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class EverytimePasswordInjector implements MembersInjector<EverytimePassword> {
  private final Provider<SecurityPreferences> provider;

  public EverytimePasswordInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<EverytimePassword> create(Provider<SecurityPreferences> provider) {
    return new EverytimePasswordInjector(provider);
  }

  @Override
  public void injectMembers(EverytimePassword instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is not called yet; the first get() on this Lazy fetches the preferences, and
    // later calls return the cached object.
    instance.userPrefs=DoubleCheck.lazy(provider);
  }
}
