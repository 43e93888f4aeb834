/*
 * Field-injects a FirstTimePattern instance: injectMembers throws on null and otherwise assigns
 * its settingsProvider field a Lazy over the SecurityPreferences provider.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class FirstTimePatternInjector implements MembersInjector<FirstTimePattern> {
  private final Provider<SecurityPreferences> provider;

  public FirstTimePatternInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<FirstTimePattern> create(Provider<SecurityPreferences> provider) {
    return new FirstTimePatternInjector(provider);
  }

  @Override
  public void injectMembers(FirstTimePattern instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The preferences are fetched on the first get() of this Lazy, not here, and that object is
    // reused by later calls.
    instance.settingsProvider=DoubleCheck.lazy(provider);
  }
}
