package garteto.signupstore

import garteto.signupactions.SignUpAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The sign-up's store: the actions dispatched to it, for the flow's host to act on. */
class SignUpStore {
    private val flow = MutableSharedFlow<SignUpAction>(extraBufferCapacity = 16)
    val actions: SharedFlow<SignUpAction> = flow

    fun dispatch(action: SignUpAction) {
        // With no collector the action is lost; with one, an action past 16 buffered ones is
        // dropped by tryEmit.
        flow.tryEmit(action)
    }
}
