package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Gives UninstallActivity a lazy SecurityPreferences in prefsProvider, which its onCreate requests
 * before initSwitch.
 */
public final class UninstallActivityInjector implements MembersInjector<UninstallActivity> {
  private final Provider<SecurityPreferences> provider;

  public UninstallActivityInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<UninstallActivity> create(Provider<SecurityPreferences> provider) {
    return new UninstallActivityInjector(provider);
  }

  @Override
  public void injectMembers(UninstallActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy calls the provider on the first get() only and then reuses that instance. A
    // null instance throws.
    instance.prefsProvider=DoubleCheck.lazy(provider);
  }
}
