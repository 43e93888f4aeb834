/*
 * Field-injects a ChooseLockType screen: injectMembers throws on null, otherwise stores a Lazy
 * over the SecurityPreferences provider in userPrefs.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ChooseLockTypeInjector implements MembersInjector<ChooseLockType> {
  private final Provider<SecurityPreferences> provider;

  public ChooseLockTypeInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ChooseLockType> create(Provider<SecurityPreferences> provider) {
    return new ChooseLockTypeInjector(provider);
  }

  @Override
  public void injectMembers(ChooseLockType instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy postpones provider.get() until the Lazy is first read, then keeps handing
    // back that same object.
    instance.userPrefs=DoubleCheck.lazy(provider);
  }
}
