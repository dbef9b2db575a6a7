/*
 * Contract a component implements to fill a MagnifierActivity's injected fields.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier;

public interface MagnifierActivity_GeneratedInjector {
  void injectMagnifierActivity(MagnifierActivity magnifierActivity);
}
