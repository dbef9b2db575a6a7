/*
 * Keeps a single flag, whether the user has rated the app, in the private preferences file
 * "app_prefs". It reads false until setRated stores true.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils

import android.content.Context

class PrefDbHelper(context: Context) {
    private val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    val isRated: Boolean
        get() = prefs.getBoolean(KEY_RATED, false)

    fun setRated() {
        prefs.edit().putBoolean(KEY_RATED, true).apply()
    }

    private companion object {
        const val KEY_RATED = "is_rated"
    }
}
