/*
 * Contract a component implements to fill a SavedFilesActivity's injected fields.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier;

public interface SavedFilesActivity_GeneratedInjector {
  void injectSavedFilesActivity(SavedFilesActivity savedFilesActivity);
}
