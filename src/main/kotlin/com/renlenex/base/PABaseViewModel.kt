package com.renlenex.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.logger.PALog
import garteto.dispatchers.CoroutineDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The base of view models that run their work in coroutines of their own scope, on [dispatchers]. */
open class PABaseViewModel(protected val dispatchers: CoroutineDispatchers) : ViewModel() {

    /** Starts [block] in this view model's scope; a failure in it is logged instead of crashing the app. */
    protected fun launchWithExceptionHandler(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> PALog.e(TAG, e) }, block = block)

    companion object {
        // Used only for the log of launchWithExceptionHandler.
        private const val TAG = "PABaseViewModel"

        /** Starts [block] in the scope of [viewModel], so that it ends when the view model is cleared. */
        @JvmStatic
        fun launch(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job =
            viewModel.viewModelScope.launch(block = block)

        // No exception handler here: a failure in block is not logged but thrown to the thread,
        // which on Android ends the app, unlike launchWithExceptionHandler.
        @JvmStatic
        fun execute(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job = launch(viewModel, block)

        // Same as launch, as is launchInScope below.
        @JvmStatic
        fun launchCoroutine(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job = launch(viewModel, block)

        @JvmStatic
        fun launchInScope(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job = launch(viewModel, block)
    }
}
