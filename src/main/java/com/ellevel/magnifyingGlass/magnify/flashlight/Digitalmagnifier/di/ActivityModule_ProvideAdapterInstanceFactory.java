/*
 * Supplies a SavedFilesAdapter by taking a Context from the held provider on each get() call and
 * passing it to ActivityModule.INSTANCE.provideAdapterInstance. This factory keeps no cache, so
 * each call returns whatever that module method gives for the current context.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.di;

import android.content.Context;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.adapters.SavedFilesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideAdapterInstanceFactory implements Factory<SavedFilesAdapter> {
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideAdapterInstanceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SavedFilesAdapter get() {
    return provideAdapterInstance(contextProvider.get());
  }

  public static ActivityModule_ProvideAdapterInstanceFactory create(
      Provider<Context> contextProvider) {
    return new ActivityModule_ProvideAdapterInstanceFactory(contextProvider);
  }

  public static SavedFilesAdapter provideAdapterInstance(Context context) {
    // If the module method returns null, this throws an exception, so the null never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideAdapterInstance(context));
  }
}
