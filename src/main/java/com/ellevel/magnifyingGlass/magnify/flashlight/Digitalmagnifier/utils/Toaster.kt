package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils

import android.content.Context
import android.widget.Toast

/**
 * Keeps one toast on screen: a new message replaces the one showing.
 */
object Toaster {
    private var toast: Toast? = null

    fun showToast(context: Context, msg: String) {
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).also { it.show() }
    }

    fun clearToaster() {
        toast?.cancel()
        toast = null
    }
}
