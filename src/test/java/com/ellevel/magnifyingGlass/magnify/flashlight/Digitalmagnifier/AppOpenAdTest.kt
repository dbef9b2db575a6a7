/*
 * Checks three things. The app-open ad shows once over the splash. It does not show again when the
 * splash comes back to the foreground. It does show when the home screen returns from the
 * background. The ad fetch is started directly on the application's appOpenAd before the splash is
 * built.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.view.View
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.AdsTest.Companion.shownAds
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.Host.idleFor
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.app.MagnifyingApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    @Test
    fun splashAppOpenGoesOnAndAppOpenShowsOnReturnToTheForegroundButNotOverTheSplash() {
        Host.setUp()
        (RuntimeEnvironment.getApplication() as MagnifyingApp).appOpenAd!!.fetchAd()
        val splash = Robolectric.buildActivity(StartScreen::class.java).setup()
        idleFor(1000)
        // The splash app-open ad has shown and closed, and the splash went on before its timer.
        assertEquals(1, shownAds())
        assertEquals(View.VISIBLE, splash.get().findViewById<View>(R.id.getStartedBtn).visibility)
        splash.pause().stop()
        idleFor(1000)
        // The count after the splash's round trip is the baseline, so only the home screen's
        // return may add one to it.
        val before = shownAds()
        splash.restart().resume()
        idleFor(400)
        assertEquals(before, shownAds())
        splash.pause().stop().destroy()

        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleFor(1000)
        home.pause().stop()
        idleFor(1000)
        home.restart().resume()
        idleFor(400)
        assertEquals(before + 1, shownAds())
    }

}
