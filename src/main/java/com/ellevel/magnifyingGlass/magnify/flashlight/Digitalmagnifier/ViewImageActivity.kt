/*
 * Shows one image file passed in the launching intent and offers delete, share and edit actions on
 * it. onCreate sets up the toolbar and buttons, then reads the file and starts a Glide load. The
 * buttons start disabled and are enabled only when Glide reports the image ready. Delete goes
 * through a confirmation dialog and, on success, returns RESULT_OK with an "imageDeleted" extra. A
 * back press returns RESULT_CANCELED.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ActivityViewImageBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ExitDialogLayoutBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.remoteConfig
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.deleteImage
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.gone
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.getUriFromFile
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.viewFileNative
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.getWindowWidth
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.openActivity
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.show
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.showToast
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.shareImage
import kotlinx.coroutines.launch
import java.io.File

class ViewImageActivity : BaseActivity() {

    lateinit var b: ActivityViewImageBinding

    /**
     * Stays null when the intent has no "imageFile" extra; then no image loads, the buttons stay
     * disabled, and share and edit do nothing.
     */
    private var imageFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        b = ActivityViewImageBinding.inflate(layoutInflater)

        setContentView(b.root)

        setSupportActionBar(b.toolbarIncluded.toolbar, false)

        b.toolbarIncluded.toolbarTitle.text = getString(R.string.image_preview)

        showNavigationUp()

        setButtons()

        lifecycleScope.launch {
            // Native ad is shown only when enabled in remote config
            if (remoteConfig.view_image_native.value == 1) {
                setNetworkReceiver {
                    showNativeAdLarge(b.cvAd, viewFileNative)
                }
            }
        }

        // The cast uses as File?, so a missing extra yields null, while an extra of another type
        // throws ClassCastException.
        imageFile = intent.getSerializableExtra("imageFile") as File?

        imageFile?.let {
            setImage()
        }

    }

    private fun setButtons() {
        // Each handler runs only while clickable is true and calls delayClickable before acting;
        // share and edit also need a non-null file.
        b.ivDelete.setOnClickListener {
            if (clickable) {
                delayClickable()
                showDeleteDialog()
            }

        }

        b.ivShare.setOnClickListener {
            val file = imageFile
            if (file != null && clickable) {
                delayClickable()
                getUriFromFile(file)?.let { shareImage(it) }
            }

        }

        b.ivEdit.setOnClickListener {
            val file = imageFile
            if (file != null && clickable) {
                delayClickable()
                openActivity(MagnifierActivity::class.java, file)
            }
        }

        // Runs before setImage is called, so this disable cannot undo the enable from a completed
        // load.
        enableButtons(false)
    }


    private fun showDeleteDialog() {
        val dialog = Dialog(this)
        val dialogBinding: ExitDialogLayoutBinding =
            ExitDialogLayoutBinding.inflate(LayoutInflater.from(this), null, false)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setLayout(getWindowWidth(0.9f), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.dialog_bg_drawable, theme))

        // Reuses the exit dialog layout, hiding its icon and replacing its text with the delete
        // prompt.
        dialogBinding.ivExitIcon.gone()
        dialogBinding.tvText.text = getString(R.string.delete_text)

        dialogBinding.btnYes.setOnClickListener {
            // The dialog is dismissed before deleting; a null file or path falls through the elvis
            // operator to the error toast.
            dialog.dismiss()
            imageFile?.path?.let {
                deleteF(path = it)
            } ?: showToast("Something went wrong, Please try again!")
        }

        dialogBinding.btnNo.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }


    private fun deleteF(path: String) {
        // deleteImage reports success as a Boolean, and only true finishes the activity with a
        // result.
        if (deleteImage(path)) {
            imageDeleted()
        } else {
            showToast("Something went wrong, Please try again!")
        }
    }

    private fun setImage() {
        // The absolute path is the Glide model; with no file the method returns before showing the
        // progress bar.
        val imagePath = imageFile?.absolutePath ?: return
        b.progressBar.show()
        Glide.with(this).load(imagePath).listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                b.progressBar.gone()
                enableButtons()
                // Returning false lets Glide put the drawable into ivImage itself.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false keeps Glide's default failure handling, but the progress bar
                // stays visible and the buttons stay disabled.
                return false
            }

        }).diskCacheStrategy(DiskCacheStrategy.NONE).into(b.ivImage)
    }

    /**
     * The default of true means a call with no argument, as in onResourceReady, enables all three
     * buttons.
     */
    private fun enableButtons(value: Boolean = true) {
        b.ivDelete.isEnabled = value
        b.ivShare.isEnabled = value
        b.ivEdit.isEnabled = value
    }

    private fun imageDeleted() {
        showToast("Image Deleted!")
        // The caller can read the "imageDeleted" extra from the result intent to know the file is
        // gone.
        val intent = Intent()
        intent.putExtra("imageDeleted", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        // Finishes directly with RESULT_CANCELED instead of calling super, so the caller sees a
        // cancel even after a successful share or edit.
        setResult(RESULT_CANCELED)
        finish()
    }
}
