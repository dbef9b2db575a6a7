/*
 * Robolectric tests of the flashlight screen's switch. On newer API levels the switch drives the
 * torch through the camera service. Below API 23 it opens the legacy Camera in torch mode. Without
 * a flash unit it shows a dialog instead. Each test declares, on the shadowed package and camera
 * managers, only the flash feature and cameras it needs.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraManager
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FlashLightTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cameraManager = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    @Before
    fun setUp() = Host.setUp()

    @Test
    fun switchTurnsTheTorchOnAndOffAndLeavingTurnsItOff() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        // Registers camera "0" so the torch calls have a camera to act on; getTorchMode then reads
        // back what the activity set.
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val controller = Robolectric.buildActivity(FlashLightActivity::class.java).setup()
        val activity = controller.get()
        val switch = activity.findViewById<ImageView>(R.id.ivFlashSwitch)
        val text = activity.findViewById<TextView>(R.id.tvFlashLight)

        switch.performClick()
        assertTrue(shadowOf(cameraManager).getTorchMode("0"))
        assertEquals(activity.getString(R.string.flash_light_on), text.text)
        assertEquals(activity.getColor(R.color.flashLightOnTextColor), text.currentTextColor)
        // createdFromResId tells which drawable resource each image view was set from, which
        // confirms the icon swap.
        assertEquals(R.drawable.ic_flash_on, shadowOf(activity.findViewById<ImageView>(R.id.ivFlashLight).drawable).createdFromResId)
        assertEquals(R.drawable.ic_flash_switch_on, shadowOf(switch.drawable).createdFromResId)

        switch.performClick()
        assertFalse(shadowOf(cameraManager).getTorchMode("0"))
        assertEquals(activity.getString(R.string.flash_light_off), text.text)
        assertEquals(activity.getColor(R.color.flashLightOffTextColor), text.currentTextColor)

        // Turns the torch on again so the test can see destroying the activity turn it off.
        switch.performClick()
        controller.pause().stop().destroy()
        assertFalse(shadowOf(cameraManager).getTorchMode("0"))
    }

    @Test
    fun beforeApi23TheSwitchTurnsOffTheCameraItTurnedOnAndReleasesIt() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val activity = Robolectric.buildActivity(FlashLightActivity::class.java).setup().get()
        val switch = activity.findViewById<ImageView>(R.id.ivFlashSwitch)
        // SDK_INT is lowered only after setup, so the activity is created normally and only the
        // click takes the pre-23 path.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1)
        try {
            switch.performClick()
            // Reads the activity's private field cam to inspect the Camera it opened.
            val camera = ReflectionHelpers.getField<Camera>(activity, "cam")
            assertTrue(shadowOf(camera).isPreviewing)
            assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)

            switch.performClick()
            // Turning off must leave flash mode off, the preview stopped and the camera released.
            assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.parameters.flashMode)
            assertFalse(shadowOf(camera).isPreviewing)
            assertTrue(shadowOf(camera).isReleased)
        } finally {
            // Sets SDK_INT to VANILLA_ICE_CREAM even when an assertion fails. The field is static,
            // so without this later tests in the same process would see LOLLIPOP_MR1.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
    }

    @Test
    fun withoutAFlashUnitADialogSaysSo() {
        // No FEATURE_CAMERA_FLASH is declared in this test, so the device reports no flash unit.
        val activity = Robolectric.buildActivity(FlashLightActivity::class.java).setup().get()
        activity.findViewById<ImageView>(R.id.ivFlashSwitch).performClick()
        assertEquals("Sorry! your device does not support this feature!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // The label still shows the off text, so the torch state did not change.
        assertEquals(activity.getString(R.string.flash_light_off), activity.findViewById<TextView>(R.id.tvFlashLight).text)
    }
}
