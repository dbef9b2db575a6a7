/*
 * Kotlin extension helpers used across the app. They read ad unit ids from string resources,
 * launch activities and share, rate or mail intents, and check network, flash and permission
 * state. They list, delete and rescan images kept under DCIM/<app name> through MediaStore, and
 * set up views, a dialog keyboard and a circular progress bar. deleteImage builds its URI with
 * getUriFromFile and then calls scanMedia. getStorageFiles turns MediaStore rows into ImageModel
 * objects with absolute paths. The only state touched outside these functions is the flag that
 * startAdTimer sets through MyConstants.set30Sec once 30 seconds have passed.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.models.ImageFile
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.models.ImageModel
import com.mikhaellopez.circularprogressbar.CircularProgressBar

import java.io.File

/**
 * These getters are not cached, so every access calls getString again on the receiving Context.
 */
val Context.interstitialId get() = getString(R.string.interstitial_ad_id)
val Context.splashInterstitialId get() = getString(R.string.splash_interstitial_ad_id)

val Context.imageManifiyerBanner get() = getString(R.string.banner_image_magnifier)
val Context.liveManifiyerBanner get() = getString(R.string.banner_live_magnifier)


val Context.splashNative get() = getString(R.string.splash_native)
val Context.homeNative get() = getString(R.string.home_native)
val Context.liveMagnifierNative get() = getString(R.string.live_magnifier_native)
val Context.imageMagnifierNative get() = getString(R.string.image_magnifier_native)
val Context.flashlightNative get() = getString(R.string.flash_light_native)
val Context.savedFilesNative get() = getString(R.string.saved_files_native)
val Context.viewFileNative get() = getString(R.string.view_image_native)

val Context.appOpenId get() = getString(R.string.app_open_ad_id)


/**
 * The file is added under the key "imageFile" only when it is non-null. File is Serializable, so
 * the Serializable putExtra overload carries it.
 */
fun <T> Context.openActivity(cls: Class<T>, imageFile: File? = null) {
    Intent(this, cls).apply {
        imageFile?.let {
            putExtra("imageFile", it)
        }
    }.also {
        startActivity(it)
    }
}

/**
 * Runs 30000 ms with a tick every 1000 ms, giving about 30 onTick calls before onFinish sets the
 * flag. The timer is started but not returned, so callers cannot cancel it, and each call starts
 * another independent timer.
 */
fun Context.startAdTimer() {
    object : CountDownTimer(30000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            showLog("timer start $millisUntilFinished")
        }

        override fun onFinish() {
            showLog("30 sec completed")
            MyConstants.set30Sec(true)
        }
    }.start()

}


/**
 * Returns true only when the content resolver reports exactly one deleted row. A null URI or any
 * exception leaves the result false. The media rescan runs only after a successful delete.
 */
fun Context.deleteImage(path: String): Boolean {
    var deleted = false
    try {
        val file = File(path)
        val uri = getUriFromFile(file)

        uri?.let {
            val rowsDeleted = applicationContext.contentResolver.delete(it, null, null)
            deleted = rowsDeleted == 1

            // Notify the MediaStore about the deletion
            if (deleted) {
                scanMedia(file.path)
            }
        }
    } catch (e: Exception) {
    }
    return deleted
}


fun Context.flashSupported(): Boolean {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
}


/**
 * "> Q" means API 30 and above use NetworkCapabilities of the active network. A missing active
 * network gives null capabilities and so false. Only the transport type is checked, not whether
 * the connection reaches the internet. API 29 and below fall back to
 * activeNetworkInfo.isConnected.
 */
val Context.isInternetOn: Boolean
    get() {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                this.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        this.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        this.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        }
    }

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Context.showToast(msg: String) {
    Toaster.showToast(this, msg)
}


/**
 * Truncates toward zero. For example, a width of 1080 px with percent 0.8 gives 864.
 */
fun Context.getWindowWidth(percent: Float = 1f) =
    (resources.displayMetrics.widthPixels * percent).toInt()


/**
 * Multiplies dp by the display density. For example, 16 dp at density 2.75 gives 44 px.
 */
fun View.dpToPixels(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    )
}


/**
 * If no app can open the URL, the exception is swallowed and nothing is shown.
 */
fun Context.privacyPolicy() {
    val intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacyPolicyUrl)))
    try {
        startActivity(intent)
    } catch (e: java.lang.Exception) {

    }
}

/**
 * The market: scheme needs a store app. Without one, startActivity throws and the call silently
 * does nothing.
 */
fun Context.rateUs() {
    val intent =
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier")
        )
    try {
        startActivity(intent)
    } catch (e: java.lang.Exception) {

    }
}

/**
 * The package name is appended directly to the share_text resource with no separator added here.
 */
fun Context.shareApp() {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.share_text) + "com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier"
        )
    }
    startActivity(Intent.createChooser(intent, "Share via"))
}

/**
 * Failures print a stack trace and go to showLog, which produces no output.
 */
fun Context.shareImage(uri: Uri) {
    try {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        startActivity(Intent.createChooser(intent, "Share Image"))
    } catch (e: Exception) {
        e.printStackTrace()
        showLog("shareImage Exception: ${e.message}")
    }
}


/**
 * Only ActivityNotFoundException is caught and turned into a toast. Other exceptions from
 * startActivity propagate to the caller.
 */
fun Context.feedback() {
    val recipients = arrayOf(getString(R.string.feedback_email))
    val recipients2 = arrayOf("") // blank
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:") // only email apps should handle this
    intent.putExtra(Intent.EXTRA_EMAIL, recipients)
    intent.putExtra(Intent.EXTRA_CC, recipients2)
    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
    intent.putExtra(Intent.EXTRA_TEXT, "")

    try {
        startActivity(Intent.createChooser(intent, "Send mail..."))
    } catch (ex: ActivityNotFoundException) {
        Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show()
    }
}


/**
 * Strips the text after the last dot, but only when the dot is not the final character. For
 * example, "photo.jpg" becomes "photo" and "a.b.png" becomes "a.b". "name." and "noext" come back
 * unchanged, and ".hidden" becomes an empty string.
 */
fun getFileNameWithoutExtension(name: String): String {
    var fileName = name
    if (fileName.contains(".")) {
        if (fileName.lastIndexOf(".") + 1 < fileName.length) {
            val ext: String =
                fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length)
            fileName = fileName.substring(0, fileName.length - ext.length - 1)
        }
    }
    return fileName
}


/**
 * From Q onward this is a relative path, DCIM/<app name>/Captured Images, of the form used for
 * MediaStore RELATIVE_PATH. Below Q it is a path string under storage/emulated/0/DCIM.
 */
val Context.capturedImagesDirectory: String
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Environment.DIRECTORY_DCIM +
                    "/${getString(R.string.app_name)}/" + "Captured Images"
        } else {
            "storage/emulated/0/DCIM/${getString(R.string.app_name)}/" + "Captured Images"
        }
    }


/**
 * Unlike capturedImagesDirectory, this path is the same on every API level.
 */
val Context.savedImagesDirectory: String
    get() {
        return ("/storage/emulated/0/DCIM/" +
                "${getString(R.string.app_name)}/" + "Saved Images")
    }


fun Context.getStorageFiles(): MutableList<ImageModel> {

    val imageList: MutableList<ImageModel> = mutableListOf()

    // Determine column name based on SDK version
    val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.RELATIVE_PATH
        )
    } else {
        arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATA
        )
    }

    // Filtering based on RELATIVE_PATH for Android 10+ or DATA for older versions
    val selection = "${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.RELATIVE_PATH else MediaStore.Images.Media.DATA} LIKE ?"
    // The % wildcards on both sides let any row whose path contains DCIM/<app name> match. That
    // covers both the Captured Images and Saved Images subfolders.
    val selectionArgs = arrayOf("%DCIM/${getString(R.string.app_name)}%")

    // DATE_MODIFIED descending puts the newest images first in the returned list.
    val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
    val query: Cursor? = applicationContext.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection,
        selection,
        selectionArgs,
        sortOrder
    )

    // use closes the cursor even if a column lookup throws. A null cursor or an empty result
    // returns an empty list.
    query?.use { cursor ->
        if (cursor.moveToFirst()) {
            do {
                val imageId =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                val displayName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                val filePath = cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.RELATIVE_PATH else MediaStore.Images.Media.DATA
                    )
                )
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                val date =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)) * 1000L // Convert to milliseconds

                // Rows with a null display name are skipped. On Q and above, RELATIVE_PATH such as
                // "DCIM/App/Saved Images/" plus "a.jpg" becomes
                // "/storage/emulated/0/DCIM/App/Saved Images/a.jpg". Below Q, DATA is already an
                // absolute path ending in the name, so it is kept as it is.
                displayName?.let { name ->
                    val fullPath =
                        if (filePath.startsWith("/storage/emulated/0/") && filePath.endsWith(name)) filePath
                        else "/storage/emulated/0/${filePath}${name}"
                    val imageFile = ImageFile(
                        imageId,
                        displayName,
                        fullPath, // Store full path
                        date,
                        size
                    )
                    imageList.add(ImageModel(imageFile = imageFile))
                }
            } while (cursor.moveToNext())
        }
    }

    return imageList
}


/**
 * The listener is set before requestFocus so that gaining focus forces the soft keyboard visible
 * on the dialog's window. Any focus listener already on the view is replaced.
 */
fun EditText.showKeyboard(dialog: Dialog) {
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }
    this.requestFocus()
}

/**
 * Passes one path with no MIME type and no completion callback, so the scan finishes
 * asynchronously and its result is not observed.
 */
fun Context.scanMedia(path: String) {
    MediaScannerConnection.scanFile(this, arrayOf(path), null, null)
}


/**
 * FileProvider.getUriForFile throws when the file lies outside the provider's configured roots.
 * That exception is caught here and the function returns null.
 */
fun Context.getUriFromFile(f: File): Uri? {
    var uri: Uri? = null

    try {
        uri = FileProvider.getUriForFile(
            this,
            "com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.provider",
            f
        )

    } catch (e: Exception) {
    }
    return uri
}


/**
 * Resets the bar to 0 out of 100, then animates it to full over duration milliseconds (4000 by
 * default). The gradient colors and the track color come from the theme-aware color resources.
 */
fun CircularProgressBar.init(c: Context, duration: Long = 4000) {

    progress = 0f
    progressMax = 100f

    setProgressWithAnimation(100f, duration)

    progressBarColor = Color.BLACK
    progressBarColorStart = ResourcesCompat.getColor(c.resources, R.color.primaryColor, c.theme)
    progressBarColorEnd = ResourcesCompat.getColor(c.resources, R.color.primaryColorDark, c.theme)
    progressBarColorDirection =
        CircularProgressBar.GradientDirection.TOP_TO_BOTTOM
    backgroundProgressBarColor =
        ResourcesCompat.getColor(c.resources, R.color.secondaryColor, c.theme)
    progressBarWidth = 7f
    backgroundProgressBarWidth = 3f
    roundBorder = true
    startAngle = 180f
    progressDirection = CircularProgressBar.ProgressDirection.TO_RIGHT
}

/**
 * Picks the permission set by API level. API 28 and below use read storage and camera. API 33 and
 * up use read media images, camera and notifications. APIs 29 to 32 use read and write storage and
 * camera. For example, API 30 takes the last branch.
 */
fun FragmentActivity.checkPermissions(): Boolean {

    val permissionList: Array<String> = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {

        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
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
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }


    var isPermissionGranted = true

    for (element in permissionList) {

        // The && short-circuits, so once one permission is denied the remaining ones are not
        // checked. The result is true only when every listed permission is granted. Nothing is
        // requested here.
        isPermissionGranted =
            isPermissionGranted && ContextCompat.checkSelfPermission(this, element) ==
                    PackageManager.PERMISSION_GRANTED

    }
    return isPermissionGranted

}


/**
 * The body is empty, so every showLog call in these helpers has no effect.
 */
fun showLog(msg: String) {
    // Logging is disabled
}
