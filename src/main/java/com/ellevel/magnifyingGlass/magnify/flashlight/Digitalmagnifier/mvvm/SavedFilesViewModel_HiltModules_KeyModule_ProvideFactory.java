package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedFilesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SavedFilesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The constant key cannot be null, but it still passes through the same null check as other
    // provided values.
    return Preconditions.checkNotNullFromProvides(SavedFilesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SavedFilesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavedFilesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
