/*
 * Built through create or the constructor from a SecurityPreferences provider; injectMembers
 * throws NullPointerException for a null SelectedFolder and otherwise makes a single field
 * assignment.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Gives SelectedFolder a lazy SecurityPreferences in its securityPrefs field.
 */
public final class SelectedFolderInjector implements MembersInjector<SelectedFolder> {
  private final Provider<SecurityPreferences> provider;

  public SelectedFolderInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SelectedFolder> create(Provider<SecurityPreferences> provider) {
    return new SelectedFolderInjector(provider);
  }

  @Override
  public void injectMembers(SelectedFolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Lazy calls provider.get() only on its first get() and hands back that cached object
    // afterwards, so nothing is created during injection itself.
    instance.securityPrefs=DoubleCheck.lazy(provider);
  }
}
