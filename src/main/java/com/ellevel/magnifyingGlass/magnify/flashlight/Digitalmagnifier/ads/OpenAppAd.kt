/*
 * Shows an app open ad whenever the app process comes back to the foreground, unless the tracked
 * activity is StartScreen. The constructor registers the instance for two kinds of events.
 * Per-activity callbacks keep currentActivity pointing at the latest started or resumed activity.
 * Process lifecycle events trigger the show: a process ON_START posts showAdIfAvailable 300 ms
 * later, and that method shows the cached ad on currentActivity or, when it cannot, may call
 * fetchAd. The single cached appOpenAd is the shared state: fetchAd fills it asynchronously, and a
 * dismissal clears it and fetches the next one.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.StartScreen
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.app.MagnifyingApp
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.getRemoteConfig
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.appOpenId
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.showLog
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.Toaster

class OpenAppAd(private val globalClass: MagnifyingApp) :
    Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    companion object{
        var imagePickerInProgress = false
    }


    /**
     * Holds at most one loaded ad; null means nothing is ready, and that null check is all
     * isAdAvailable does.
     */
    private var appOpenAd: AppOpenAd? = null
    private var currentActivity: Activity? = null
    private var fullScreenContentCallback: FullScreenContentCallback? = null
    /**
     * Set only once the SDK reports the ad on screen and cleared on dismissal; while it is true,
     * showAdIfAvailable will not start a second show.
     */
    private var isShowingAd = false                   // show ad bool
    private var adVisible = false

    init {
        globalClass.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Loading is asynchronous: the ad lands in appOpenAd later through the callback, and a failure
     * is only logged, so the next attempt comes from showAdIfAvailable's else branch or from a
     * dismissal.
     */
    fun fetchAd() {

        showLog("fetchAd ${isAdAvailable()}")
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return
        }

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // Called when an app open ad has loaded.
                appOpenAd = ad
                showLog("onAdLoaded")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                showLog("onAdFailedToLoad ${loadAdError.message}")
            }
        }
        val request = getAdRequest()
        AppOpenAd.load(globalClass, globalClass.appOpenId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)
    }


    private fun showAdIfAvailable() {

        // All three conditions must hold: no app open ad already on screen, an ad cached, and no
        // interstitial flagged as showing in Interstitials, so this ad never opens over another
        // full-screen ad.
        if (!isShowingAd && isAdAvailable() && !Interstitials.isInterstitialShowing) {
            showLog("Will show ad.")

            fullScreenContentCallback =
                object : FullScreenContentCallback() {

                    // Dropping the shown ad and fetching at once keeps one fresh ad ready for the
                    // next return to the foreground.
                    override fun onAdDismissedFullScreenContent() {
                        appOpenAd = null
                        isShowingAd = false
                        adVisible = false
                        fetchAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        showLog("failed to show open ad ${adError.message}")
                    }

                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                    }
                }

            adVisible = true
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // If no activity has been started or resumed yet, currentActivity is null and nothing
            // is shown.
            currentActivity?.let {
                appOpenAd?.show(it)
            }
        } else {
            showLog("Can not show ad.")
            // A refetch from this path happens only when the remote config value equals 1; with
            // any other value no ad is requested here.
            if (getRemoteConfig().app_open_ad_id.value == 1) {
                fetchAd()
            }
        }
    }

    /** Creates and returns ad request  */
    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /** Check if ad exists and can be shown.  */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }


    /**
     * Reacts to events for the whole process from ProcessLifecycleOwner, not for single
     * activities, so moving between the app's own activities does not trigger a show.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            currentActivity?.let {
                // Because of the 300 ms post, showAdIfAvailable reads currentActivity as it stands
                // after the delay, not as it was when ON_START arrived.
                if (it !is StartScreen) {
                    (Looper.getMainLooper()?.let { it1 -> Handler(it1) } ?: Handler())
                            .postDelayed({ showAdIfAvailable() }, 300)
                }
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            Toaster.clearToaster()
        }
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
