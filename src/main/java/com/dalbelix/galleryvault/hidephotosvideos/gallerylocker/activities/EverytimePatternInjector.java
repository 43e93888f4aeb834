/*
 * Field-injects an EverytimePattern instance: injectMembers rejects null with NullPointerException
 * and otherwise fills userPrefs with a Lazy over the SecurityPreferences provider.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class EverytimePatternInjector implements MembersInjector<EverytimePattern> {
  private final Provider<SecurityPreferences> provider;

  public EverytimePatternInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<EverytimePattern> create(Provider<SecurityPreferences> provider) {
    return new EverytimePatternInjector(provider);
  }

  @Override
  public void injectMembers(EverytimePattern instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Lookup is deferred to the Lazy's first get(), whose result is cached for later reads.
    instance.userPrefs=DoubleCheck.lazy(provider);
  }
}
