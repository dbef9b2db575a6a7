/*
 * Holds one integer read from a JSON "value" key, defaulting to 0.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig

import com.google.gson.annotations.SerializedName

data class RemoteAdDetails(
    @SerializedName("value") val value: Int = 0
)
