/*
 * Builds and shows an exit confirmation dialog, with a small native ad when remote config allows
 * it. show first calls createView, which makes a new Dialog and binding, and then sets the button
 * listeners on that binding. So b is only initialised after the first show, and each call replaces
 * the previous dialog reference.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.NativeAds
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ExitDialogLayoutBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.getRemoteConfig
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.homeNative
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.getWindowWidth
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.show

import javax.inject.Inject

class ExitDialog @Inject constructor() {

    private var dialog: Dialog?=null
    private lateinit var b: ExitDialogLayoutBinding


    fun show(a: Activity, onExit: () -> Unit) {

        createView(a)

        // Dismisses first, so onExit runs with the dialog already closed.
        b.btnYes.setOnClickListener {
            dialog?.dismiss()
            onExit()
        }
        b.btnNo.setOnClickListener { dialog?.dismiss() }

        dialog?.show()

    }

    private fun createView(a: Activity) {

        dialog = Dialog(a)
        // requestFeature must come before setContentView, otherwise Android throws.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val inflater = LayoutInflater.from(a)

        b = ExitDialogLayoutBinding.inflate(inflater, null, false)
        dialog?.setContentView(b.root)
        // Passes 0.90F to getWindowWidth for the width, and the height wraps the content.
        dialog?.window?.setLayout(a.getWindowWidth(0.90F), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_bg_drawable)

        // The ad loads only when home_native is exactly 1. Any other value leaves
        // cvAdContainerSmall in its layout-default visibility.
        if (getRemoteConfig().home_native.value == 1) {
            b.cvAdContainerSmall.show()
            NativeAds.loadNativeAd(
                a,
                b.cvAdContainerSmall,
                R.layout.layout_native_ad_small,
                R.layout.layout_native_ad_small_shimmer,
                a.homeNative,
                null
            ) {
            }
        }

        b.tvText.text = a.getString(R.string.exit_text)
    }
}
