/*
 * Wraps PreferencesModule as a Dagger Factory. get() first pulls a Context from the supplied
 * provider, then asks the module for the preferences and rejects a null result. Nothing is cached
 * here, so each get() repeats both lookups. create() just builds an instance from its two
 * arguments.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesProvider implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public PreferencesProvider(PreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    SharedPreferences preferences = module.providePreferences(contextProvider.get());
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }

  public static Factory<SharedPreferences> create(PreferencesModule module,
      Provider<Context> contextProvider) {
    return new PreferencesProvider(module, contextProvider);
  }
}
