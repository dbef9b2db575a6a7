/*
 * Loads and shows a full-screen interstitial for the splash flow and reports the outcome through
 * callbacks. loadSplashInterstitialAd requests the ad and retries on failure. Once the ad loads,
 * it attaches callbacks that keep the shared isInterstitialShowing flag current. On dismissal
 * those callbacks also run onAdClosed, start the ad timer and call MyConstants.set30Sec(false).
 * showSplashInterstitialAd stores the closing callback that the dismissal handler reads at the
 * time it fires.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.getRemoteConfig
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.MyConstants
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.splashInterstitialId
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.isInternetOn
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.startAdTimer

class SplashInterstitial {
    companion object {
        /**
         * Set while the splash interstitial is on screen and cleared on dismissal or on a failed
         * show; it lives in the companion, so every instance shares it.
         */
        var isInterstitialShowing = false
    }

    /**
     * Counts failed loads for this instance; nothing in this class resets it.
     */
    private var adCounterFailed = 0

    /**
     * Only a successful load sets it; callers can read it but not replace it.
     */
    var mInterstitialAd: InterstitialAd? = null
        private set
    var onAdClosed: (() -> Unit)? = null
    val TAG: String = "TESTING"

    fun loadSplashInterstitialAd(c: Context, onAdLoaded: ((Boolean) -> Unit)?) {

        val adRequest = AdRequest.Builder()
        InterstitialAd.load(
            c, c.splashInterstitialId, adRequest.build(),
            object : InterstitialAdLoadCallback() {
                // Trace: the first and second failures find the counter at 0 and 1 and retry, the
                // third finds 2 and stops, so at most three loads run. Retries pass an empty
                // lambda, so only the first failure reaches the caller's onAdLoaded with false. If
                // a retry succeeds, its dismissal also invokes that empty lambda.
                override fun onAdFailedToLoad(ad: LoadAdError) {
                    Log.d(TAG, "Splash_onAdFailedToLoad: ")
                    // retry at most twice
                    if (adCounterFailed < 2)
                        loadSplashInterstitialAd(c, {})

                    onAdLoaded?.invoke(false)
                    adCounterFailed += 1
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(TAG, "onAdLoaded:Splash_InterstitialAd ")
                    mInterstitialAd = ad

                    mInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                Log.d(TAG, "Splash_onAdDismissedFullScreenContent: ")
                                onAdClosed?.invoke()
                                c.startAdTimer()
                                MyConstants.set30Sec(false)
                                isInterstitialShowing = false
                                // The caller's onAdLoaded receives true here, on dismissal, not
                                // when the ad finished loading.
                                onAdLoaded?.invoke(true)
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                Log.d(
                                    TAG,
                                    "Splash_onAdFailedToShowFullScreenContent: $adError "
                                )
                                // A failed show still runs onAdClosed, so the caller's flow goes
                                // on, but unlike a dismissal it starts no ad timer and leaves the
                                // 30-second flag untouched.
                                onAdClosed?.invoke()
                                isInterstitialShowing = false
                                // error occurred while showing ad
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                Log.d(TAG, "Splash_onAdShowedFullScreenContent: ")
                                isInterstitialShowing = true
                                // update flag for showing ad to true
                            }
                        }
                }
            }
        )
    }


    /**
     * onClosed is stored before any check, so both the early exit and the dismissal handler
     * attached at load call the callback passed here.
     */
    fun showSplashInterstitialAd(activity: Activity, onClosed: (() -> Unit)? = null) {
        onAdClosed = onClosed
        // A destroyed activity cannot host the ad, so the caller is continued at once.
        if (activity.isDestroyed) {
            onAdClosed?.invoke()
            return
        }

        if (mInterstitialAd != null) {
            mInterstitialAd?.show(activity)
        } else {
            // With no loaded ad, onAdClosed runs only when the device is online and the remote
            // config value equals 1; offline, or with any other value, no callback fires from
            // here.
            if (activity.isInternetOn) {
                if (getRemoteConfig().interstitial_ad_id.value == 1) {
                    onAdClosed?.invoke()
                }
            }
        }

    }
}
