@file:JvmName("RemoteConfigDataKt")

package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig

/**
 * Returns the current settings, which are the defaults until a fetch succeeds.
 */
fun getRemoteConfig(): RemoteAdSettings {
   return RemoteConfigData.remoteAdSettings
}
