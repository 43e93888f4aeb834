/*
 * Dagger members injector for NewKeyboardPass. create wraps the given provider in a new injector.
 * injectMembers then sets the instance's passwordManager field to a DoubleCheck lazy over that
 * provider. The preferences object is fetched on the first get() and the same object is returned
 * after that.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities;

import app.lock.prefs.SecurityPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Gives NewKeyboardPass a lazy SecurityPreferences in its passwordManager field (DaggerAppComponent
 * takes its injector from create).
 */
public final class NewKeyboardPassFactory implements MembersInjector<NewKeyboardPass> {
  private final Provider<SecurityPreferences> passwordManagerProvider;

  public NewKeyboardPassFactory(
      Provider<SecurityPreferences> passwordManagerProvider) {
    this.passwordManagerProvider = passwordManagerProvider;
  }

  public static MembersInjector<NewKeyboardPass> create(
      Provider<SecurityPreferences> passwordManagerProvider) {
    return new NewKeyboardPassFactory(passwordManagerProvider);
  }

  @Override
  public void injectMembers(NewKeyboardPass instance) {
    // A null instance fails at once with an explicit message rather than a plain field-access
    // failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injected instance gets its own Lazy, so memoization is per screen, not shared between
    // screens.
    instance.passwordManager =
        DoubleCheck.lazy(passwordManagerProvider);
  }
}
