/*
 * A base activity that screens extend to share ad display, toolbar and menu setup, connectivity
 * callbacks and a short click lock. Hilt injects the preference helper and the two interstitial
 * holders into lateinit fields. The native ad methods keep the loaded ad in a field, so repeat
 * calls on the same activity instance don't load it again. The interstitial helpers either pass
 * onClosed to an ad holder or call it directly, so callers can put their next step in it. The
 * options menu stores its items in protected fields for subclasses, and onDestroy unregisters any
 * receiver made by setNetworkReceiver.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.AdaptiveAds
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.Interstitials
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.NativeAds
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.SplashInterstitial
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.MyConstants
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.PrefDbHelper
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.gone
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.isInternetOn
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {

    companion object {
        /**
         * Lives in the companion object, so the count is shared by every activity instance;
         * showCounterInterstitial increments it and resets it at 2.
         */
        var adCounter = 0
    }

    protected var shareItem: MenuItem? = null
    protected var rateUsItem: MenuItem? = null
    protected var doneItem: MenuItem? = null
    protected var clearListItem: MenuItem? = null
    protected var privacyPolicyItem: MenuItem? = null
    private var nativeAd: NativeAd? = null
    private var nativeAdSmall: NativeAd? = null

    /**
     * Set false by delayClickable and back to true one second later.
     */
    protected var clickable = true

    /**
     * Records which native method ran last: true after showNativeAdLarge, false after
     * showNativeAdSmall.
     */
    private var isNativeLargeActive = true
    private var networkReceiver: InternetReceiver? = null

    @Inject
    protected lateinit var prefs: PrefDbHelper

    @Inject
    protected lateinit var interstitials: Interstitials

    @Inject
    protected lateinit var splashInterstitials: SplashInterstitial


    /**
     * Sets the default toolbar and enable default title settings
     * Passing true will show the default name. pass false to hide the default toolbar title
     * and then use a custom title in layout
     */
    fun setSupportActionBar(toolbar: Toolbar?, showDefaultTitle: Boolean = true) {
        super.setSupportActionBar(toolbar)
        // The safe call skips the title setting when no action bar exists.
        supportActionBar?.setDisplayShowTitleEnabled(showDefaultTitle)
    }

    protected fun setNetworkReceiver(onNetworkChanged: () -> Unit) {
        // Kept in a field so onDestroy can unregister it.
        networkReceiver = InternetReceiver(onNetworkChanged)
        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    inner class InternetReceiver(private val onNetworkChanged: () -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The intent is ignored, so the callback has to read the connection state itself.
            onNetworkChanged()
        }
    }

    protected fun showNativeAdLarge(container: FrameLayout, adId: String) {
        isNativeLargeActive = true
        container.show()
        // When offline, the container stays visible only if an ad was already loaded; otherwise it
        // is hidden, and no load is attempted.
        if (!isInternetOn) {
            if (nativeAd === null) {
                container.gone()
            }
            return
        }


        // Loads only while no ad is cached; the callback stores the result, which stops later
        // calls from loading again.
        if (nativeAd === null) {
            NativeAds.loadNativeAd(
                this,
                container,
                R.layout.layout_native_ad_small,
                R.layout.layout_native_ad_small_shimmer,
                adId
            ) {
                nativeAd = it
            }
        }
    }

    protected fun loadBanner(context: Context, adId: String, frame: FrameLayout) {
        // An UnsupportedOperationException anywhere in this setup is caught and ignored, which can
        // leave the frame empty or holding an unloaded AdView.
        try {
            // The banner size comes from AdaptiveAds.newAdsSize rather than a fixed size.
            val ads = AdaptiveAds(context)
            val adView = AdView(context)
            adView.setAdSize(ads.newAdsSize)
            adView.adUnitId = adId
            frame.addView(adView)
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e("TAG", "onAdLoaded: banner loaded ")
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    Log.e("TAG", "onAdFailedToLoad:fail ")

                }

            }
        } catch (e: UnsupportedOperationException) {
        }

    }

    protected fun showNativeAdSmall(container: FrameLayout, adId: String) {
        // Same flow as showNativeAdLarge, but it uses its own cached ad field and flag value.
        isNativeLargeActive = false
        container.show()

        if (!isInternetOn) {
            if (nativeAdSmall === null) {
                container.gone()
            }
            return
        }


        if (nativeAdSmall === null) {
            NativeAds.loadNativeAd(
                this,
                container,
                R.layout.layout_native_ad_small,
                R.layout.layout_native_ad_small_shimmer,
                adId
            ) {
                nativeAdSmall = it
            }
        }
    }

    protected fun showInterstitial(
        onClosed: (() -> Unit)? = null
    ) {
        // When MyConstants.is30Sec() returns false, or no ad is loaded, onClosed runs right away
        // so the caller's next step still happens.
        if (MyConstants.is30Sec()) {
            if (interstitials.mInterstitialAd != null) {
                interstitials.showInterstitialAd(this, onClosed)
            } else {
                if (onClosed != null) {
                    onClosed()
                }
            }

        } else {
            if (onClosed != null) {
                onClosed()
            }
        }
    }

    protected fun showSplashInterstitial(onClosed: (() -> Unit)? = null) {
        // Unlike showInterstitial, there is no is30Sec check here; the only condition is a loaded
        // splash ad.
        if (splashInterstitials.mInterstitialAd != null) {
            splashInterstitials.showSplashInterstitialAd(this, onClosed)
        } else {
            if (onClosed != null) {
                onClosed()
            }
        }

    }

    protected fun showCounterInterstitial(
        onClosed: (() -> Unit)? = null
    ) {
        // Example: the counter starts at 0. The first call makes it 1 and runs onClosed directly.
        // The second call makes it 2, resets it to 0 and goes through showInterstitial, which
        // still applies its own checks.
        adCounter++
        if (adCounter == 2) {
            adCounter = 0
            showInterstitial(onClosed)
        } else {
            if (onClosed != null) {
                onClosed()
            }
        }

    }

    protected fun delayClickable() {
        // Posts to the main looper, so the reset runs on the UI thread. Calling again within the
        // second queues another reset, and the first reset to run turns clicks back on.
        Looper.getMainLooper()?.let {
            clickable = false
            Handler(it).postDelayed({
                clickable = true
            }, 1000)
        }
    }

    // Menu Code

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // inflater to inflate menu
        menuInflater.inflate(R.menu.main_menu, menu)

        // findItem returns null for ids that are not in the inflated menu, which is why these
        // fields are nullable.
        clearListItem = menu.findItem(R.id.action_clear_list)
        shareItem = menu.findItem(R.id.action_share)
        rateUsItem = menu.findItem(R.id.action_rate_us)
        doneItem = menu.findItem(R.id.action_done)
        privacyPolicyItem = menu.findItem(R.id.action_privacy_policy)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled by showNavigationUp acts as back. The call still falls through to
        // super, and super's result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }


        return super.onOptionsItemSelected(item)
    }

    protected fun showNavigationUp() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onDestroy() {
        // Null when setNetworkReceiver was never called, so nothing is unregistered.
        networkReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }


}
