package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.android.providers.media.MediaProvider
import java.io.File
import java.nio.file.Paths
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The part that a device plays for the app under Robolectric: a network, the sticky connectivity
 * broadcast that a device holds, the shared storage at /storage/emulated/0 and the media provider.
 */
object Host {
    fun setUp(online: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        if (!online) shadowOf(cm).setActiveNetworkInfo(null)
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        File(STORAGE).mkdirs()
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(STORAGE))
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
    }

    const val STORAGE = "/storage/emulated/0"
}
