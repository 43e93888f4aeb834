/*
 * Sets SecondaryPassword's session field for Dagger. A null activity throws NullPointerException.
 * Otherwise the provider is wrapped in DoubleCheck.lazy, so SecurityPreferences is fetched once on
 * the first get() and reused after that.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities;

import app.lock.prefs.SecurityPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SecondaryPasswordMembersInjector implements MembersInjector<SecondaryPassword> {
  private final Provider<SecurityPreferences> sessionProvider;

  public SecondaryPasswordMembersInjector(Provider<SecurityPreferences> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SecondaryPassword> create(
      Provider<SecurityPreferences> sessionProvider) {
    return new SecondaryPasswordMembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(SecondaryPassword instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = DoubleCheck.lazy(sessionProvider);
  }
}
