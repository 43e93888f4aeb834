/*
 * Sets NewEmailVerification's session field for Dagger. injectMembers throws NullPointerException
 * for a null activity, then wraps the provider in DoubleCheck.lazy. SecurityPreferences is
 * therefore fetched on the first get(), and that same instance is returned afterwards.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities;

import app.lock.prefs.SecurityPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class NewEmailVerificationMembersInjector implements MembersInjector<NewEmailVerification> {
  private final Provider<SecurityPreferences> sessionProvider;

  public NewEmailVerificationMembersInjector(Provider<SecurityPreferences> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<NewEmailVerification> create(
      Provider<SecurityPreferences> sessionProvider) {
    return new NewEmailVerificationMembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(NewEmailVerification instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = DoubleCheck.lazy(sessionProvider);
  }
}
