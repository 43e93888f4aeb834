/*
 * Field-injects a ChangePassActivity: a null instance is rejected with NullPointerException, and
 * otherwise its userPrefs field receives a Lazy over the SecurityPreferences provider.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ChangePassActivityInjector implements MembersInjector<ChangePassActivity> {
  private final Provider<SecurityPreferences> provider;

  public ChangePassActivityInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ChangePassActivity> create(Provider<SecurityPreferences> provider) {
    return new ChangePassActivityInjector(provider);
  }

  @Override
  public void injectMembers(ChangePassActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing is fetched here; the SecurityPreferences is obtained on the first get() of this Lazy
    // and then reused.
    instance.userPrefs=DoubleCheck.lazy(provider);
  }
}
