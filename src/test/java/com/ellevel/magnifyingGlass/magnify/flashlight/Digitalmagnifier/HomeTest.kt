/*
 * Robolectric tests of the home screen. They cover entries reached through the 30-second
 * interstitial gate and the share, privacy policy and rate-us menu items. They also cover how the
 * rate-us dialog routes each rating, and a back press that asks for a rating until one is stored
 * and then asks to exit. Before each test, setUp resets process state through Host.setUp and
 * builds a fresh MainActivity.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.app.Dialog
import android.content.Intent
import android.widget.Button
import android.widget.RatingBar
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.Host.idleFor
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.PrefDbHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Host.setUp()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idles 100 ms so work posted during creation runs before the test taps anything.
        idleFor(100)
    }

    private fun tap(id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
    }

    /**
     * Robolectric's nextStartedActivity removes the start it returns, so each call yields the next
     * pending start, or null when none is left.
     */
    private fun started(): String? = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun entriesOpenTheirScreensThroughTheThirtySecondGate() {
        // No interstitial was held yet, so the gate opens and the first entry shows one.
        tap(R.id.llFlashLight)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // While the ad dialog shows, no screen has started yet. The start arrives 100 ms later,
        // once the ad has closed.
        assertNull(started())
        idleFor(100)
        assertEquals(FlashLightActivity::class.java.name, started())

        // Within 30 s of that ad, entries open directly.
        idleFor(1000)
        tap(R.id.llLiveMagnifier)
        assertEquals(LiveMagnifierActivity::class.java.name, started())

        // Once 30 s have passed, the next entry goes through an ad again.
        idleFor(30000)
        // The 30 s of looper time just run let the gate reopen, so this tap adds exactly one shown
        // dialog before the screen starts.
        val shownBefore = ShadowDialog.getShownDialogs().size
        tap(R.id.llSavedFiles)
        assertEquals(shownBefore + 1, ShadowDialog.getShownDialogs().size)
        idleFor(100)
        assertEquals(SavedFilesActivity::class.java.name, started())

        idleFor(1000)
        tap(R.id.llImageMagnifier)
        // The image magnifier entry launches the system content picker for images for a result,
        // rather than one of the app's screens.
        val gallery = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        assertEquals("image/*", gallery.type)
    }

    @Test
    fun menuSharesOpensThePolicyAndRatesUs() {
        shadowOf(activity).clickMenuItem(R.id.action_share)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        idleFor(1000)
        shadowOf(activity).clickMenuItem(R.id.action_privacy_policy)
        assertEquals(activity.getString(R.string.privacyPolicyUrl), shadowOf(activity).nextStartedActivity.dataString)

        idleFor(1000)
        shadowOf(activity).clickMenuItem(R.id.action_rate_us)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.rateUsRatingBar) != null)
    }

    @Test
    fun rateUsSendsLowRatingsToFeedbackAndHighOnesToTheStore() {
        // Each call opens a fresh rate-us dialog, sets the star count and presses Submit. It
        // returns the dialog so its visibility can be checked.
        fun submit(stars: Float): Dialog {
            shadowOf(activity).clickMenuItem(R.id.action_rate_us)
            idleFor(1000)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<RatingBar>(R.id.rateUsRatingBar).rating = stars
            dialog.findViewById<Button>(R.id.btnSubmit).performClick()
            return dialog
        }

        // Zero stars keeps the dialog open and only shows a toast.
        assertTrue(submit(0f).isShowing)
        assertEquals("Please select at least one star!", ShadowToast.getTextOfLatestToast())

        // Two stars close the dialog and start a chooser around a mailto intent, without marking
        // the app rated.
        assertFalse(submit(2f).isShowing)
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", mail.dataString)
        assertFalse(PrefDbHelper(activity).isRated)

        // Five stars open the store page through a market URI and store the rated flag.
        submit(5f)
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(PrefDbHelper(activity).isRated)
    }

    @Test
    fun backShowsRateUsUntilRatedThenTheExitDialog() {
        // With no rating stored, back opens the rate-us dialog, whose cancel button reads as Exit
        // and finishes the activity.
        activity.onBackPressed()
        val rateUs = ShadowDialog.getLatestDialog()
        val exit = rateUs.findViewById<Button>(R.id.btnCancel)
        assertEquals(activity.getString(R.string.exit), exit.text)
        exit.performClick()
        assertTrue(activity.isFinishing)

        // The flag lives in the application's preferences, so the MainActivity built next reads
        // it, and back then shows the plain exit dialog.
        PrefDbHelper(RuntimeEnvironment.getApplication()).setRated()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onBackPressed()
        val exitDialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.exit_text), exitDialog.findViewById<android.widget.TextView>(R.id.tvText).text)
        exitDialog.findViewById<Button>(R.id.btnYes).performClick()
        assertTrue(activity.isFinishing)
    }
}
