/*
 * Robolectric tests of ad placement. When ads fill, the home screen's native ad and the
 * magnifier's banner land in their containers. When nothing fills, those containers hide and
 * navigation still proceeds without any full-screen ad. Each test starts from Host.setUp, which
 * resets the process-wide ad state.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.Host.idleFor
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.RemoteAdDetails
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.RemoteAdSettings
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.RemoteConfigData
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun setUp() = Host.setUp()

    companion object {
        // Counts shown dialogs whose content view's first child is a TextView reading "Test Ad".
        // These tests treat that as a shown full-screen ad, and AppOpenAdTest reuses the count.
        fun shownAds() = ShadowDialog.getShownDialogs().count {
            (it.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as? TextView)?.text == "Test Ad"
        }
    }

    @Test
    fun nativeAdsAndBannersFillTheirContainers() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFor(100)
        val ad = home.findViewById<FrameLayout>(R.id.cvAd).getChildAt(0) as NativeAdView
        assertEquals("Test Ad", ad.findViewById<TextView>(R.id.ad_headline).text)

        // Sets the image magnifier's native ad details to RemoteAdDetails(0) before the magnifier
        // is built. The assertions then expect a banner in layoutFrame and nothing in the small
        // native container.
        RemoteConfigData.remoteAdSettings = RemoteAdSettings(image_magnifier_native = RemoteAdDetails(0))
        val magnifier = Robolectric.buildActivity(MagnifierActivity::class.java).setup().get()
        idleFor(100)
        val banner = magnifier.findViewById<FrameLayout>(R.id.layoutFrame).getChildAt(0) as AdView
        assertEquals(1, banner.childCount)
        assertEquals(0, magnifier.findViewById<FrameLayout>(R.id.cvAdContainerSmall).childCount)
    }

    @Test
    fun withNoFillTheContainersHideAndEveryFlowGoesOn() {
        // Asks for no fill through the gms.ads.noFill property, which Host.setUp clears before the
        // next test.
        System.setProperty("gms.ads.noFill", "true")
        val splash = Robolectric.buildActivity(StartScreen::class.java).setup().get()
        // Runs just over 10 s of main-looper time so the splash's timed steps have run before its
        // Get Started button is clicked.
        idleFor(10100)
        splash.findViewById<View>(R.id.getStartedBtn).performClick()
        assertEquals(PermissionsActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFor(100)
        assertEquals(View.GONE, home.findViewById<View>(R.id.cvAd).visibility)
        home.findViewById<View>(R.id.llFlashLight).performClick()
        assertEquals(FlashLightActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // No full-screen ad dialog was shown at any point on the way to the flashlight screen.
        assertTrue(shownAds() == 0)
    }
}
