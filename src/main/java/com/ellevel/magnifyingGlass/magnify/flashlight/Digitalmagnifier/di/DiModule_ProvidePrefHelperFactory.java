/*
 * Builds a PrefDbHelper by taking a Context from the stored provider on each get() call and
 * passing it to DiModule.INSTANCE.providePrefHelper. The create() method and the constructor are
 * two equal ways to supply the provider.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.di;

import android.content.Context;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.PrefDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiModule_ProvidePrefHelperFactory implements Factory<PrefDbHelper> {
  private final Provider<Context> contextProvider;

  public DiModule_ProvidePrefHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefDbHelper get() {
    return providePrefHelper(contextProvider.get());
  }

  public static DiModule_ProvidePrefHelperFactory create(Provider<Context> contextProvider) {
    return new DiModule_ProvidePrefHelperFactory(contextProvider);
  }

  public static PrefDbHelper providePrefHelper(Context context) {
    // This throws if the module returns null, so callers of get() never receive a null helper.
    return Preconditions.checkNotNullFromProvides(DiModule.INSTANCE.providePrefHelper(context));
  }
}
