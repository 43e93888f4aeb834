/*
 * Fills KeyboardView's passwordManager field from a Provider of SecurityPreferences when the app
 * component's inject is called on the view.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

import app.lock.prefs.SecurityPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class KeyboardViewMembersInjector implements MembersInjector<KeyboardView> {
  private final Provider<SecurityPreferences> passwordManagerProvider;

  public KeyboardViewMembersInjector(
      Provider<SecurityPreferences> passwordManagerProvider) {
    this.passwordManagerProvider = passwordManagerProvider;
  }

  public static MembersInjector<KeyboardView> create(
      Provider<SecurityPreferences> passwordManagerProvider) {
    return new KeyboardViewMembersInjector(passwordManagerProvider);
  }

  @Override
  public void injectMembers(KeyboardView instance) {
    // A null target fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy defers the provider call to the first get() and caches its result for later
    // calls.
    instance.passwordManager =
        DoubleCheck.lazy(passwordManagerProvider);
  }
}
