/*
 * Field-injects a MainActivity: a null instance is rejected with NullPointerException, otherwise
 * sessionLazy receives a Lazy over the SecurityPreferences provider.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class MainActivityInjector implements MembersInjector<MainActivity> {
  private final Provider<SecurityPreferences> provider;

  public MainActivityInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<MainActivity> create(Provider<SecurityPreferences> provider) {
    return new MainActivityInjector(provider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy delays provider.get() until sessionLazy is first read, then returns that
    // same object on every read.
    instance.sessionLazy=DoubleCheck.lazy(provider);
  }
}
