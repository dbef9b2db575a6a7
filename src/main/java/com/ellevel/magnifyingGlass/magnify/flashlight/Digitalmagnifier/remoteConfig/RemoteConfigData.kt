/*
 * Fetches ad settings from Firebase Remote Config as one JSON string and keeps the parsed result
 * in a process-wide singleton. loadRemoteConfig sets up the instance, runs fetchAndActivate, and
 * on success parses the string into RemoteAdSettings. The listener receives the current settings
 * whether or not the fetch succeeded.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R
import java.util.concurrent.TimeUnit

object RemoteConfigData {
    private var configLoaded: Boolean = false
    /**
     * Starts as the built-in defaults and is replaced as a whole only after a successful fetch.
     */
    var remoteAdSettings = RemoteAdSettings()
    private fun getInstance(context: Context): FirebaseRemoteConfig {
        // 3600 seconds, so values fetched within the last hour are served from the cache.
        val cacheExpiration: Long = TimeUnit.HOURS.toSeconds(1L)
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(cacheExpiration).build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The topic key defaults to the JSON of RemoteAdSettings(), so when the server has no
        // value the parse yields the same defaults.
        val defaults = mapOf(
            context.getString(R.string.remote_ads_topic) to Gson().toJson(RemoteAdSettings()),
        )
        firebaseRemoteConfig.setDefaultsAsync(defaults)
        return firebaseRemoteConfig
    }

    fun loadRemoteConfig(context: Activity, listener: ((RemoteAdSettings) -> Unit)? = null) {
        val firebaseRemoteConfig: FirebaseRemoteConfig = getInstance(context)
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(context) { task: Task<Boolean> ->
                if (task.isSuccessful) {
                    val json = firebaseRemoteConfig.getString(context.getString(R.string.remote_ads_topic))
                    val data = Gson().fromJson(json, RemoteAdSettings::class.java)
                    remoteAdSettings = data
                    configLoaded = true
                }
                Log.e("RemoteConfig", "loadRemoteConfig: ${Gson().toJson(getRemoteConfig())}")
                listener?.invoke(getRemoteConfig())
            }
    }
}

fun getRemoteConfig(): RemoteAdSettings {
   return RemoteConfigData.remoteAdSettings
}

/**
 * The same settings that getRemoteConfig() returns.
 */
val remoteConfig: RemoteAdSettings
    @JvmName("remoteConfig") get() = getRemoteConfig()
