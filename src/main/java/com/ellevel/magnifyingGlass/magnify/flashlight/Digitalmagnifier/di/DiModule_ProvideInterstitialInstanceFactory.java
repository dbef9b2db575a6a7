/*
 * Hands out an Interstitials from DiModule.INSTANCE through one shared factory object that holds
 * no state. get() and the static provide method both go straight to the module and reject a null
 * result.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.di;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.Interstitials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiModule_ProvideInterstitialInstanceFactory implements Factory<Interstitials> {
  @Override
  public Interstitials get() {
    return provideInterstitialInstance();
  }

  public static DiModule_ProvideInterstitialInstanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interstitials provideInterstitialInstance() {
    return Preconditions.checkNotNullFromProvides(DiModule.INSTANCE.provideInterstitialInstance());
  }

  /**
   * The holder class delays creating the shared factory until create() first touches it. JVM class
   * initialization makes sure that creation happens only once across threads.
   */
  private static final class InstanceHolder {
    private static final DiModule_ProvideInterstitialInstanceFactory INSTANCE = new DiModule_ProvideInterstitialInstanceFactory();
  }
}
