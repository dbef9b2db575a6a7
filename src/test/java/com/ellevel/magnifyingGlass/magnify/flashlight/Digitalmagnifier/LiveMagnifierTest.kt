/*
 * Robolectric tests that drive the live magnifier screen through its binding `a.b` and its
 * `camera` and `imageCapture` fields. They cover the path from the home screen, torch and flash
 * toggles, capture into the app's DCIM folder, and opening the captured picture. They also cover
 * zoom by slider and by volume keys, and a capture that storage refuses. Each test builds the
 * activity and then idles the main looper, so work the activity posted (camera binding, save
 * callbacks) has run before anything is asserted. Teardown removes the DCIM folder, so a test sees
 * only the files it made itself.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.TorchState
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.MyConstants
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.getStorageFiles
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LiveMagnifierTest {
    @Before
    fun setUp() = Host.setUp()

    @After
    fun tearDown() {
        // Without this, files from one test would stay on shared storage, and the `single()` in
        // the capture test would find more than one.
        File("/storage/emulated/0/DCIM/Magnifier").deleteRecursively()
    }

    /**
     * Runs every task already due on the main looper; the clock does not advance.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): LiveMagnifierActivity {
        val a = Robolectric.buildActivity(LiveMagnifierActivity::class.java).setup().get()
        idle()
        return a
    }

    @Test
    fun liveMagnifierFromHomeCapturesAndOpensThePicture() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MyConstants.set30Sec(false)
        main.findViewById<View>(R.id.llLiveMagnifier).performClick()
        // In Robolectric the click only records the intent. Building the activity from that intent
        // runs what home would have launched.
        val intent = shadowOf(main).nextStartedActivity
        val a = Robolectric.buildActivity(LiveMagnifierActivity::class.java, intent).setup().get()
        idle()
        // Expects one child in the camera view once binding has run after the idle.
        assertEquals(1, a.b.cameraView.childCount)

        // Each toggle is checked twice: in the state the camera reports and in the icon resource
        // the view was given.
        a.b.ivTorchMode.performClick()
        assertEquals(TorchState.ON, a.camera!!.cameraInfo.torchState.value)
        assertEquals(R.drawable.ic_torch_on, shadowOf(a.b.ivTorchMode.drawable).createdFromResId)
        a.b.ivFlash.performClick()
        assertEquals(ImageCapture.FLASH_MODE_ON, a.imageCapture!!.flashMode)
        assertEquals(R.drawable.ic_capture_flash_on, shadowOf(a.b.ivFlash.drawable).createdFromResId)

        a.b.ivCapture.performClick()
        // The progress bar shows as soon as capture starts. The save completes only when the
        // looper is idled.
        assertEquals(View.VISIBLE, a.b.progressBar.visibility)
        idle()
        assertEquals(View.GONE, a.b.progressBar.visibility)
        assertEquals("Image Saved!", ShadowToast.getTextOfLatestToast())
        // `single()` throws unless the storage listing holds exactly one file, so this also checks
        // that one capture made one file.
        val saved = File(a.getStorageFiles().single().imageFile!!.path)
        assertEquals("/storage/emulated/0/DCIM/Magnifier/Captured Images", saved.parent)
        assertTrue(saved.length() > 0)
        // The thumbnail shows the captured frame.
        Host.waitUntil { a.b.ivPreview.drawable != null }

        // Tapping the thumbnail opens the viewer with the saved `File` passed as the Serializable
        // extra "imageFile".
        a.b.ivPreview.performClick()
        val viewer = shadowOf(a).nextStartedActivity
        assertEquals(ViewImageActivity::class.java.name, viewer.component?.className)
        assertEquals(saved, viewer.getSerializableExtra("imageFile"))
    }

    @Test
    fun sliderSetsLinearZoomAndShownValue() {
        val a = open()
        // Progress 30 gives linear zoom 0.3 (within 0.001), and the label shows the raw progress.
        a.b.zoomSeekBar.progress = 30
        assertEquals(0.3f, a.camera!!.cameraInfo.zoomState.value!!.linearZoom, 0.001f)
        assertEquals("30", a.b.seekBarValueText.text.toString())
    }

    @Test
    fun volumeKeysZoomOnlyWhileVolumeZoomIsOn() {
        val a = open()
        val up = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)
        // With volume zoom off, the key is not consumed (false) and the slider stays at 0.
        assertFalse(a.dispatchKeyEvent(up))
        assertEquals(0, a.b.zoomSeekBar.progress)

        // Turns volume zoom on. Two ups and one down land on 10: starting from 0, 2s − s = 10
        // gives a step of 10, and 10 maps to linear zoom 0.1.
        a.b.ivVolume.performClick()
        assertTrue(a.dispatchKeyEvent(up))
        assertTrue(a.dispatchKeyEvent(up))
        assertTrue(a.dispatchKeyEvent(down))
        assertEquals(10, a.b.zoomSeekBar.progress)
        assertEquals(0.1f, a.camera!!.cameraInfo.zoomState.value!!.linearZoom, 0.001f)

        // A second click turns it off again: the key is no longer consumed and progress stays at
        // 10.
        a.b.ivVolume.performClick()
        assertFalse(a.dispatchKeyEvent(down))
        assertEquals(10, a.b.zoomSeekBar.progress)
    }

    @Test
    fun captureThatStorageRefusesSaysSoAndOpensNothing() {
        // A plain file where the app's DCIM folder should be: the media store can't make the image.
        File("/storage/emulated/0/DCIM").mkdirs()
        // Creates an empty file at the folder path, so nothing can be created beneath it.
        File("/storage/emulated/0/DCIM/Magnifier").writeText("")
        val a = open()
        a.b.ivCapture.performClick()
        idle()
        assertEquals(View.GONE, a.b.progressBar.visibility)
        assertEquals("Failed to save image!", ShadowToast.getTextOfLatestToast())
        // After a failed save, tapping the thumbnail starts no activity.
        a.b.ivPreview.performClick()
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
