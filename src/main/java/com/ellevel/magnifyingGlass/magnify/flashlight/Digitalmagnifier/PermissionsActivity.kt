/*
 * Acts as a gate before MainActivity. It picks the runtime permissions the device's API level
 * needs, keeps only those declared in the manifest, and moves on as soon as all of them are
 * granted. onCreate skips the layout when everything is already granted; otherwise the grant
 * button either proceeds or asks the system. The request result either forwards to MainActivity or
 * offers a dialog that opens this app's system settings page. goNext always finishes this
 * activity, so it does not stay on the back stack.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ActivityPermissionsBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.PermissionUtil
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.openActivity

class PermissionsActivity : AppCompatActivity() {
    private lateinit var b: ActivityPermissionsBinding

    companion object {
        /**
         * Matched in onRequestPermissionsResult; results that carry other codes are ignored here.
         */
        private const val PERMISSION_INTENT_REQ_CODE = 4262
        /**
         * Chosen once per process from the API level. Up to P (28) it asks for read and write
         * storage plus camera, from TIRAMISU (33) for media images, camera and notifications, and
         * in between only for read storage and camera.
         */
        private val REQUIRED_PERMISSIONS = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA,
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityPermissionsBinding.inflate(layoutInflater)
        // When everything is already granted, goNext finishes the activity before any layout is
        // shown.
        if (isPermissionGranted(this)) {
            goNext()
        }else setContentView(b.root)

        // The listener is set even on the goNext path, because the binding is inflated either way.
        b.apply {
            btnGrantPermission.setOnClickListener {
                // Checks again on each tap, since permissions may have been granted in settings
                // after an earlier denial.
                if (isPermissionGranted(this@PermissionsActivity)){
                    goNext()
                }else{
                    requestPermission()
                }
            }
        }


    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this, getRequiredPermission(this), PERMISSION_INTENT_REQ_CODE
        )
    }

    private fun isPermissionGranted(context: Context): Boolean {
        // Every filtered permission must be granted; an empty list counts as granted.
        for (permission in getRequiredPermission(context))
            if (!PermissionUtil.isPermissionGranted(context, permission))
                return false
        return true
    }

    // Only permissions declared in the manifest can be requested
    private fun getRequiredPermission(context: Context): Array<String> {
        // Example: on API 33, if POST_NOTIFICATIONS is missing from the manifest, only
        // READ_MEDIA_IMAGES and CAMERA are requested and checked.
        return REQUIRED_PERMISSIONS.mapNotNull { permission ->
            if (PermissionUtil.isPermissionInManifest(context, permission)) permission else null
        }.toTypedArray()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_INTENT_REQ_CODE) {
            // Checks the full list again instead of reading grantResults, so one denial among
            // several leads to the settings dialog.
            if (isPermissionGranted(this)) {
                goNext()
            } else {
                showSettingsDialog()
            }
        }
    }

    private fun showSettingsDialog() {
        val dialog = AlertDialog.Builder(this, R.style.AlertDialogCustomStyle)
            .setTitle("Permission Required")
            .setMessage("Please allow required permission to use this app")
            .setPositiveButton(
                "OK"
            ) { dialogInterface, i -> openStorageSettings() }
            .setNegativeButton(getString(R.string.cancel), null)
            .create()
        dialog.show()
    }

    private fun openStorageSettings() {
        val appPackage = packageName
        // Targets this app's details page in system settings, addressed by a package URI built
        // from packageName.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", appPackage, null)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun goNext() {
        // finish removes this screen, so pressing back in MainActivity does not return here.
        openActivity(MainActivity::class.java)
        finish()
    }
}
