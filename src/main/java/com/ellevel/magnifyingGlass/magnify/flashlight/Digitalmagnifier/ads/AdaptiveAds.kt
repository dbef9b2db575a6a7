package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads

import android.content.Context
import com.google.android.gms.ads.AdSize

/**
 * The anchored adaptive banner size for the full width of the window.
 */
class AdaptiveAds(private val context: Context) {
    val newAdsSize: AdSize
        get() {
            val metrics = context.resources.displayMetrics
            val widthDp = (metrics.widthPixels / metrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp)
        }
}
