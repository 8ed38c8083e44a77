package garteto.dialog

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** A dialog's view model: its [state], worked out from each event that it is told. */
abstract class DialogHost<S, E>(initial: S) : ViewModel() {
    val state = MutableStateFlow(initial)

    /**
     * Returns the state after event; dispatch stores it as the new value of state.
     */
    protected abstract fun reduce(state: S, event: E): S

    fun dispatch(event: E) {
        // StateFlow skips a result equal to the current state, so collectors see no emission.
        state.value = reduce(state.value, event)
    }
}
