package garteto.brushcallbacks

import android.graphics.Bitmap

/** What a brush tool tells its host: shown, aborted (with the reason), completed (with the brushed mask). */
class BrushCallbacks {
    /**
     * All three are null until the host sets them, so callers must check before invoking.
     */
    var onShow: (() -> Unit)? = null
    var onAbort: ((String) -> Unit)? = null
    var onComplete: ((Bitmap) -> Unit)? = null
}
