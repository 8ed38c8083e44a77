package garteto.action

import android.graphics.Bitmap

/** What an editor action made: its [data], the raw values it keeps beside it, and a thumbnail. */
interface ActionResult {
    val data: Any
    val rawData: Map<String, Any>
    /**
     * Null when the action made no thumbnail.
     */
    val thumb: Bitmap?
}

class ActionResultImpl(override val data: Any, override val rawData: Map<String, Any>, override val thumb: Bitmap?) : ActionResult
