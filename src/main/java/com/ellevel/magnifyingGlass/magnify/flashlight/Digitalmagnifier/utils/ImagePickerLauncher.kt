package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * Picks an image from the gallery or takes one with the camera app, and hands back a file of the
 * app's that holds it, with its uri. Must be created before the activity is started. A cancelled
 * pick hands back nothing.
 */
class ImagePickerLauncher(
    private val activity: ComponentActivity,
    private val onPicked: (File?, Uri?) -> Unit
) {
    private var cameraFile: File? = null

    private val galleryLauncher =
        activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { copyToFile(it) }?.let { onPicked(it, uri) }
        }

    private val cameraLauncher =
        activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
            val file = cameraFile
            if (taken && file != null && file.length() > 0) onPicked(file, activity.getUriFromFile(file))
        }

    fun pickFromGallery() {
        galleryLauncher.launch("image/*")
    }

    fun pickFromCamera() {
        val file = File(pickerDir(), "camera_${System.currentTimeMillis()}.jpg")
        val uri = activity.getUriFromFile(file) ?: return
        cameraFile = file
        cameraLauncher.launch(uri)
    }

    private fun copyToFile(uri: Uri): File? = try {
        val file = File(pickerDir(), "picked_${System.currentTimeMillis()}.jpg")
        activity.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        file.takeIf { it.length() > 0 }
    } catch (e: Exception) {
        showLog("copyToFile Exception: ${e.message}")
        null
    }

    private fun pickerDir() = File(activity.cacheDir, "picked").apply { mkdirs() }
}
