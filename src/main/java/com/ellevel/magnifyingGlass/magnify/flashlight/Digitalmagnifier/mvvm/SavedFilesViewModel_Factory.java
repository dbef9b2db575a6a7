/*
 * Builds a SavedFilesViewModel around a Repository taken from the stored provider on each get()
 * call, so every call constructs a new view model. newInstance lets a caller pass a repository
 * directly, without a provider.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedFilesViewModel_Factory implements Factory<SavedFilesViewModel> {
  private final Provider<Repository> repoProvider;

  public SavedFilesViewModel_Factory(Provider<Repository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SavedFilesViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static SavedFilesViewModel_Factory create(Provider<Repository> repoProvider) {
    return new SavedFilesViewModel_Factory(repoProvider);
  }

  public static SavedFilesViewModel newInstance(Repository repo) {
    return new SavedFilesViewModel(repo);
  }
}
