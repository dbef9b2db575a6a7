/*
 * Loads and shows a Google Mobile Ads interstitial, holding the loaded ad in mInterstitialAd until
 * it is dismissed. loadInterstitialAd must succeed before showInterstitialAd can display anything;
 * otherwise showing only runs the close callback. After a dismissal the ad is cleared, the ad
 * timer restarts and a fresh load begins. The companion flag is shared by every instance and
 * records whether an ad is on screen.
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
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.MyConstants
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.interstitialId
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.startAdTimer

class Interstitials {
    companion object{
        /**
         * Set true when an ad appears, and false again when it is dismissed or fails to show.
         */
        var isInterstitialShowing = false
    }
    /**
     * Counts failed loads for this instance and is never reset here, so automatic retries stop
     * after three failures.
     */
    private var adCounterFailed=0
    var mInterstitialAd: InterstitialAd? = null
        private set
    var onAdClosed: (() -> Unit)? = null
    val TAG : String = "TESTING"
    fun loadInterstitialAd(
        c: Context,
        onAdLoaded: ((Boolean) -> Unit)?
    ) {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            c,
            c.interstitialId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, "onAdFailedToLoad: ")
                    // Retry while fewer than three loads have failed
                    if (adCounterFailed<3){
                        // The check runs before the increment, so failures seen with the counter
                        // at 0, 1 and 2 each retry, giving at most three retries. Retries pass an
                        // empty callback, so only the original caller hears false.
                        loadInterstitialAd(c){}
                    }
                    onAdLoaded?.invoke(false)
                    adCounterFailed++
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "onAdLoaded:InterstitialAd ")
                    mInterstitialAd = interstitialAd
                    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            Log.d(TAG, "onAdDismissedFullScreenContent: ")
                            // A shown ad cannot be shown again; the preload below replaces it.
                            mInterstitialAd = null
                            // The caller's close action runs before the timer restarts and the
                            // flags reset.
                            onAdClosed?.invoke()
                            c.startAdTimer()
                            MyConstants.set30Sec(false)
                            isInterstitialShowing = false
                            loadInterstitialAd(c){}
                            // The load caller's callback gets true only here, after the ad was
                            // shown and dismissed, not when loading finished.
                            onAdLoaded?.invoke(true)
                        }

                        // The ad stays in mInterstitialAd, so a later showInterstitialAd call
                        // tries the same ad again.
                        override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                            super.onAdFailedToShowFullScreenContent(p0)
                            Log.d(TAG, "onAdFailedToShowFullScreenContent: $p0 ")
                            onAdClosed?.invoke()
                            isInterstitialShowing = false
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            Log.d(TAG, "onAdShowedFullScreenContent: ")
                            isInterstitialShowing = true
                        }
                    }
                }
            })
    }

    fun showInterstitialAd(
        activity: Activity,
        onClosed: (() -> Unit)? = null,
    ) {
        // Stored before the checks so the full-screen callbacks can run it later, when the ad
        // closes or fails to show.
        onAdClosed = onClosed
        // A destroyed activity cannot host the ad, so the caller continues at once.
        if (activity.isDestroyed) {
            onAdClosed?.invoke()
            return
        }
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(activity)
        } else {
            // With no loaded ad, the caller continues immediately instead of waiting for a close
            // event.
            onAdClosed?.invoke()
        }
    }

}
