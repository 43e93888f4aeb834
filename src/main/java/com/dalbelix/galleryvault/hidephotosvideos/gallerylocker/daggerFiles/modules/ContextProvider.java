/*
 * Wraps ContextModule as a Dagger Factory. Each get() asks the module for its context and throws a
 * NullPointerException if that is null, so consumers never receive a null Context.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
  private final ContextModule module;

  public ContextProvider(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context context = module.provideContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  public static Factory<Context> create(ContextModule module) {
    return new ContextProvider(module);
  }
}
