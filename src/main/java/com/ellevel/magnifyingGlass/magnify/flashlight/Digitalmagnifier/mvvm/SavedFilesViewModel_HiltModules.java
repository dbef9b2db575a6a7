/*
 * Registers SavedFilesViewModel with Hilt's view-model lookup. BindsModule puts it into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to the key
 * set. The two string literals must stay identical, or the key and the map entry will not match.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SavedFilesViewModel_HiltModules {
  private SavedFilesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm.SavedFilesViewModel")
    public abstract ViewModel binds(SavedFilesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm.SavedFilesViewModel";
    }
  }
}
