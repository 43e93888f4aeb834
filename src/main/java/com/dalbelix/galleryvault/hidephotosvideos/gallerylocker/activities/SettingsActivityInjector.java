/*
 * Field-injects a SettingsActivity: a null instance throws NullPointerException, otherwise its
 * prefs field is set to a Lazy over the SecurityPreferences provider.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SettingsActivityInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SecurityPreferences> provider;

  public SettingsActivityInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<SecurityPreferences> provider) {
    return new SettingsActivityInjector(provider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is deferred to the first get() on this Lazy, whose result is then reused.
    instance.prefs=DoubleCheck.lazy(provider);
  }
}
