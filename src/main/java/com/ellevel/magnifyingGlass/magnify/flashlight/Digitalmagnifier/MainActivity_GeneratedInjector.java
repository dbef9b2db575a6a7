/*
 * Contract a component implements to fill a MainActivity's injected fields.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
