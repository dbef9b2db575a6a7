/*
 * Fills a SavedFilesActivity's injected fields from four providers: first the three inherited
 * fields through BaseActivity_MembersInjector's static setters, then its own adapter. Each
 * injectMembers call asks every provider once, in declaration order. A new injected field added to
 * BaseActivity has to be set here as well as in BaseActivity_MembersInjector, since this class
 * does not call that injector's injectMembers.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.adapters.SavedFilesAdapter;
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
public final class SavedFilesActivity_MembersInjector implements MembersInjector<SavedFilesActivity> {
  private final Provider<Interstitials> interstitialsProvider;

  private final Provider<SplashInterstitial> splashInterstitialsProvider;

  private final Provider<PrefDbHelper> prefsProvider;

  // Supplies the SavedFilesAdapter; like the other providers it is held unresolved until
  // injection.
  private final Provider<SavedFilesAdapter> adapterProvider;

  public SavedFilesActivity_MembersInjector(Provider<Interstitials> interstitialsProvider,
      Provider<SplashInterstitial> splashInterstitialsProvider,
      Provider<PrefDbHelper> prefsProvider, Provider<SavedFilesAdapter> adapterProvider) {
    this.interstitialsProvider = interstitialsProvider;
    this.splashInterstitialsProvider = splashInterstitialsProvider;
    this.prefsProvider = prefsProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SavedFilesActivity> create(
      Provider<Interstitials> interstitialsProvider,
      Provider<SplashInterstitial> splashInterstitialsProvider,
      Provider<PrefDbHelper> prefsProvider, Provider<SavedFilesAdapter> adapterProvider) {
    return new SavedFilesActivity_MembersInjector(interstitialsProvider, splashInterstitialsProvider, prefsProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SavedFilesActivity instance) {
    // Inherited fields go through the shared setters, so each field is still written in only one
    // place.
    BaseActivity_MembersInjector.injectInterstitials(instance, interstitialsProvider.get());
    BaseActivity_MembersInjector.injectSplashInterstitials(instance, splashInterstitialsProvider.get());
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    // The adapter is set last, after the base fields are already in place on the instance.
    injectAdapter(instance, adapterProvider.get());
  }

  // Public and static so a caller can set adapter on an existing SavedFilesActivity without
  // building this injector; the value is assigned as given.
  public static void injectAdapter(SavedFilesActivity instance, SavedFilesAdapter adapter) {
    instance.adapter = adapter;
  }
}
