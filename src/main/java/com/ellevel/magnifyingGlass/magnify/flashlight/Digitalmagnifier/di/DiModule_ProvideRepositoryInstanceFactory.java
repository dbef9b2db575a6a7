/*
 * Produces a Repository, the type that SavedFilesViewModel_Factory takes. Each get() call gets a
 * Context from the provider and passes it to DiModule.INSTANCE.provideRepositoryInstance, and this
 * factory keeps no cache.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.di;

import android.content.Context;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiModule_ProvideRepositoryInstanceFactory implements Factory<Repository> {
  private final Provider<Context> contextProvider;

  public DiModule_ProvideRepositoryInstanceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Repository get() {
    // The Context is fetched here rather than in the constructor, so the provider is asked only
    // when a Repository is actually requested.
    return provideRepositoryInstance(contextProvider.get());
  }

  public static DiModule_ProvideRepositoryInstanceFactory create(
      Provider<Context> contextProvider) {
    return new DiModule_ProvideRepositoryInstanceFactory(contextProvider);
  }

  public static Repository provideRepositoryInstance(Context context) {
    return Preconditions.checkNotNullFromProvides(DiModule.INSTANCE.provideRepositoryInstance(context));
  }
}
