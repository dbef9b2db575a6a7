/*
 * Groups one RemoteAdDetails per ad placement, and Gson maps each one to its snake_case JSON key
 * with a default value of 1. RemoteConfigData turns a default instance into JSON to use as the
 * Remote Config fallback, and it parses fetched JSON back into this type.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor. Gson uses it, so
 * any key missing from the fetched JSON keeps its RemoteAdDetails(1) default.
 */
data class RemoteAdSettings(
    @SerializedName("app_open_ad_id") val app_open_ad_id: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName("splash_app_open_ad_id") val splash_app_open_ad_id: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName("interstitial_ad_id") val interstitial_ad_id: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName("splash_interstitial_ad_id") val splash_interstitial_ad_id: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName("live_magnifier_native") val live_magnifier_native: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName("saved_files_native") val saved_files_native: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName("splash_native") val splash_native: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName("view_image_native") val view_image_native: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName("flash_light_native") val flash_light_native: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName("image_magnifier_native") val image_magnifier_native: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName("home_native") val home_native: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName("banner_live_magnifier") val banner_live_magnifier: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName("banner_image_magnifier") val banner_image_magnifier: RemoteAdDetails = RemoteAdDetails(1)
)
