package com.ixmebex.studio.impl.common.presentation

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixmebex.studio.impl.common.entity.MatrixData
import garteto.actions.ToolAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/** A beautify tool's view model: its work runs in the view model's scope, its state survives in [savedStateHandle]. */
abstract class BeautifyBaseViewModel(val savedStateHandle: SavedStateHandle = SavedStateHandle()) : ViewModel(), KoinComponent {
    /**
     * Work launched here is cancelled when the view model is cleared.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /**
     * A slow collector sees only the latest bitmap, and setting the same instance again emits
     * nothing.
     */
    private val drawing = MutableStateFlow<Bitmap?>(null)
    private val _toolActions = MutableLiveData<ToolAction>()

    /** What the tool asks of its canvas. */
    val toolActions: LiveData<ToolAction> = _toolActions

    /** Where the tool's canvas shows the image. */
    var matrixData = MatrixData(1f, 0f, 0f)

    fun currentMatrix(): MatrixData = matrixData

    /** The tool's canvas has drawn [bitmap]. */
    fun onDrawing(bitmap: Bitmap) {
        drawing.value = bitmap
    }

    /** Runs [block] in [scope] with each bitmap the canvas draws. */
    fun observeDrawing(scope: CoroutineScope, block: (Bitmap) -> Unit) {
        // The initial null is skipped. Collection lasts as long as [scope], not this view model.
        scope.launch { drawing.filterNotNull().collect { block(it) } }
    }

    private val _appliedResult = MutableLiveData<Bitmap>()

    /** Each result that the tool applies to the edited image. */
    val appliedResult: LiveData<Bitmap> = _appliedResult

    protected fun applyResult(result: Bitmap) {
        // setValue must run on the main thread.
        _appliedResult.value = result
    }

    private val _errors = MutableLiveData<Throwable>()

    /** The tool's errors, to show with a retry. */
    val errors: LiveData<Throwable> = _errors

    protected fun postError(error: Throwable) {
        _errors.value = error
    }

    fun sendAction(action: ToolAction) {
        _toolActions.value = action
    }

    companion object {
        /** Runs [block] in [viewModel]'s scope on [dispatcher]: its result goes to [onSuccess], its failure to [onError]. */
        fun launchWithCallbacks(
            viewModel: BeautifyBaseViewModel,
            block: suspend () -> Any?,
            onError: (Throwable) -> Unit,
            onSuccess: (Any?) -> Unit,
            dispatcher: CoroutineDispatcher,
        ): Job = viewModel.viewModelScope.launch(dispatcher) {
            // Only Exception is caught; Errors still propagate out of the coroutine.
            val result = try {
                block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so cancelling the job never reaches onError.
                throw e
            } catch (e: Exception) {
                onError(e)
                // After a failure, onSuccess is not called.
                return@launch
            }
            onSuccess(result)
        }
    }
}
