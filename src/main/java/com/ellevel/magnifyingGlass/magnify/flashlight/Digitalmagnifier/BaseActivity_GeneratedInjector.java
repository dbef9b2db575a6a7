/*
 * Contract a component implements to fill a BaseActivity's injected fields.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
