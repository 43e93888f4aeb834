/*
 * Field-injects a FirstTimePassword instance: null is rejected with NullPointerException,
 * otherwise userPrefs receives a Lazy wrapping the SecurityPreferences provider.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class FirstTimePasswordInjector implements MembersInjector<FirstTimePassword> {
  private final Provider<SecurityPreferences> provider;

  public FirstTimePasswordInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<FirstTimePassword> create(Provider<SecurityPreferences> provider) {
    return new FirstTimePasswordInjector(provider);
  }

  @Override
  public void injectMembers(FirstTimePassword instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy means provider.get() runs only on the first get() of this Lazy, after which
    // the same object is returned.
    instance.userPrefs=DoubleCheck.lazy(provider);
  }
}
