/*
 * Tests of `PermissionsActivity` against the three permissions in `required`. If they are all
 * granted before the activity is built, it starts `MainActivity` at once and finishes. Otherwise
 * the grant button requests the same array, in the same order, and a granted result leads to
 * `MainActivity`. A denied result shows a "Permission Required" dialog whose positive button opens
 * this app's details page in system settings.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.provider.Settings
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.Host.idleFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    // The set for SDK 33 and up; the manifest declares each of them.
    private val required = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS
    )

    @Before
    fun setUp() = Host.setUp()

    @Test
    fun alreadyGrantedOpensHomeAtOnce() {
        // The permissions are granted before the activity is built, so its first check already
        // sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*required)
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        // `nextStartedActivity` removes the intent it returns from the queue, so each started
        // activity can be read once.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun grantAsksForTheDeclaredPermissionsAndOpensHomeOnceGranted() {
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btn_grant_permission).performClick()
        // The recorded request supplies the request code, which is passed back unchanged so the
        // result handler recognises it.
        val request = shadowOf(activity).lastRequestedPermission
        // Order matters: `assertArrayEquals` compares element by element.
        assertArrayEquals(required, request.requestedPermissions)

        // Grants on the application as well, so the granted state agrees with the result array
        // delivered next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*required)
        val granted = IntArray(required.size) { PackageManager.PERMISSION_GRANTED }
        activity.onRequestPermissionsResult(request.requestCode, required, granted)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun refusalShowsTheDialogThatOpensTheAppSettings() {
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btn_grant_permission).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Every entry is set to `PERMISSION_DENIED`.
        activity.onRequestPermissionsResult(request.requestCode, required, IntArray(required.size) { PackageManager.PERMISSION_DENIED })

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Permission Required", shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles the main looper for 10 (through `Host.idleFor`) so anything posted by the button
        // runs before the started intent is read.
        idleFor(10)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The `package:` data URI points the settings screen at this app's own package.
        assertEquals("package:${activity.packageName}", settings.dataString)
    }
}
