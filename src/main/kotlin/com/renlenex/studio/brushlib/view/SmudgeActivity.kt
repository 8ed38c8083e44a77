/*
 * Builds a one-layer smudge screen in onCreate. The image is decoded as a mutable bitmap from the
 * path extra, or replaced by a white square. It is wrapped in a layer inside a DrawingView, and a
 * SmudgeTouchHandler with a TextureBrush becomes the view's touch handler before the view is set
 * as the content.
 */
package com.renlenex.studio.brushlib.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renlenex.studio.brushlib.brush.TextureBrush
import garteto.drawing.SmudgeTouchHandler
import garteto.layer.Layer

/**
 * The drawing screen with the smudge brush: one layer, the picture at [EXTRA_IMAGE_PATH] (else white, of [SIZE] pixels),
 * smudged by finger or stylus.
 */
class SmudgeActivity : AppCompatActivity() {
    lateinit var drawingView: DrawingView
    lateinit var handler: SmudgeTouchHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // decodeFile returns null when the file cannot be decoded, so that case also falls through
        // to the white bitmap.
        val bitmap = intent.getStringExtra(EXTRA_IMAGE_PATH)?.let { BitmapFactory.decodeFile(it, BitmapFactory.Options().apply { inMutable = true }) }
            ?: Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        drawingView = DrawingView(this, DrawingState(ColorMode(ColorMode.Entry("rgb"))), listOf(Layer(bitmap)))
        handler = SmudgeTouchHandler(drawingView).apply { brush = TextureBrush("smudge", 24f) }
        drawingView.touchHandler = handler
        setContentView(drawingView)
    }

    companion object {
        const val SIZE = 512
        const val EXTRA_IMAGE_PATH = "extra.image.path"
    }
}
