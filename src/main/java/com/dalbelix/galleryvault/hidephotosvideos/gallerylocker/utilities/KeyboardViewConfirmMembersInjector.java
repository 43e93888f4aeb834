/*
 * Fills KeyboardViewConfirm's passwordManager field from a Provider of SecurityPreferences when
 * the app component's inject is called on the view.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

import app.lock.prefs.SecurityPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class KeyboardViewConfirmMembersInjector implements MembersInjector<KeyboardViewConfirm> {
  private final Provider<SecurityPreferences> passwordManagerProvider;

  public KeyboardViewConfirmMembersInjector(
      Provider<SecurityPreferences> passwordManagerProvider) {
    this.passwordManagerProvider = passwordManagerProvider;
  }

  public static MembersInjector<KeyboardViewConfirm> create(
      Provider<SecurityPreferences> passwordManagerProvider) {
    return new KeyboardViewConfirmMembersInjector(passwordManagerProvider);
  }

  @Override
  public void injectMembers(KeyboardViewConfirm instance) {
    // A null target fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy calls the provider only on the first get() and returns the same instance on
    // every later call.
    instance.passwordManager =
        DoubleCheck.lazy(passwordManagerProvider);
  }
}
