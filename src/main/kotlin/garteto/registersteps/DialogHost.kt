package garteto.registersteps

import kotlinx.coroutines.flow.MutableStateFlow

/** A screen's view model that holds its state as a flow. */
interface DialogHost {
    /**
     * Star-projected: callers can read the state but cannot set a value through it.
     */
    val stateFlow: MutableStateFlow<*>
}
