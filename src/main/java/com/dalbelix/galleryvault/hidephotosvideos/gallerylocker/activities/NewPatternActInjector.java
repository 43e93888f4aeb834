/*
 * Field-injects a NewPatternAct instance: injectMembers throws on null and otherwise sets its
 * prefs field to a Lazy over the SecurityPreferences provider.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class NewPatternActInjector implements MembersInjector<NewPatternAct> {
  private final Provider<SecurityPreferences> provider;

  public NewPatternActInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<NewPatternAct> create(Provider<SecurityPreferences> provider) {
    return new NewPatternActInjector(provider);
  }

  @Override
  public void injectMembers(NewPatternAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The preferences object is produced on the first get() of this Lazy and cached for subsequent
    // calls.
    instance.prefs=DoubleCheck.lazy(provider);
  }
}
