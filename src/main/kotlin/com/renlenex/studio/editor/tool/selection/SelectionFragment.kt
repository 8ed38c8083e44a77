package com.renlenex.studio.editor.tool.selection

import android.graphics.Bitmap
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.renlenex.studio.R

/** The selection tool: it shows progress while the selection is cut out, then hands the cut-out to the effects tool. */
class SelectionFragment : com.renlenex.editor.base.EditorFragment(), SelectionTaskCallback.Listener {
    /** The selection's mask, drawn again as it changes. */
    val drawController = SelectionDrawController { view?.invalidate() }
    var regionBitmap: Bitmap? = null
    var eraseMode = false
    /** Whether there is a selection to apply, as the controls show it. */
    var hasSelection = false
        private set
    var resultBitmap: Bitmap? = null
    var origin: String? = null
    var editorData: Any? = null
    var isProgressVisible = false
        private set
    var isOverlayVisible = true
        private set

    fun setProgressVisible(visible: Boolean) {
        isProgressVisible = visible
    }

    /** Gone from the screen: a result that comes now is not used. */
    fun isUnavailable(): Boolean = !isAdded || activity == null || isRemoving

    fun hideLoading() = setProgressVisible(false)

    fun showProgress(show: Boolean) = setProgressVisible(show)

    /** [bitmap] is the selection's result. */
    fun applyBitmap(bitmap: Bitmap, extra: Any?) {
        resultBitmap = bitmap
    }

    /** The mask made for the selection becomes its mask when [applyMask]; [cropRect] names its area only. */
    fun onMaskBitmapReady(bitmap: Bitmap?, applyMask: Boolean, cropRect: android.graphics.RectF?) {
        // A null bitmap, or applyMask false, keeps the current mask. The controls are refreshed
        // either way.
        if (applyMask && bitmap != null) {
            drawController.maskBitmap = bitmap
            // Canvas(bitmap) throws for an immutable bitmap. Such a mask gets no canvas, so it can
            // be shown but not drawn on.
            drawController.maskCanvas = if (bitmap.isMutable) android.graphics.Canvas(bitmap) else null
        }
        refreshControls()
    }

    fun onRegionBitmapReady(bitmap: Bitmap?, applyRegion: Boolean) {
        // With applyRegion set, a null bitmap clears the region.
        if (applyRegion) regionBitmap = bitmap
    }

    fun onCanvasStateReady(state: com.renlenex.studio.editor.tool.free_crop.FreeCropTask.CanvasState?) {
        // A null state clears both the mask and its canvas.
        drawController.maskBitmap = state?.bitmap
        drawController.maskCanvas = state?.canvas
        refreshControls()
    }

    fun isEraseMode(): Boolean = eraseMode

    fun refreshControls() {
        // A recycled mask counts as no selection.
        hasSelection = drawController.hasMask()
    }

    fun hideOverlay() {
        isOverlayVisible = false
    }

    fun onSelectionFailed() {
        // Skipped when the fragment is detached.
        context?.let { Toast.makeText(it, R.string.selection_failed, Toast.LENGTH_SHORT).show() }
    }
}
