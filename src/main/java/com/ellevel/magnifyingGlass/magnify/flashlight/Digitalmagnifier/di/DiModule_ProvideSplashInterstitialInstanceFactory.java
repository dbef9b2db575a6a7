/*
 * Returns whatever DiModule.INSTANCE.provideSplashInterstitialInstance yields, using a single
 * stateless factory shared through a lazily loaded holder class. It needs no dependencies, so
 * create() takes no arguments.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.di;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.SplashInterstitial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiModule_ProvideSplashInterstitialInstanceFactory implements Factory<SplashInterstitial> {
  @Override
  public SplashInterstitial get() {
    return provideSplashInterstitialInstance();
  }

  public static DiModule_ProvideSplashInterstitialInstanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SplashInterstitial provideSplashInterstitialInstance() {
    // A null from the module raises an exception here instead of being passed on.
    return Preconditions.checkNotNullFromProvides(DiModule.INSTANCE.provideSplashInterstitialInstance());
  }

  private static final class InstanceHolder {
    private static final DiModule_ProvideSplashInterstitialInstanceFactory INSTANCE = new DiModule_ProvideSplashInterstitialInstanceFactory();
  }
}
