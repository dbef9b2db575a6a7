@file:JvmName("RemoteConfigDataKt")

package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig

/**
 * Returns the current settings, which are the defaults until a fetch succeeds.
 */
fun getRemoteConfig(): RemoteAdSettings {
   return RemoteConfigData.remoteAdSettings
}

/**
 * The same settings that getRemoteConfig() returns.
 */
val remoteConfig: RemoteAdSettings
    @JvmName("remoteConfig") get() = getRemoteConfig()
