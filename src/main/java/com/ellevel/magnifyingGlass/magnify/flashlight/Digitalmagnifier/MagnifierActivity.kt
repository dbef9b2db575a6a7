/*
 * Shows a screen where the user loads an image from the camera, the gallery or a File passed in
 * the intent, and views it in a magnifier whose zoom factor and lens radius follow two seek bars.
 * Loading goes from the picker callback or the intent into imageUri, then to initImageMagnifier,
 * which decodes the bitmap on the main thread, shrinks it on a background dispatcher and hands it
 * to setImage back on the main thread. Edits in the view set imageEdited, which decides whether
 * the delete button resets the image. The done menu item takes the view's altered bitmap, asks for
 * a name in a dialog, checks the name through the view model and writes a JPEG in the background.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ActivityImageMagnifierBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.EnterImageNameDialogBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm.SavedFilesViewModel
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.getRemoteConfig
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.*
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MagnifierActivity : Hilt_MagnifierActivity(), View.OnClickListener {

    private var imagePickerLauncher: ImagePickerLauncher? = null
    private var imageUri: Uri? = null
    /**
     * Holds the resized bitmap from the last load. clearImageView passes it back to the view, so a
     * reset brings back the unedited image instead of emptying the view.
     */
    private var imageBitmap: Bitmap? = null
    lateinit var b: ActivityImageMagnifierBinding
    /**
     * Set to true by the view's edit callback and back to false by clearImageView. The delete
     * button uses it to choose between resetting and a toast that says nothing changed.
     */
    private var imageEdited = false
    val vm: SavedFilesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityImageMagnifierBinding.inflate(layoutInflater)
        setContentView(b.root)

        setSupportActionBar(b.toolbarIncluded.toolbar, showDefaultTitle = false)
        b.toolbarIncluded.toolbarTitle.text = getString(R.string.image_magnifier)
        showNavigationUp()

        initLauncher()

        // Only one ad form is used: the small native ad when image_magnifier_native is 1,
        // otherwise the banner when banner_image_magnifier is 1, otherwise none.
        lifecycleScope.launch {
            if (getRemoteConfig().image_magnifier_native.value == 1) {
                setNetworkReceiver {
                    showNativeAdSmall(b.cvAdContainerSmall, imageMagnifierNative)
                }
            } else if (getRemoteConfig().banner_image_magnifier.value == 1) {
                loadBanner(this@MagnifierActivity, imageManifiyerBanner, b.layoutFrame)
            }
        }

        // open the image file passed with the intent, if any
        val serializableExtra = intent.getSerializableExtra("imageFile")
        // The extra is cast straight to File, then converted to a Uri and loaded the same way as a
        // picked image.
        if (serializableExtra != null) {
            val file = serializableExtra as File
            imageUri = getUriFromFile(file)
            initImageMagnifier()
        }
        setButtons()
    }

    private fun initLauncher() {
        // A non-null uri takes priority over file. The image is reloaded only when imageUri ends
        // up non-null.
        imagePickerLauncher = ImagePickerLauncher(
            this,
        ) { file, uri ->
            if (uri != null) {
                imageUri = uri
            } else if (file != null) {
                imageUri = getUriFromFile(file)
            }
            if (imageUri != null) {
                clearImageView()
                initImageMagnifier()
            }
        }
    }

    private fun initImageMagnifier() {
        imageUri?.let {
            try {
                clearImageView()
                // The decode below runs on the calling thread and finishes before the descriptor
                // is closed. The coroutine only works on the decoded bitmap, so the descriptor is
                // not needed after that.
                val parcelFileDescriptor = contentResolver.openFileDescriptor(it, "r")
                val fileDescriptor = parcelFileDescriptor?.fileDescriptor
                // When decoding returns null, nothing further happens: no progress bar, no image
                // and no message.
                val originalBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                if (originalBitmap != null) {
                    b.progressBar.show()
                    // The resize runs on the Default dispatcher. The switch to Main is needed
                    // because the progress bar and the magnifier view must be touched on the main
                    // thread.
                    CoroutineScope(Dispatchers.Default).launch {
                        imageBitmap = resizeImage(originalBitmap)
                        withContext(Dispatchers.Main) {
                            b.progressBar.gone()
                            setImage()
                        }
                    }
                }
                parcelFileDescriptor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
                showLog("initImageMagnifier Exception: ${e.message}")
            }
        }
    }

    /**
     * Resets the zoom to progress 50 and the radius to 100. With setValue true the seek bars move
     * to match. For example, a factor progress of 50 gives 1 + 50 / 20 = 3.
     */
    fun setImage() {
        b.louperView.show()
        b.louperView.setNewImage(imageBitmap)
        showToast("Touch image for zoom")
        setFactor(50, true)
        setRadius(100, true)
    }

    private fun setButtons() {
        b.apply {
            ivImagePickerCamera.setOnClickListener(this@MagnifierActivity)
            ivImagePickerGallery.setOnClickListener(this@MagnifierActivity)
            ivEditImage.setOnClickListener(this@MagnifierActivity)
            ivRotateImage.setOnClickListener(this@MagnifierActivity)
            ivDeleteImage.setOnClickListener(this@MagnifierActivity)
            sbFactor.setOnSeekBarChangeListener(factorChangeListener)
            sbRadius.setOnSeekBarChangeListener(radiusChangeListener)
            louperView.setOnEdit {
                imageEdited = true
            }
            // The view turns the activity's shared progress bar on and off through this callback.
            louperView.setOnShowProgress { visible ->
                if (visible) {
                    progressBar.show()
                } else {
                    progressBar.gone()
                }
            }
        }
    }

    private fun doneButtonClicked() {
        // Returns while clickable is false. delayClickable is called only after the image check
        // passes.
        if (!clickable) return
        if (!b.louperView.isImageSelected()) {
            showToast("Please select Image!")
            return
        }
        delayClickable()
        // When the view returns no altered bitmap, no dialog opens.
        b.louperView.getAlteredBitmap()?.let {
            showInputNameDialog(it)
        }
    }

    /**
     * Runs on the Default dispatcher from the save dialog. The parameter b shadows the binding
     * field, so b here is the bitmap. The name is written as "<name>.jpg", and the dialog checks
     * the name with the view model before calling this.
     */
    fun saveImageToStorage(b: Bitmap, imageName: String) {
        val savedImagesDirectory = savedImagesDirectory
        val dir = File(savedImagesDirectory)
        if (!dir.exists()) dir.mkdirs()
        val fileName = "$imageName.jpg"
        val file = File(savedImagesDirectory, fileName)
        file.setLastModified(System.currentTimeMillis())
        val fos: FileOutputStream = FileOutputStream(file)
        try {
            // The image is saved as JPEG at quality 100. The stream is closed in finally, and the
            // media scan and toast are posted to the main thread after that.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } finally {
            fos.close()
            CoroutineScope(Dispatchers.Main).launch {
                scanMedia(file.path)
                showToast("Image Saved!")
            }
        }
    }

    override fun onClick(view: View) {
        // Every button is ignored while the user is touching the magnifier.
        if (b.louperView.isUserInteracting()) return
        when (view.id) {
            R.id.ivImagePickerCamera -> {
                // Camera, gallery and delete are throttled by clickable. Edit and rotate are not.
                if (!clickable) return
                delayClickable()
                imagePickerLauncher?.pickFromCamera()
            }

            R.id.ivImagePickerGallery -> {
                if (!clickable) return
                delayClickable()
                imagePickerLauncher?.pickFromGallery()
            }

            R.id.ivEditImage -> {
                if (!b.louperView.isImageSelected()) {
                    showToast("Please select an image!")
                    return
                }
                setEditMode(!b.louperView.isEditModeEnabled())
            }

            R.id.ivRotateImage -> {
                if (b.louperView.isImageSelected())
                    // Each tap passes -90 degrees to the view.
                    b.louperView.rotateImage(-90f)
                else
                    showToast("Please select an image!")
            }

            R.id.ivDeleteImage -> {
                if (!clickable) return
                delayClickable()
                // The reset reloads imageBitmap, the image as it was last loaded, before any
                // edits.
                if (imageEdited) {
                    clearImageView()
                    showToast("Image reset!")
                } else {
                    showToast("Image already reset!")
                }
            }
        }
    }

    /**
     * Keeps the view's edit mode and the button icon in step. Every mode change in this class goes
     * through here.
     */
    private fun setEditMode(mode: Boolean) {
        b.louperView.setEditMode(mode)
        setEditImageResource(mode)
    }

    private fun showInputNameDialog(bitmap: Bitmap) {
        val dialog = Dialog(this)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding =
            EnterImageNameDialogBinding.inflate(LayoutInflater.from(this), null, false)
        dialog.setContentView(dialogBinding.root)
        // The dialog takes 80% of the window width and wraps its content in height.
        dialog.window?.setLayout(getWindowWidth(0.8f), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources, R.drawable.dialog_bg_drawable, theme
            )
        )
        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // The save steps run in order: trim, validate, show the interstitial, then an asynchronous
        // name check. Only a name that does not exist dismisses the dialog and starts the
        // background save. A duplicate name leaves the dialog open.
        dialogBinding.btnSave.setOnClickListener {
            val name = dialogBinding.etName.text.toString().trim()
            if (isNameValid(name)) {
                showInterstitial {
                    vm.checkIfNameAlreadyExists(name) { nameExists ->
                        if (nameExists) {
                            showToast("File name already exists!")
                        } else {
                            dialog.dismiss()
                            CoroutineScope(Dispatchers.Default).launch {
                                saveImageToStorage(bitmap, name)
                            }
                        }
                    }
                }
            } else {
                showToast("Please enter a valid name!")
            }
        }
        // Back presses and outside taps do not close the dialog. Only Cancel or a successful save
        // closes it.
        dialog.setCancelable(false)
        dialog.show()
        dialogBinding.etName.showKeyboard(dialog)
    }

    private fun isNameValid(name: String): Boolean {
        // "my photo" passes because a space is not in the special list. "my_photo" and "a.b" fail.
        return name.trim().isNotEmpty() && !name.containsSpecialCharacters()
    }

    private fun clearImageView() {
        // Edit mode is turned off first, so the reloaded image is never shown in edit mode.
        if (b.louperView.isEditModeEnabled()) {
            setEditMode(false)
        }
        b.louperView.setNewImage(imageBitmap)
        imageEdited = false
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        doneItem?.isVisible = true
        return super.onPrepareOptionsMenu(menu)
    }

    private val factorChangeListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Runs on every progress change, including the programmatic ones from setFactor with
            // setValue true. Those call setFactor again with the same progress.
            setFactor(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    private fun setFactor(progress: Int, setValue: Boolean = false) {
        // Moving either seek bar turns edit mode off.
        if (b.louperView.isEditModeEnabled()) setEditMode(false)
        // This is integer division, so progress 0 to 19 gives factor 1, 20 to 39 gives 2, and 40
        // to 59 gives 3.
        val factor = 1 + progress / 20
        b.louperView.setFactor(factor)
        if (setValue) b.sbFactor.progress = progress
    }

    private val radiusChangeListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            setRadius(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    private fun setRadius(progress: Int, setValue: Boolean = false) {
        if (b.louperView.isEditModeEnabled()) setEditMode(false)
        // The radius receives the seek bar progress unchanged.
        b.louperView.setRadius(progress)
        if (setValue) b.sbRadius.progress = progress
    }

    private fun setEditImageResource(editMode: Boolean) {
        val drawable = if (editMode) {
            R.drawable.ic_image_editer_edit_mode
        } else {
            R.drawable.ic_image_editer
        }
        b.ivEditImage.setImageDrawable(ContextCompat.getDrawable(this, drawable))
    }

    private fun String.containsSpecialCharacters(): Boolean {
        val specialCharacters = "!@#$%&*()'+,-./:;<=>?[]^_`{|}"
        // Each listed character is checked with a substring test. The list includes '-', '_' and
        // '.', but not spaces, letters or digits.
        return specialCharacters.any { it.toString() in this }
    }

    private fun resizeImage(image: Bitmap): Bitmap {
        val originalWidth = image.width
        val originalHeight = image.height
        val targetWidth = (originalWidth * 0.9).toInt()
        val targetHeight = (originalHeight * 0.9).toInt()
        // The image shrinks only when its pixel data is over 1,000,000 bytes, and only once by 10%
        // per side. For example, a 1000x1000 ARGB_8888 image has 4,000,000 bytes and becomes
        // 900x900, which is still above the limit. Filtering is turned off for the scale.
        return if (image.byteCount > 1000000)
            Bitmap.createScaledBitmap(image, targetWidth, targetHeight, false)
        else
            image
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only action_done is handled here. super still runs for every item, including the up
        // button.
        if (item.itemId == R.id.action_done) {
            doneButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }
}
