/*
 * Tests the saved-files list that opens from home. `setUp` writes three JPEGs under DCIM/Magnifier
 * and gives each a fixed size and a fixed modified time one day apart. The helpers lay out the
 * RecyclerView and read its rows. `yes()` confirms the latest dialog. The tests cover ordering and
 * labels, the viewer's share, edit and delete, multi-select deletion, and the per-row popup menu.
 * `waitUntil` is used wherever the list or dialogs update after posted work.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm.Repository
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.MyConstants
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.getUriFromFile
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.Host.waitUntil

@RunWith(RobolectricTestRunner::class)
class SavedFilesTest {
    /**
     * The files sit in two subfolders, so the list is expected to merge "Saved Images" and
     * "Captured Images".
     */
    private val dir = File(Host.STORAGE, "DCIM/Magnifier")
    private val old = File(dir, "Saved Images/old.jpg")
    private val mid = File(dir, "Captured Images/mid.jpg")
    private val new = File(dir, "Saved Images/new.jpg")

    @Before
    fun setUp() {
        Host.setUp()
        // Noon UTC of 12, 13 and 14 Nov 2023; sizes on both sides of the K/M switch.
        listOf(old to 2_500_000L, mid to 2_000L, new to 1_500L).forEachIndexed { i, (f, size) ->
            f.parentFile!!.mkdirs()
            // A real 8x8 JPEG goes in first, so image decoding works. `setLength` then pads or
            // cuts the file to the listed size.
            f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            RandomAccessFile(f, "rw").use { it.setLength(size) }
            // The index picks the day: old gets the base time, mid one day later (86_400_000 ms),
            // new two days later. So new.jpg is the newest.
            f.setLastModified(1_699_790_400_000L + i * 86_400_000L)
        }
    }

    @After
    fun tearDown() {
        // Removes the files after each test, so later tests start from the three created in
        // `setUp`.
        dir.deleteRecursively()
    }

    private fun openSavedFiles(): SavedFilesActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MyConstants.set30Sec(false)
        home.findViewById<View>(R.id.llSavedFiles).performClick()
        // The saved-files screen is built from the intent the home click recorded, as in the app's
        // own flow.
        val saved = Robolectric.buildActivity(SavedFilesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitUntil { rows(saved).size == 3 }
        return saved
    }

    private fun rows(a: SavedFilesActivity): List<View> {
        val rv = a.findViewById<RecyclerView>(R.id.rvLIst)
        // Without measure and layout, the RecyclerView creates no child views and `childCount`
        // stays 0. Only rows placed inside the 1080x1920 area are returned.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun texts(a: SavedFilesActivity, id: Int) = rows(a).map { it.findViewById<TextView>(id).text.toString() }

    /**
     * Presses `btnYes` in the most recent dialog, which confirms the delete and clear actions
     * below.
     */
    private fun yes() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()

    @Test
    fun homeListsSavedFilesNewestFirstWithSizeAndDate() {
        val saved = openSavedFiles()
        // Newest first: new (14 Nov), mid (13 Nov), old (12 Nov).
        assertEquals(listOf("new.jpg", "mid.jpg", "old.jpg"), texts(saved, R.id.tvFileName))
        // Sizes are shown as 1_500 → "1.5K", 2_000 → "2K" and 2_500_000 → "2.44M", followed by the
        // date as dd-MM-yyyy.
        waitUntil { texts(saved, R.id.tvFileDate) == listOf("1.5K | 14-11-2023", "2K | 13-11-2023", "2.44M | 12-11-2023") }
    }

    @Test
    fun viewerShowsSharesEditsAndDeletesTheTappedImage() {
        val saved = openSavedFiles()
        // Row 0 is new.jpg. It opens for a result, so the viewer's result can be handed back
        // later.
        rows(saved)[0].performClick()
        val started = shadowOf(saved).nextStartedActivityForResult
        val viewer = Robolectric.buildActivity(ViewImageActivity::class.java, started.intent).setup().get()
        // The helper taps a view and returns the intent that tap started, or null.
        val click = { id: Int -> viewer.findViewById<View>(id).performClick(); shadowOf(viewer).nextStartedActivity }
        // Share is enabled only once the viewer is ready. Waiting for it keeps the image assertion
        // from racing the load.
        waitUntil { viewer.findViewById<View>(R.id.ivShare).isEnabled }
        assertNotNull(viewer.findViewById<ImageView>(R.id.ivImage).drawable)
        val chooser = click(R.id.ivShare)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Share wraps an ACTION_SEND intent in a chooser, with the file's content URI as
        // EXTRA_STREAM.
        assertEquals(Intent.ACTION_CHOOSER to Intent.ACTION_SEND, chooser.action to send.action)
        assertEquals(viewer.getUriFromFile(new), send.getParcelableExtra(Intent.EXTRA_STREAM))
        // Advances the clock one second before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val edit = click(R.id.ivEdit)
        assertEquals(MagnifierActivity::class.java.name to new, edit.component?.className to edit.getSerializableExtra("imageFile"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(R.id.ivDelete)
        yes()
        // Confirming delete removes the file from disk and finishes the viewer.
        assertFalse(new.exists())
        assertTrue(viewer.isFinishing)
        // Hands the viewer's result back to the list, which then drops new.jpg.
        shadowOf(saved).receiveResult(started.intent, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        waitUntil { texts(saved, R.id.tvFileName) == listOf("mid.jpg", "old.jpg") }
    }

    @Test
    fun selectionStartsOnLongPressGrowsOnTapEndsOnBackAndClearDeletesOnlyIt() {
        val saved = openSavedFiles()
        rows(saved)[0].performLongClick()
        waitUntil { saved.adapter.isSelectionStarted() }
        // While a selection is active, back ends the selection instead of closing the screen.
        saved.onBackPressed()
        assertFalse(saved.adapter.isSelectionStarted() || saved.isFinishing)
        rows(saved)[0].performLongClick()
        waitUntil { saved.adapter.isSelectionStarted() }
        // Row 2 is old.jpg. A tap during selection adds it, so the selection holds new.jpg and
        // old.jpg, keyed by name.
        rows(saved)[2].performClick()
        waitUntil { saved.adapter.selectedItems.keys == setOf("new.jpg", "old.jpg") }
        // Clear with a selection deletes only the selected files, which leaves mid.jpg.
        shadowOf(saved).clickMenuItem(R.id.action_clear_list)
        yes()
        waitUntil { texts(saved, R.id.tvFileName) == listOf("mid.jpg") }
        assertEquals(listOf(false, true, false), listOf(new, mid, old).map { it.exists() })
        // The same item and confirmation then delete mid.jpg as well. The empty list shows the
        // placeholder.
        shadowOf(saved).clickMenuItem(R.id.action_clear_list)
        yes()
        waitUntil { saved.findViewById<View>(R.id.ivPlaceHolder).visibility == View.VISIBLE }
        assertFalse(mid.exists())
    }

    @Test
    fun rowPopupEditsOrDeletesThatRow() {
        val saved = openSavedFiles()
        // Remembers the last popup, opens row 1's (mid.jpg) options, and waits for a different
        // popup. It then calls that popup's listener directly with the chosen item.
        val choose = { item: Int ->
            val last = ShadowPopupMenu.getLatestPopupMenu()
            rows(saved)[1].findViewById<View>(R.id.ivOptions).performClick()
            waitUntil { ShadowPopupMenu.getLatestPopupMenu().let { it != null && it !== last } }
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        }
        choose(R.id.action_edit)
        val edit = shadowOf(saved).nextStartedActivity
        assertEquals(MagnifierActivity::class.java.name to mid, edit.component?.className to edit.getSerializableExtra("imageFile"))
        choose(R.id.action_delete)
        yes()
        waitUntil { texts(saved, R.id.tvFileName) == listOf("new.jpg", "old.jpg") }
        assertFalse(mid.exists())
    }

    @Test
    fun nameCheckIgnoresExtensions() {
        val repo = Repository(RuntimeEnvironment.getApplication())
        // `a` is read right after each call, so the test relies on the callback running before
        // `checkIfNameAlreadyExists` returns. "new.png" matches new.jpg and "mid" matches mid.jpg,
        // but "newer.jpg" matches nothing.
        val answers = listOf("new.png", "mid", "newer.jpg").map { name -> var a = false; repo.checkIfNameAlreadyExists(name) { a = it }; a }
        assertEquals(listOf(true, true, false), answers)
    }
}
