package com.ixmebex.studio.impl.blemishFix.presentation

import android.graphics.Matrix
import android.graphics.PointF
import android.view.View
import com.renlenex.studio.R
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.Observer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Gives the matrix that the manual page's image stands at. */
class `BlemishFixManualViewModel$getMatrixLiveData$1`(private val viewModel: BlemishFixManualViewModel, continuation: Continuation<*>?) :
    suspend (LiveDataScope<Matrix>) -> Unit {
    /**
     * viewMatrix returns a copy, so observers cannot change the view model's matrix. The value is
     * emitted each time the live data becomes active.
     */
    override suspend fun invoke(scope: LiveDataScope<Matrix>) = scope.emit(viewModel.viewMatrix())
}

/** Gives the scale that the manual page's image is shown at. */
class `BlemishFixManualViewModel$getScaleData$1`(private val viewModel: BlemishFixManualViewModel, continuation: Continuation<*>?) :
    suspend (LiveDataScope<Float>) -> Unit {
    /**
     * mapRadius(1f) gives the matrix's scale. For example, a uniform scale of 2 gives 2.
     */
    override suspend fun invoke(scope: LiveDataScope<Float>) = scope.emit(viewModel.viewMatrix().mapRadius(1f))
}

/** Gives the spots healed so far, in image pixels. */
class `BlemishFixManualViewModel$getManualPoints$1`(private val viewModel: BlemishFixManualViewModel, continuation: Continuation<*>?) :
    suspend (LiveDataScope<List<PointF>>) -> Unit {
    /**
     * Later changes are not emitted here. They are signalled through pointsChanged.
     */
    override suspend fun invoke(scope: LiveDataScope<List<PointF>>) = scope.emit(viewModel.healedPoints())
}

/**
 * The manual page follows its view model: a shown result, the image's matrix and scale, the healed spots, the editor's
 * image and busy state; its Undo and Redo step through the history, each enabled while the history can take that step.
 */
class `BlemishFixManualFragment$initObservers$15$1$1$1`(private val fragment: BlemishFixManualFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every observer is tied to the view's lifecycle, so all of them stop when the view goes.
        val owner = fragment.viewLifecycleOwner
        val viewModel = fragment.getBlemishViewModel()
        viewModel.resultRequests.observe(owner, ResultRequestObserver(fragment))
        viewModel.matrixRequests.observe(owner, MatrixRequestObserver(fragment))
        BlemishFixPointsObserver(fragment).let { points -> viewModel.pointsChanged.observe(owner) { points.invoke(it) } }
        // The cast is unchecked, so BlemishFixScaleObserver must accept whatever
        // matrixChangeLiveData emits.
        fragment.viewBinding?.overlayDrawerView?.matrixChangeLiveData?.observe(owner, BlemishFixScaleObserver(fragment) as Observer<Any?>)
        BlemishFixMatrixLiveDataObserver(fragment).let { busy -> fragment.getSharedViewModel()?.panelsVisible?.observe(owner) { busy.invoke(it) } }
        fragment.getSharedViewModel()?.imagePath?.observe(owner, Observer(ImagePathListener(fragment)))
        val undo = fragment.view?.findViewById<View>(R.id.blemish_fix_undo)
        val redo = fragment.view?.findViewById<View>(R.id.blemish_fix_redo)
        undo?.setOnClickListener { viewModel.undo() }
        redo?.setOnClickListener { viewModel.redo() }
        // The enabled state comes only from the history state, not from the clicks.
        viewModel.historyState.undoButtonStateLiveData.observe(owner) { undo?.isEnabled = it }
        viewModel.historyState.redoButtonStateLiveData.observe(owner) { redo?.isEnabled = it }
    }
}
