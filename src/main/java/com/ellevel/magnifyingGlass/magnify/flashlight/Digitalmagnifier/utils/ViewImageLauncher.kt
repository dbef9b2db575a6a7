package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ViewImageActivity
import java.io.File

/**
 * Opens a file in ViewImageActivity and reports whether the viewer deleted it. Must be created
 * before the activity is started, as every activity result launcher.
 */
class ViewImageLauncher(private val activity: ComponentActivity, onResult: (Boolean) -> Unit) {
    private val launcher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResult(it.resultCode == Activity.RESULT_OK && it.data?.getBooleanExtra("imageDeleted", false) == true)
        }

    fun launchViewer(file: File) {
        launcher.launch(Intent(activity, ViewImageActivity::class.java).putExtra("imageFile", file))
    }
}
