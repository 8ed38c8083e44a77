package com.renlenex.studio.brushlib.view

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renlenex.studio.brushlib.brush.TextureBrush
import garteto.drawing.SmudgeTouchHandler
import garteto.layer.Layer

/** The drawing screen with the smudge brush: one white layer of [SIZE] pixels, smudged by finger or stylus. */
class SmudgeActivity : AppCompatActivity() {
    lateinit var drawingView: DrawingView
    lateinit var handler: SmudgeTouchHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        drawingView = DrawingView(this, DrawingState(ColorMode(ColorMode.Entry("rgb"))), listOf(Layer(bitmap)))
        handler = SmudgeTouchHandler(drawingView).apply { brush = TextureBrush("smudge", 24f) }
        drawingView.touchHandler = handler
        setContentView(drawingView)
    }

    companion object {
        const val SIZE = 512
    }
}
