/*
 * Fills the interstitials, splashInterstitials and prefs fields of a BaseActivity from three
 * providers kept since construction. injectMembers asks each provider once per call, in that fixed
 * order, and passes each result to a static setter. The setters are public so that
 * MainActivity_MembersInjector and SavedFilesActivity_MembersInjector can reuse them for the
 * inherited fields without holding a BaseActivity injector of their own.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.Interstitials;
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.SplashInterstitial;
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.PrefDbHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  // Providers are only stored here; nothing is fetched from them until injectMembers runs.
  private final Provider<Interstitials> interstitialsProvider;

  private final Provider<SplashInterstitial> splashInterstitialsProvider;

  private final Provider<PrefDbHelper> prefsProvider;

  public BaseActivity_MembersInjector(Provider<Interstitials> interstitialsProvider,
      Provider<SplashInterstitial> splashInterstitialsProvider,
      Provider<PrefDbHelper> prefsProvider) {
    this.interstitialsProvider = interstitialsProvider;
    this.splashInterstitialsProvider = splashInterstitialsProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Interstitials> interstitialsProvider,
      Provider<SplashInterstitial> splashInterstitialsProvider,
      Provider<PrefDbHelper> prefsProvider) {
    return new BaseActivity_MembersInjector(interstitialsProvider, splashInterstitialsProvider, prefsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each get() happens at injection time, so a provider that returns a new object per call gives
    // every activity its own instance.
    injectInterstitials(instance, interstitialsProvider.get());
    injectSplashInterstitials(instance, splashInterstitialsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  // Writes straight to the field, so that field must stay visible from this package; a null
  // argument is stored as given.
  public static void injectInterstitials(BaseActivity instance, Interstitials interstitials) {
    instance.interstitials = interstitials;
  }

  public static void injectSplashInterstitials(BaseActivity instance,
      SplashInterstitial splashInterstitials) {
    instance.splashInterstitials = splashInterstitials;
  }

  public static void injectPrefs(BaseActivity instance, PrefDbHelper prefs) {
    instance.prefs = prefs;
  }
}
