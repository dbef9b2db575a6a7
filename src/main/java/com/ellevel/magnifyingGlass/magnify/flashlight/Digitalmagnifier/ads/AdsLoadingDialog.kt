/*
 * Shows a full-screen white dialog built from the loading layout, optionally replacing its heading
 * text with the given message. Dismissal is ignored when the dialog is not showing or its activity
 * is finishing.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R

class AdsLoadingDialog(private val context: Activity, private val message: String) : Dialog(context) {
    /**
     * Passes an empty message, so onCreate keeps the heading text that the layout already defines.
     */
    constructor(context: Activity) : this(context,"")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_loading_dialog)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Both dimensions match the parent, so the white background covers the whole screen behind
        // the layout.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        if (message.isNotEmpty()){
            findViewById<TextView>(R.id.heading).text = message
        }
    }
    override fun dismiss() {
        try {
            // Dismiss only a visible dialog whose activity is not finishing.
            if (isShowing && !context.isFinishing){
                super.dismiss()
            }
        }catch (e:Exception){
            e.message
        }
    }
}
