package com.socialin.android.photo.draw

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.renlenex.studio.brushlib.view.DrawingViewNew
import garteto.callbacks4.CallbackDispatcher
import garteto.layer.Layer

/** The drawing's layers, bottom first. */
class LayerStack {
    val layers = ArrayList<Layer>()
    /**
     * Throws NoSuchElementException on an empty stack.
     */
    val top: Layer get() = layers.last()

    fun push(layer: Layer) = layers.add(layer)

    fun clear() = layers.clear()
}

/** The tools' state: the layer stack that they draw on. */
class ToolState {
    val stack = LayerStack()
}

/**
 * The new drawing screen. Its canvas is set up from the intent (a background picture fitted to a custom size, a cached
 * bitmap, a picture file, or a blank of a size and colour) when the sign-up gift sticker comes with it
 * (CallbackDispatcher case 2); every new drawing gets the sticker.
 */
class DrawingActivityNew : AppCompatActivity() {
    val toolState = ToolState()
    lateinit var drawingView: DrawingViewNew
    val layerItems = mutableListOf<Layer>()
    var hasSignUpGiftSticker = false
    val signUpGiftSticker = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view draws on the same stack that the tools hold.
        drawingView = DrawingViewNew(this, toolState.stack)
        setContentView(drawingView)
        // Registered before the value is set. The true value reaches the observer once the
        // activity is started.
        signUpGiftSticker.observe(this, CallbackDispatcher<Boolean>(2, this, signUpGiftSticker))
        signUpGiftSticker.value = true
    }

    /** The picture at [path], turned by [degree]; null when it can't be read. */
    fun decodeImage(path: String?, bufferData: HashMap<String, Any>?, degree: Int): Bitmap? {
        // null when [path] is null or can't be decoded.
        val bitmap = path?.let(BitmapFactory::decodeFile) ?: return null
        // Any multiple of 360, 0 and negatives included, returns the decoded bitmap unturned.
        if (degree % 360 == 0) return bitmap
        // A turned copy; at 90 degrees 400x300 becomes 300x400. true smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { setRotate(degree.toFloat()) }, true)
    }

    fun finishActivity() = finish()
}
