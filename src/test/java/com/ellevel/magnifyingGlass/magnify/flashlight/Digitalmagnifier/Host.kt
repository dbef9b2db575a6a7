package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.RemoteAdSettings
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.RemoteConfigData
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.MyConstants
import com.android.providers.media.MediaProvider
import androidx.startup.InitializationProvider
import org.json.JSONObject
import org.junit.Assert.assertTrue
import java.nio.file.Paths
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The part that a device plays for the app under Robolectric: the manifest's startup provider, a
 * network, the sticky connectivity broadcast that a device holds, the shared storage at
 * /storage/emulated/0 and the media provider.
 */
object Host {
    fun setUp(online: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        // A device starts the manifest's providers with the process; Robolectric only on first use.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        if (!online) shadowOf(cm).setActiveNetworkInfo(null)
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        File(STORAGE).mkdirs()
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(STORAGE))
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // The app's process-wide state starts over, as in a new process.
        RemoteConfigData.remoteAdSettings = RemoteAdSettings()
        MyConstants.set30Sec(false)
        System.clearProperty("gms.ads.noFill")
        System.clearProperty("firebase.remoteconfig.template")
    }

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Idles the main looper while the app's background coroutines run, until [done] holds. */
    fun waitUntil(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            idleFor(20)
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** A remote-config template whose ad settings are the given JSON, as the fetch will read it. */
    fun remoteTemplate(settings: String) {
        val file = File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
        file.writeText(JSONObject().put("remote_ads_settings", settings).toString())
        System.setProperty("firebase.remoteconfig.template", file.path)
    }

    const val STORAGE = "/storage/emulated/0"
}
