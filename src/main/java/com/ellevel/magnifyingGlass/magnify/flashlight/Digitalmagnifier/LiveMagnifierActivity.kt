/*
 * Shows a live back-camera preview with a zoom slider, torch and capture-flash toggles, optional
 * volume-key zoom, and photo capture into the shared media store. onCreate picks an ad, then
 * startCamera() binds the preview and capture use cases once the camera provider is ready, and
 * setButtons() wires the controls. Zoom always follows the slider: the volume keys move its
 * progress, and binding applies its current value through setZoom(). camera and imageCapture stay
 * null until the provider callback runs, so the torch, flash and capture controls check them and
 * do nothing before then.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.content.ContentValues
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.widget.SeekBar
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ActivityLiveMagnifierBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.remoteConfig
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.capturedImagesDirectory
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.gone
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.liveMagnifierNative
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.liveManifiyerBanner
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.openActivity
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.show
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.showLog
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.showToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class LiveMagnifierActivity : BaseActivity() {
    lateinit var b: ActivityLiveMagnifierBinding
    /**
     * Null until binding succeeds; stays null if bindToLifecycle throws.
     */
    var camera: Camera? = null
    /**
     * Set in the provider callback before binding, and read by takePhoto() and the flash toggle.
     */
    var imageCapture: ImageCapture? = null
    /**
     * Mirrors the flash mode last set on imageCapture by the flash button; starts off.
     */
    private var isFlashOn = false
    private var isVolumeZoomOn = false
    /**
     * Null until a photo is saved, so tapping the preview does nothing before the first capture.
     */
    private var lastImage: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityLiveMagnifierBinding.inflate(layoutInflater)
        setContentView(b.root)

        // The ad choice runs in a coroutine tied to the activity lifecycle, so it is cancelled if
        // the activity is destroyed first.
        lifecycleScope.launch {
            // The native ad takes precedence over the banner, as in MagnifierActivity.
            if (remoteConfig.live_magnifier_native.value == 1) {
                setNetworkReceiver { showNativeAdSmall(b.cvAdContainerSmall, liveMagnifierNative) }
            } else if (remoteConfig.banner_live_magnifier.value == 1) {
                loadBanner(this@LiveMagnifierActivity, liveManifiyerBanner, b.layoutFrame)
            }
        }

        startCamera()
        setButtons()
    }

    private fun startCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the provider future completes, so the view
        // and lifecycle calls inside it happen on the UI thread.
        providerFuture.addListener({
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(b.cameraView.surfaceProvider)
            val capture = ImageCapture.Builder().build()
            imageCapture = capture
            try {
                // Binding to this activity's lifecycle lets CameraX open and close the camera with
                // it; a failure, such as no back camera, is only logged.
                camera = providerFuture.get().bindToLifecycle(
                    this, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture
                )
            } catch (e: Exception) {
                showLog("startCamera Exception: ${e.message}")
            }
            // The torch icon follows the state the camera reports.
            camera?.cameraInfo?.torchState?.observe(this) { state ->
                b.ivTorchMode.setImageResource(
                    if (state == TorchState.ON) R.drawable.ic_torch_on else R.drawable.ic_torch_off
                )
            }
            // Applies the slider's current value now that a camera may exist; earlier slider
            // changes only updated the label because camera was still null.
            setZoom(b.zoomSeekBar.progress)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun setButtons() {
        b.ivBack.setOnClickListener { onBackPressed() }

        b.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setZoom(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        b.ivTorchMode.setOnClickListener {
            camera?.let {
                // Asks for the opposite of the reported torch state; the icon changes only when
                // the observer in startCamera() sees the new state.
                it.cameraControl.enableTorch(it.cameraInfo.torchState.value != TorchState.ON)
            }
        }

        b.ivFlash.setOnClickListener {
            // Nothing toggles before imageCapture exists; the new mode applies to later captures.
            imageCapture?.let {
                isFlashOn = !isFlashOn
                it.flashMode = if (isFlashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
                b.ivFlash.setImageResource(
                    if (isFlashOn) R.drawable.ic_capture_flash_on else R.drawable.ic_capture_flash_off
                )
            }
        }

        b.ivVolume.setOnClickListener {
            // Only flips the flag that onKeyDown() reads.
            isVolumeZoomOn = !isVolumeZoomOn
            b.ivVolume.setImageResource(
                if (isVolumeZoomOn) R.drawable.ic_volume_zoom_on else R.drawable.ic_volume_zoom_off
            )
        }

        b.ivCapture.setOnClickListener { takePhoto() }

        b.ivPreview.setOnClickListener {
            lastImage?.let { openActivity(ViewImageActivity::class.java, it) }
        }
    }

    /**
     * The seek bar runs from 0 to 100; the camera takes a linear zoom from 0 to 1.
     */
    private fun setZoom(progress: Int) {
        // For example, progress 35 gives linear zoom 0.35. With no camera the call is skipped but
        // the label still updates.
        camera?.cameraControl?.setLinearZoom(progress / 100f)
        b.seekBarValueText.text = progress.toString()
    }

    private fun takePhoto() {
        // Captures are ignored until the startCamera() callback has created the use case.
        val imageCapture = imageCapture ?: return
        // The millisecond part keeps names distinct for captures within one second; Locale.US
        // keeps the digits ASCII whatever the device locale.
        val name = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US)
            .format(System.currentTimeMillis()) + ".jpg"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, capturedImagesDirectory)
        }
        // The image is inserted into external images through the content resolver, under the
        // relative path set above, rather than written to a file path.
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
        ).build()

        b.progressBar.show()
        // Callbacks run on the main executor, so they can touch views; the progress bar is hidden
        // on both outcomes.
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    b.progressBar.gone()
                    showToast("Image Saved!")
                    lastImage = File("/storage/emulated/0/$capturedImagesDirectory/$name")
                    // The thumbnail is loaded from the URI the media store returned for the saved
                    // image.
                    Glide.with(this@LiveMagnifierActivity).load(outputFileResults.savedUri)
                        .into(b.ivPreview)
                }

                override fun onError(exception: ImageCaptureException) {
                    b.progressBar.gone()
                    showToast("Failed to save image!")
                    showLog("takePhoto Exception: ${exception.message}")
                }
            })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While volume zoom is on, the volume keys move the zoom slider by a step and are
        // consumed; otherwise they keep their usual meaning.
        if (isVolumeZoomOn) {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    // Setting progress fires the slider listener, which calls setZoom(); the
                    // SeekBar clamps the value to its range, so pressing up at the top leaves it
                    // there.
                    b.zoomSeekBar.progress += ZOOM_STEP
                    return true
                }

                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    b.zoomSeekBar.progress -= ZOOM_STEP
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * One press moves the slider 10 units, which is 0.1 of linear zoom on the 0-to-100 slider.
         */
        private const val ZOOM_STEP = 10
    }
}
