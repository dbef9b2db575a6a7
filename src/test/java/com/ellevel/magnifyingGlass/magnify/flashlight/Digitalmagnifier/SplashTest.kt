/*
 * Tests the start screen's timeline, online and offline. Online, the served template sets
 * `splash_app_open_ad_id` to 0. At 3000 ms the progress bar reads 14 and Get Started is hidden; by
 * 10100 ms it is visible. Tapping it shows an ad dialog and only afterwards starts
 * `PermissionsActivity`. Offline, the ad card is hidden and Get Started appears between 3400 and
 * 3600 ms. `adText` finds the first text in a view tree.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.view.View
import android.widget.ProgressBar
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.Host.idleFor
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.getRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun onlineSplashLoadsSettingsRunsTheTimerAndGoesThroughTheSplashInterstitial() {
        Host.setUp()
        Host.remoteTemplate("""{"splash_app_open_ad_id":{"value":0}}""")
        val activity = Robolectric.buildActivity(StartScreen::class.java).setup().get()
        val getStarted = activity.findViewById<View>(R.id.getStartedBtn)
        // `getStartedBtn` is looked up once and read later, because its visibility is what changes
        // over time.
        idleFor(3000)
        assertEquals(0, getRemoteConfig().splash_app_open_ad_id.value)
        assertEquals(14, activity.findViewById<ProgressBar>(R.id.progressbar).progress)
        assertEquals(View.GONE, getStarted.visibility)
        // 3000 + 7100 = 10100 ms in total before Get Started must show.
        idleFor(7100)
        assertEquals(View.VISIBLE, getStarted.visibility)

        getStarted.performClick()
        // The tap first shows a dialog whose first text reads "Test Ad". No activity has started
        // yet; it starts within the next 100 ms.
        assertEquals("Test Ad", adText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content)))
        assertNull(shadowOf(activity).nextStartedActivity)
        idleFor(100)
        assertEquals(PermissionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun offlineSplashHidesTheAdCardAndShowsGetStartedAfterThreeAndAHalfSeconds() {
        Host.setUp(online = false)
        val activity = Robolectric.buildActivity(StartScreen::class.java).setup().get()
        val getStarted = activity.findViewById<View>(R.id.getStartedBtn)
        // Hidden at 3400 ms and visible at 3600 ms, which puts the reveal in between.
        idleFor(3400)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cvAd).visibility)
        assertEquals(View.GONE, getStarted.visibility)
        idleFor(200)
        assertEquals(View.VISIBLE, getStarted.visibility)
        getStarted.performClick()
        idleFor(100)
        // Offline, the tap leads to the start screen finishing.
        assertTrue(activity.isFinishing)
    }

    /**
     * Depth-first search that returns the first TextView text in child order, or null if the tree
     * holds none.
     */
    private fun adText(view: View): CharSequence? = when (view) {
        is android.widget.TextView -> view.text
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { adText(view.getChildAt(it)) }
        else -> null
    }
}
