/*
 * Answers two questions for the app: whether a permission is granted right now, and whether the
 * app's own manifest requests it at all.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtil {
    fun isPermissionGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun isPermissionInManifest(context: Context, permission: String): Boolean {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        // requestedPermissions is null when the manifest requests none, and that case yields
        // false.
        return info.requestedPermissions?.contains(permission) == true
    }
}
