package garteto.drawcore

import android.util.Size

/** The drawing's canvas size; a side of 0 stands for the screen's. */
class DrawCanvasSizeUseCase(private var canvasSize: Size = Size(0, 0)) {
    /**
     * The default is Size(0, 0), which the picker reads as the screen's size.
     */
    fun getCanvasSize(): Size = canvasSize
}
