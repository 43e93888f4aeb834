/*
 * Fills EveryTimeKeyboard's passwordManager field from a Provider of SecurityPreferences when the
 * app component's inject is called on the view.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

import app.lock.prefs.SecurityPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class EveryTimeKeyboardMembersInjector implements MembersInjector<EveryTimeKeyboard> {
  private final Provider<SecurityPreferences> passwordManagerProvider;

  public EveryTimeKeyboardMembersInjector(
      Provider<SecurityPreferences> passwordManagerProvider) {
    this.passwordManagerProvider = passwordManagerProvider;
  }

  public static MembersInjector<EveryTimeKeyboard> create(
      Provider<SecurityPreferences> passwordManagerProvider) {
    return new EveryTimeKeyboardMembersInjector(passwordManagerProvider);
  }

  @Override
  public void injectMembers(EveryTimeKeyboard instance) {
    // A null target fails at once with NullPointerException rather than leaving a view without its
    // preferences.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy wraps the provider, so the first get() calls it once and later calls return
    // that same cached instance.
    instance.passwordManager =
        DoubleCheck.lazy(passwordManagerProvider);
  }
}
