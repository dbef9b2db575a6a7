/*
 * Robolectric tests of `LouperView` drawn with native graphics, so pixel colors can be read. The
 * view is 100x100 with factor 2 and radius 30. The image is half the view's size, so it shows
 * twice as large. A touch shows a loupe around the finger and lifting removes it. In edit mode a
 * touch paints the loupe into a copy of the image and calls the edit callback. Rotation runs
 * between progress-on and progress-off callbacks.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LouperViewTest {
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh view and image.
     */
    private val view = LouperView(RuntimeEnvironment.getApplication()).apply {
        layout(0, 0, 100, 100)
        setFactor(2)
        setRadius(30)
    }

    /** 50 x 50, red left of x = 28 and blue from there on; the view shows it twice as large. */
    private val image = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).apply {
        // Blue is drawn first, then the clip limits the red fill to x below 28.
        Canvas(this).apply { drawColor(Color.BLUE); clipRect(0, 0, 28, 50); drawColor(Color.RED) }
    }

    private fun touch(action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    private fun drawn() = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    @Test
    fun theLoupeShowsTheImageUnderTheFingerEnlarged() {
        view.setNewImage(image)
        // With no touch, view x 60 maps to image x 30, which is past 28, so it is blue.
        assertEquals(Color.BLUE, drawn().getPixel(60, 50))
        touch(MotionEvent.ACTION_DOWN, 40f, 50f)
        assertTrue(view.isUserInteracting())
        // 20 px right of the finger the loupe shows what lies 10 px right of it: view x 50, image x 25
        assertEquals(Color.RED, drawn().getPixel(60, 50))
        // (60, 10) is about 44.7 px from the finger, outside the radius of 30, so it shows the
        // plain image: image x 30, blue.
        assertEquals(Color.BLUE, drawn().getPixel(60, 10))
        touch(MotionEvent.ACTION_UP, 40f, 50f)
        assertFalse(view.isUserInteracting())
        // After the finger lifts, the loupe is gone and the plain blue pixel is back.
        assertEquals(Color.BLUE, drawn().getPixel(60, 50))
    }

    @Test
    fun editModePaintsTheLoupeIntoTheImageUntilANewImage() {
        var edits = 0
        view.setOnEdit { edits++ }
        view.setNewImage(image)
        view.setEditMode(true)
        touch(MotionEvent.ACTION_DOWN, 40f, 50f)
        touch(MotionEvent.ACTION_UP, 40f, 50f)
        val altered = view.getAlteredBitmap()!!
        // One touch in edit mode gives one edit callback. The altered bitmap keeps the image's own
        // size of 50.
        assertEquals(1, edits)
        assertEquals(50, altered.width)
        // the finger is at image (20, 25); the loupe's radius there is 15 image px
        assertEquals(Color.RED, altered.getPixel(30, 25))
        assertEquals(Color.BLUE, altered.getPixel(40, 25))
        // The source bitmap passed in is unchanged; only the altered copy carries the paint.
        assertEquals(Color.BLUE, image.getPixel(30, 25))
        view.setNewImage(image)
        // Setting the image again drops the earlier edit.
        assertEquals(Color.BLUE, view.getAlteredBitmap()!!.getPixel(30, 25))
    }

    @Test
    fun rotationTurnsTheImageAndReportsAnEdit() {
        val calls = mutableListOf<String>()
        view.setOnEdit { calls += "edit" }
        view.setOnShowProgress { calls += "progress $it" }
        // A 50x30 image with one red pixel in its top-right corner.
        view.setNewImage(Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888).apply { setPixel(49, 0, Color.RED) })
        // −90° turns it counterclockwise. The size becomes 30x50, and the top-right pixel moves to
        // (0, 0).
        view.rotateImage(-90f)
        val rotated = view.getAlteredBitmap()!!
        assertEquals(listOf("progress true", "edit", "progress false"), calls)
        assertEquals(30, rotated.width)
        assertEquals(50, rotated.height)
        assertEquals(Color.RED, rotated.getPixel(0, 0))
    }
}
