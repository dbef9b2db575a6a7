package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Shows an image fitted to the view. While a finger is down, a circle of [radius] px at the finger
 * shows the image under it enlarged [factor] times; in edit mode lifting the finger paints that
 * circle into the image.
 */
class LouperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var bitmap: Bitmap? = null
    private var editMode = false
    private var interacting = false
    private var factor = 3
    private var radius = 100
    private var touchX = 0f
    private var touchY = 0f
    private var onEdit: (() -> Unit)? = null
    private var onShowProgress: ((Boolean) -> Unit)? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f
    }

    /** Shows a copy of [image], so the caller's bitmap stays as it was. */
    fun setNewImage(image: Bitmap?) {
        bitmap = image?.copy(Bitmap.Config.ARGB_8888, true)
        interacting = false
        invalidate()
    }

    fun isImageSelected() = bitmap != null

    fun setFactor(factor: Int) {
        this.factor = factor
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    fun isUserInteracting() = interacting

    fun setEditMode(mode: Boolean) {
        editMode = mode
    }

    fun isEditModeEnabled() = editMode

    fun rotateImage(degrees: Float) {
        val image = bitmap ?: return
        onShowProgress?.invoke(true)
        val rotation = Matrix().apply { setRotate(degrees) }
        bitmap = Bitmap.createBitmap(image, 0, 0, image.width, image.height, rotation, true)
        onEdit?.invoke()
        onShowProgress?.invoke(false)
        invalidate()
    }

    fun setOnEdit(listener: () -> Unit) {
        onEdit = listener
    }

    fun setOnShowProgress(listener: (Boolean) -> Unit) {
        onShowProgress = listener
    }

    /** The image with its edits, at the image's own size. */
    fun getAlteredBitmap(): Bitmap? = bitmap

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return false
        touchX = event.x
        touchY = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> interacting = true
            MotionEvent.ACTION_UP -> {
                if (editMode) paintLoupe()
                interacting = false
            }
            MotionEvent.ACTION_CANCEL -> interacting = false
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val image = bitmap ?: return
        val fit = fitMatrix(image)
        canvas.drawBitmap(image, fit, paint)
        if (!interacting) return
        canvas.save()
        canvas.clipPath(circle(touchX, touchY, radius.toFloat()))
        canvas.drawBitmap(image, loupeMatrix(fit, touchX, touchY, factor), paint)
        canvas.restore()
        canvas.drawCircle(touchX, touchY, radius.toFloat(), border)
    }

    /** Paints the loupe at the finger into the image, in the image's own pixels. */
    private fun paintLoupe() {
        val image = bitmap ?: return
        val toImage = Matrix().also { fitMatrix(image).invert(it) }
        val point = floatArrayOf(touchX, touchY).also { toImage.mapPoints(it) }
        val source = image.copy(Bitmap.Config.ARGB_8888, false)
        Canvas(image).apply {
            clipPath(circle(point[0], point[1], toImage.mapRadius(radius.toFloat())))
            drawBitmap(source, loupeMatrix(Matrix(), point[0], point[1], factor), paint)
        }
        onEdit?.invoke()
    }

    private fun fitMatrix(image: Bitmap) = Matrix().apply {
        setRectToRect(
            RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
    }

    private fun circle(x: Float, y: Float, r: Float) =
        Path().apply { addCircle(x, y, r, Path.Direction.CW) }

    companion object {
        /**
         * The loupe's maths: [imageMatrix] (how the image is drawn) followed by an enlargement of
         * [factor] about the finger at ([x], [y]), so the finger's point stays where it is and a
         * point d away from it shows what lies d / factor away.
         */
        fun loupeMatrix(imageMatrix: Matrix, x: Float, y: Float, factor: Int) =
            Matrix(imageMatrix).apply { postScale(factor.toFloat(), factor.toFloat(), x, y) }
    }
}
