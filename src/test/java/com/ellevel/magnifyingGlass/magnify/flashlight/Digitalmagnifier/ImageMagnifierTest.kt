/*
 * End-to-end Robolectric test of the image magnifier. An image picked from the home screen is
 * opened in MagnifierActivity, edited with a touch, reset, and saved to shared storage under a
 * checked name. Each step's outcome is read from a toast, polled with Host.waitUntil. tearDown
 * deletes the Magnifier folder so a later run does not find the saved file already there.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.LouperView
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.MyConstants
import java.io.File
import java.time.Duration
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.Host.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * NATIVE graphics mode lets the JPEG encoding and the loupe painting below work on real pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageMagnifierTest {
    @Before
    fun setUp() = Host.setUp()

    @After
    fun tearDown() {
        File("/storage/emulated/0/DCIM/Magnifier").deleteRecursively()
    }

    private fun toast(expected: String, action: () -> Unit) {
        // Idles a second before the action, then polls, because the outcome toast may come from
        // background coroutines.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        action()
        waitUntil { ShadowToast.getTextOfLatestToast() == expected }
    }

    @Test
    fun aPickedImageIsMagnifiedEditedResetAndSavedUnderAName() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.llImageMagnifier).performClick()
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)
        val jpeg = File(home.cacheDir, "gallery.jpg")
        jpeg.outputStream().use {
            // Writes a 60×40 green JPEG into the cache and returns its file URI as the picker's
            // result. The width of 60 is checked again once the magnifier has loaded it.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                .compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg)))
        val open = shadowOf(home).nextStartedActivity
        // The home screen passes the picked image on to the next screen as a File extra named
        // imageFile.
        assertTrue(open.getSerializableExtra("imageFile") is File)

        MyConstants.set30Sec(false)
        val activity = Robolectric.buildActivity(MagnifierActivity::class.java, open).setup().get()
        val louper = activity.findViewById<LouperView>(R.id.louperView)
        // The image loads asynchronously, so the test polls until LouperView holds it.
        waitUntil { louper.isImageSelected() }
        assertEquals(60, louper.getAlteredBitmap()!!.width)

        activity.findViewById<View>(R.id.ivEditImage).performClick()
        // DOWN sets the view interacting. With edit mode on, the UP paints the loupe into the
        // image and reports an edit, so the first reset has something to undo.
        louper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        assertTrue(louper.isUserInteracting())
        louper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100f, 100f, 0))
        toast("Image reset!") { activity.findViewById<View>(R.id.ivDeleteImage).performClick() }
        // A second reset with no edit since reports that the image is already reset.
        toast("Image already reset!") { activity.findViewById<View>(R.id.ivDeleteImage).performClick() }

        fun save(name: String, expected: String) = toast(expected) {
            shadowOf(activity).clickMenuItem(R.id.action_done)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.etName).setText(name)
            dialog.findViewById<View>(R.id.btnSave).performClick()
        }
        save(" ", "Please enter a valid name!")
        // A name with a hyphen is rejected just like a blank one.
        save("my-shot", "Please enter a valid name!")
        save("shot", "Image Saved!")
        // The image lands as shot.jpg under DCIM/Magnifier/Saved Images in the shared storage that
        // Host set up.
        assertTrue(File("/storage/emulated/0/DCIM/Magnifier/Saved Images/shot.jpg").length() > 0)
        // Saving under the same name again is refused.
        save("shot", "File name already exists!")
    }
}
