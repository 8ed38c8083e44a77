package com.socialin.android.photo.draw

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.brushlib.brush.Brush
import com.renlenex.studio.brushlib.brush.BrushParams
import com.renlenex.studio.brushlib.bucketFill.BucketFillParams
import com.renlenex.studio.brushlib.view.DrawingView

/** The brush settings' state: the mode and brush, the params in use, and what the settings analytics report. */
class BrushSettingsViewModel : ViewModel() {
    var drawingMode = DrawingView.DrawingMode.DRAW
    var brushId = 0
    var sessionId = ""
    var fillPattern: String? = null
    var isPremiumBrush = false
    val selectedBrush = MutableLiveData<Brush>()
    val settingsDragged = MutableLiveData<Boolean>()
    val params = MutableLiveData<BrushParams?>()

    /**
     * Null until applyParams is first called.
     */
    fun currentParams(): BrushParams? = params.value

    fun applyParams(params: BrushParams) {
        this.params.value = params
    }

    /**
     * Decided by the params' type, and false with no params.
     */
    fun isBucketFill() = currentParams() is BucketFillParams

    /**
     * Decided by the drawing mode alone.
     */
    fun isEraser() = drawingMode == DrawingView.DrawingMode.ERASE

    fun analytics() = AnalyticUtils.getInstance()
}

/** The brush settings panel, with a preview of the brush that is redrawn while the panel shows. */
class BrushSettingsFragment : Fragment() {
    var isSettingsVisible = false
    /**
     * Scoped to this fragment, so it lives across its view's re-creation.
     */
    private val model: BrushSettingsViewModel by viewModels()

    fun viewModel() = model

    fun refreshPreview() {
        // Does nothing while the fragment has no view.
        view?.invalidate()
    }
}
