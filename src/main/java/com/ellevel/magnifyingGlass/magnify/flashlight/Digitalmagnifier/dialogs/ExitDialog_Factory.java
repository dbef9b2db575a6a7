/*
 * Creates a new ExitDialog with its no-argument constructor on every get() call. The factory
 * itself is one shared instance held in a lazily initialized nested class.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.dialogs;

import dagger.internal.Factory;

public final class ExitDialog_Factory implements Factory<ExitDialog> {
  @Override
  public ExitDialog get() {
    return newInstance();
  }

  public static ExitDialog_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExitDialog newInstance() {
    return new ExitDialog();
  }

  private static final class InstanceHolder {
    private static final ExitDialog_Factory INSTANCE = new ExitDialog_Factory();
  }
}
