/*
 * Declares the one injection method for MagnifyingApp; the root SingletonC component implements
 * it.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.app;

public interface MagnifyingApp_GeneratedInjector {
    void injectMagnifyingApp(MagnifyingApp magnifyingApp);
}
