/*
 * Toggles the device torch from one switch and mirrors its state on screen, with a native ad gated
 * by a remote config value. onCreate wires the switch to turnFlash, which stores the wanted state
 * in isFlashOn and drives the torch. On Android M and later it uses CameraManager, and before that
 * the older Camera API. It then calls updateFlashButtonsState to redraw the icons and label from
 * that flag. The cam field holds the legacy camera between an on call and the matching off call,
 * and onDestroy requests the torch off.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.app.AlertDialog
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ActivityFlashLightBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.remoteConfig
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.flashSupported
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.flashlightNative
import kotlinx.coroutines.launch

class FlashLightActivity : BaseActivity() {
    lateinit var b: ActivityFlashLightBinding
    /**
     * Both the torch request and the UI read this flag. turnFlash sets it before touching the
     * torch, so updateFlashButtonsState sees the new value.
     */
    private var isFlashOn = false
    /**
     * Used only below API M. It stays non-null while the legacy torch is on, so the off path can
     * reuse and release that same instance.
     */
    private var cam: Camera? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityFlashLightBinding.inflate(layoutInflater)
        setContentView(b.root)
        setSupportActionBar(b.toolbarIncluded.toolbar, false)
        b.toolbarIncluded.toolbarTitle.text = getString(R.string.flash_light)
        showNavigationUp()

        lifecycleScope.launch {
            // Show the large native ad only when enabled by remote config
            if (remoteConfig.flash_light_native.value == 1) {
                setNetworkReceiver { showNativeAdLarge(b.cvAd, flashlightNative) }
            }
        }

        b.ivFlashSwitch.setOnClickListener {
            if (flashSupported()) {
                // Requests the opposite of the torch's current state.
                turnFlash(!isFlashOn)
            } else {
                showNoFlashDialog()
            }
        }
    }

    private fun showNoFlashDialog() {
        AlertDialog.Builder(this)
            .setMessage("Sorry! your device does not support this feature!")
            .setPositiveButton("OK", null)
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Reads only isFlashOn, so it must run after turnFlash has stored the new state. Both branches
     * set the same four views, so no view keeps a look from the other state.
     */
    private fun updateFlashButtonsState() {
        if (isFlashOn) {
            b.ivFlashLight.setImageResource(R.drawable.ic_flash_on)
            b.tvFlashLight.text = getString(R.string.flash_light_on)
            b.tvFlashLight.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.flashLightOnTextColor,
                    theme
                )
            )
            b.ivFlashSwitch.setImageResource(R.drawable.ic_flash_switch_on)

        } else {
            b.ivFlashLight.setImageResource(R.drawable.ic_flash_off)
            b.tvFlashLight.text = getString(R.string.flash_light_off)
            b.tvFlashLight.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.flashLightOffTextColor,
                    theme
                )
            )
            b.ivFlashSwitch.setImageResource(R.drawable.ic_flash_switch_off)
        }
    }

    private fun turnFlash(flash: Boolean) {
        // This repeats the click handler's check because onDestroy calls here directly, without
        // going through that handler.
        if (!flashSupported()) return
        isFlashOn = flash
        try {
            // Setting torch mode through CameraManager needs API 23. Older devices take the Camera
            // branches below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val cm = getSystemService(CAMERA_SERVICE) as CameraManager
                // Targets the first camera id the system reports.
                val flashId = cm.cameraIdList[0]
                if (isFlashOn) {
                    cm.setTorchMode(flashId, true)
                } else {
                    cm.setTorchMode(flashId, false)
                }
            } else if (isFlashOn) {
                // The edited parameters take effect only once they are assigned back to the
                // camera, which happens before startPreview is called.
                cam = Camera.open()
                cam?.let { camera ->
                    val parameters = camera.parameters
                    parameters?.let {
                        it.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        cam?.parameters = parameters
                    }
                }
                cam?.startPreview()
            } else {
                // The camera that turned the torch on is still held, so it is used, not opened again.
                cam = cam ?: Camera.open()
                cam?.let { camera ->
                    val parameters = camera.parameters
                    parameters?.let {
                        it.flashMode = Camera.Parameters.FLASH_MODE_OFF
                        cam?.parameters = parameters
                    }
                }
                // Stopping the preview, releasing the camera and clearing cam frees it, so the
                // next on call opens a fresh instance.
                cam?.stopPreview()
                cam?.release()
                cam = null
            }
            // Reached only when no exception was thrown, so the screen changes only after the
            // torch call went through.
            updateFlashButtonsState()
        } catch (e: CameraAccessException) {
            e.message
            // The torch did not change, so the flag goes back to match it and the buttons.
            isFlashOn = !flash
        }
    }

    override fun onDestroy() {
        // Turning the torch off here keeps it from staying lit after the screen is gone. On the
        // legacy path this also releases the held camera.
        turnFlash(false)
        super.onDestroy()
    }
}
