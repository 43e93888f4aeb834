/*
 * Field-injects an IconDisguiseAct instance: injectMembers throws for null, otherwise puts a Lazy
 * over the SecurityPreferences provider into prefsHolder.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class IconDisguiseActInjector implements MembersInjector<IconDisguiseAct> {
  private final Provider<SecurityPreferences> provider;

  public IconDisguiseActInjector(Provider<SecurityPreferences> provider) {
    this.provider = provider;
  }

  public static MembersInjector<IconDisguiseAct> create(Provider<SecurityPreferences> provider) {
    return new IconDisguiseActInjector(provider);
  }

  @Override
  public void injectMembers(IconDisguiseAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is consulted only on the Lazy's first get(); later calls return that cached
    // object.
    instance.prefsHolder=DoubleCheck.lazy(provider);
  }
}
