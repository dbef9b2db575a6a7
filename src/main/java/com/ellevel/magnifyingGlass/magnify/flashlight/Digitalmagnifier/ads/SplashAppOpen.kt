/*
 * Loads a splash-specific app open ad and shows it on StartScreen as soon as it arrives, with a
 * loading dialog covering the wait. fetchAd is the entry point. Its load callback reports success
 * or failure to the caller and, on success, shows the dialog and calls showAdIfAvailable 700 ms
 * later on the main thread. Dismissing the ad clears it, closes the dialog and runs the caller's
 * onAdDismiss.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.StartScreen

class SplashAppOpen(private var context: Context, activity: StartScreen) {

    /**
     * Nullable copy of the constructor argument; every use goes through a safe call.
     */
    private var activity: StartScreen? = activity
    private var appOpenAd: AppOpenAd? = null
    /**
     * Assigned in fetchAd right before AppOpenAd.load, so each load gets a callback built around
     * that call's own lambdas.
     */
    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback
    private var adsLoadingDialog: AdsLoadingDialog? = null
    val TAG = "MyAdsLog"

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    private fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    fun showAdIfAvailable(onAdDismiss: (() -> Unit)?) {
        // Only show ad if an ad is available.
        if (isAdAvailable()) {
            Log.d(TAG, "showAdIfAvailable: ")
            appOpenAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    // A failed show only closes the dialog; onAdDismiss is not run on this path,
                    // so the caller hears nothing beyond the earlier onAdLoaded(true).
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.d(TAG, "onAdFailedToShowFullScreenContent: ")
                        adsLoadingDialog?.dismiss()
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d(TAG, "onAdShowedFullScreenContent: ")
                    }

                    override fun onAdDismissedFullScreenContent() {
                        Log.d(TAG, "onAdDismissedFullScreenContent: ")
                        appOpenAd = null
                        adsLoadingDialog?.dismiss()
                        onAdDismiss?.let { it() }
                    }
                }
            activity?.let {
                appOpenAd?.show(it)
            }
        } else {
            Log.d(TAG, "showAdIfAvailable:app open is null")
        }
    }

    fun fetchAd(onAdDismiss: (() -> Unit)?, onAdLoaded: ((Boolean) -> Unit)?) {


        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // Called when an app open ad has loaded.
                appOpenAd = ad
                // The caller learns of success before the ad is shown; the show itself follows
                // after the 700 ms delay below.
                onAdLoaded?.invoke(true)
                showLoading()
                Log.d(TAG, "onAdLoaded: ")
                Handler(Looper.getMainLooper()).postDelayed({
                    showAdIfAvailable {
                        onAdDismiss?.invoke()
                    }
                }, 700)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // On failure no dialog appears, nothing is shown, and onAdDismiss is never called.
                onAdLoaded?.invoke(false)
                Log.d(TAG, "onAdFailedToLoad: ")
            }
        }
        val request = getAdRequest()
        AppOpenAd.load(
            context, context.resources.getString(R.string.splash_app_open_ad_id),
            request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
        )

    }

    /**
     * Skipped when the activity is finishing; each call creates a new dialog and replaces the
     * stored reference.
     */
    private fun showLoading() {
        activity?.let {
            if (!it.isFinishing) {
                adsLoadingDialog = AdsLoadingDialog(it)
                adsLoadingDialog?.show()
            }
        }
    }
}
