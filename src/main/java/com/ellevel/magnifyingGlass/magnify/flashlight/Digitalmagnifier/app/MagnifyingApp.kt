/*
 * Application class that starts Hilt injection and, on start, creates the app-open ad holder.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.app

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.OpenAppAd

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MagnifyingApp : Hilt_MagnifyingApp() {
    var appOpenAd : OpenAppAd?=null
    override fun onCreate() {
        super.onCreate()

        // Created after super.onCreate, so Hilt's injection has already run.
        appOpenAd=OpenAppAd(this)
    }
}
