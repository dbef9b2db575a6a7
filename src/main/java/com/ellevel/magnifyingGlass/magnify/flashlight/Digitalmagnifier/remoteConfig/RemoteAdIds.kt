/*
 * Holds one string read from a JSON "value" key, defaulting to an empty string.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig

import com.google.gson.annotations.SerializedName

data class RemoteAdIds(
    @SerializedName("value") val value:String=""
)
