/*
 * Field-injects a CalculatorActivity: injectMembers throws NullPointerException for a null
 * instance, and otherwise puts a Lazy built over the SecurityPreferences provider into its
 * passwordStore field.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class CalculatorActivityInjector implements MembersInjector<CalculatorActivity> {
  private final Provider<SecurityPreferences> provider;

  public CalculatorActivityInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<CalculatorActivity> create(Provider<SecurityPreferences> provider) {
    return new CalculatorActivityInjector(provider);
  }

  @Override
  public void injectMembers(CalculatorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Lazy from DoubleCheck.lazy calls provider.get() only on its own first get() and returns
    // that cached result afterwards.
    instance.passwordStore=DoubleCheck.lazy(provider);
  }
}
