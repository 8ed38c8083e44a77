package garteto.drawcore

import android.util.Size

/** A canvas size template: its [type] ("screen", "custom" or a preset's name) and its [size] in pixels. */
data class CanvasSize(val type: String, val size: Size?)
