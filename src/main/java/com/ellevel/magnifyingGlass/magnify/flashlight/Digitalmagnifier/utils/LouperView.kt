package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LouperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var bitmap: Bitmap? = null
    private var editMode = false
    private var onEdit: (() -> Unit)? = null
    private var onShowProgress: ((Boolean) -> Unit)? = null

    fun setNewImage(image: Bitmap?) {
        bitmap = image?.copy(Bitmap.Config.ARGB_8888, true)
        setImageBitmap(bitmap)
    }

    fun isImageSelected() = bitmap != null
    fun setMFactor(factor: Int) {}
    fun setRadius(radius: Int) {}
    fun getMIsUserInteracting() = false
    fun setEditMode(mode: Boolean) { editMode = mode }
    fun isEditModeEnabled() = editMode
    fun rotateImage(degrees: Float) {}
    fun setOnEdit(listener: () -> Unit) { onEdit = listener }
    fun setOnShowProgress(listener: (Boolean) -> Unit) { onShowProgress = listener }
    fun getAlteredBitmap(): Bitmap? = bitmap
}
