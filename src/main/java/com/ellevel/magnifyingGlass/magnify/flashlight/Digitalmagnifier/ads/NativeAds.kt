/*
 * Loads and displays native ads inside a caller-supplied FrameLayout. loadNativeAd() either reuses
 * an ad the caller kept or shows a placeholder and starts a load, and showAd() inflates the ad
 * layout, binds the ad's text fields and replaces the container's content. The caller keeps the ad
 * passed to onLoaded and hands it back as nativeAd to avoid loading again.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.gone
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.show
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Fills a container with a native ad: the shimmer layout while loading, then the ad layout filled
 * from the loaded ad. A given ad is shown again without a new load; a failed load hides the
 * container.
 */
object NativeAds {

    fun loadNativeAd(
        activity: Activity,
        container: FrameLayout,
        adLayout: Int,
        shimmerLayout: Int,
        adId: String,
        nativeAd: NativeAd? = null,
        onLoaded: (NativeAd) -> Unit
    ) {
        // A kept ad is shown directly, and onLoaded is not called again.
        if (nativeAd != null) {
            showAd(activity, container, adLayout, nativeAd)
            return
        }
        container.removeAllViews()
        container.addView(activity.layoutInflater.inflate(shimmerLayout, container, false))
        container.show()
        AdLoader.Builder(activity, adId)
            .forNativeAd { ad ->
                if (activity.isDestroyed) {
                    ad.destroy()
                    return@forNativeAd
                }
                showAd(activity, container, adLayout, ad)
                onLoaded(ad)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    container.removeAllViews()
                    container.gone()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun showAd(activity: Activity, container: FrameLayout, adLayout: Int, ad: NativeAd) {
        // The root of adLayout must be a NativeAdView, or this cast throws.
        val adView = activity.layoutInflater.inflate(adLayout, container, false) as NativeAdView
        adView.headlineView = adView.findViewById<TextView>(R.id.ad_headline).apply { text = ad.headline }
        adView.bodyView = adView.findViewById<TextView>(R.id.ad_body).apply { text = ad.body }
        adView.callToActionView = adView.findViewById<Button>(R.id.ad_call_to_action).apply { text = ad.callToAction }
        // The icon view is registered with the ad view but no image is set on it here.
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.setNativeAd(ad)
        // Clears the shimmer or any earlier ad before adding the new one.
        container.removeAllViews()
        container.addView(adView)
        container.show()
    }
}
