/*
 * Fills a MainActivity's injected fields from four providers: first the three inherited fields
 * through BaseActivity_MembersInjector's static setters, then its own exitDialog. Each
 * injectMembers call asks every provider once, in declaration order. A new injected field added to
 * BaseActivity has to be set here as well as in BaseActivity_MembersInjector, since this class
 * does not call that injector's injectMembers.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.Interstitials;
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.SplashInterstitial;
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.dialogs.ExitDialog;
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
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Interstitials> interstitialsProvider;

  private final Provider<SplashInterstitial> splashInterstitialsProvider;

  private final Provider<PrefDbHelper> prefsProvider;

  // Supplies the ExitDialog; like the other providers it is held unresolved until injection.
  private final Provider<ExitDialog> exitDialogProvider;

  public MainActivity_MembersInjector(Provider<Interstitials> interstitialsProvider,
      Provider<SplashInterstitial> splashInterstitialsProvider,
      Provider<PrefDbHelper> prefsProvider, Provider<ExitDialog> exitDialogProvider) {
    this.interstitialsProvider = interstitialsProvider;
    this.splashInterstitialsProvider = splashInterstitialsProvider;
    this.prefsProvider = prefsProvider;
    this.exitDialogProvider = exitDialogProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Interstitials> interstitialsProvider,
      Provider<SplashInterstitial> splashInterstitialsProvider,
      Provider<PrefDbHelper> prefsProvider, Provider<ExitDialog> exitDialogProvider) {
    return new MainActivity_MembersInjector(interstitialsProvider, splashInterstitialsProvider, prefsProvider, exitDialogProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Inherited fields go through the shared setters, so each field is still written in only one
    // place.
    BaseActivity_MembersInjector.injectInterstitials(instance, interstitialsProvider.get());
    BaseActivity_MembersInjector.injectSplashInterstitials(instance, splashInterstitialsProvider.get());
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    injectExitDialog(instance, exitDialogProvider.get());
  }

  // Public and static so a caller can set exitDialog on an existing MainActivity without building
  // this injector; the value is assigned as given.
  public static void injectExitDialog(MainActivity instance, ExitDialog exitDialog) {
    instance.exitDialog = exitDialog;
  }
}
