/*
 * Tests `RemoteConfigData.loadRemoteConfig` with templates served through `Host.remoteTemplate`.
 * After loading, the listener receives the same object that `getRemoteConfig()` returns. In that
 * object a value of 0 turns an ad off, and keys left out of the template read 1. When no template
 * is served, the fetch fails: the settings already in place are kept and the listener still gets
 * them.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.app.Activity
import android.widget.FrameLayout
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.Host.idleFor
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.RemoteAdDetails
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.RemoteAdSettings
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.RemoteConfigData
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.getRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteSettingsTest {
    /**
     * A bare Activity is enough as the context the loader needs.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        Host.setUp()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun flagsOfZeroTurnThoseAdsOffAndAbsentKeysStayOne() {
        // `banner_live_magnifier` is present with no value, and the test expects 0 for it.
        // `interstitial_ad_id` and `view_image_native` are absent and are expected to read 1.
        Host.remoteTemplate("""{"home_native":{"value":0},"splash_native":{"value":0},"banner_live_magnifier":{}}""")
        var heard: RemoteAdSettings? = null
        RemoteConfigData.loadRemoteConfig(activity) { heard = it }
        idleFor(10)
        // `assertSame` checks identity: the listener and `getRemoteConfig()` share one object, not
        // equal copies.
        assertSame(getRemoteConfig(), heard)
        assertEquals(0, getRemoteConfig().home_native.value)
        assertEquals(0, getRemoteConfig().splash_native.value)
        assertEquals(0, getRemoteConfig().banner_live_magnifier.value)
        assertEquals(1, getRemoteConfig().interstitial_ad_id.value)
        assertEquals(1, getRemoteConfig().view_image_native.value)

        // With `home_native` at 0, the home screen's `cvAd` frame is expected to stay empty after
        // 100 of idling.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFor(100)
        assertEquals(0, home.findViewById<FrameLayout>(R.id.cvAd).childCount)
    }

    @Test
    fun aFailedFetchKeepsTheSettingsAndStillCallsTheListener() {
        // No template is set in this test, so the fetch fails. The settings are preset to a known
        // object, so the test can check that exactly this object survives.
        val current = RemoteAdSettings(splash_native = RemoteAdDetails(0))
        RemoteConfigData.remoteAdSettings = current
        var heard: RemoteAdSettings? = null
        RemoteConfigData.loadRemoteConfig(activity) { heard = it }
        idleFor(10)
        assertSame(current, heard)
        assertSame(current, getRemoteConfig())
    }
}
