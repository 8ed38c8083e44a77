package com.renlenex.mvi.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The working side of an MVI store: it runs intents and actions in coroutines, reads the store's
 * state, dispatches messages to the store's reducer and publishes one-off labels.
 */
abstract class SuspendExecutor<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> {
    /**
     * Set once, by the store that runs this executor. Reading it before then throws.
     */
    lateinit var store: CoroutineStore<Intent, Action, State, Message, Label>
        private set

    /** This executor once a store runs it, else null. */
    val storeHost: SuspendExecutor<Intent, Action, State, Message, Label>? get() = takeIf { ::store.isInitialized }

    internal fun attach(store: CoroutineStore<Intent, Action, State, Message, Label>) {
        this.store = store
    }

    /**
     * By default an action goes to handleAction. Override handleAction, or override this to wrap
     * it.
     */
    open suspend fun executeAction(action: Action, getState: () -> State) = handleAction(action, getState)

    open suspend fun executeIntent(intent: Intent, getState: () -> State) = handleIntent(intent, getState)

    open suspend fun handleAction(action: Action, getState: () -> State) {}

    open suspend fun handleIntent(intent: Intent, getState: () -> State) {}

    /**
     * Reads the store's current state, which changes after each dispatch.
     */
    protected fun getState(): State = store.stateFlow.value

    /**
     * Reduces at once, on the caller's thread.
     */
    protected fun dispatch(message: Message) = store.reduce(message)

    protected fun publish(label: Label) {
        // The channel is unlimited, so trySend keeps every label while the channel is open.
        store.labelChannel.trySend(label)
    }
}

/**
 * A store over a [SuspendExecutor]: [accept] runs an intent, the reducer makes each dispatched
 * message a new state, [labels] hands the published labels on, and the bootstrap actions run at once.
 */
open class CoroutineStore<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any>(
    initialState: State,
    private val executor: SuspendExecutor<Intent, Action, State, Message, Label>,
    private val reducer: State.(Message) -> State,
    bootstrap: List<Action> = emptyList(),
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
) : com.renlenex.mvi.store.BaseStore<State, Intent> {
    private val mutableState = MutableStateFlow(initialState)
    /**
     * Labels wait here until [labels] is collected. With receiveAsFlow, each label goes to one
     * collector only.
     */
    internal val labelChannel = Channel<Label>(Channel.UNLIMITED)
    val stateFlow: StateFlow<State> get() = mutableState
    override val state: StateFlow<State> get() = mutableState
    val labels: Flow<Label> = labelChannel.receiveAsFlow()

    init {
        // Attached before the bootstrap actions start, so they can already reach the store.
        executor.attach(this)
        // Each action runs in its own coroutine. With Main.immediate it starts at once when
        // already on the main thread.
        bootstrap.forEach { action -> scope.launch { executor.executeAction(action) { mutableState.value } } }
    }

    fun states(): Flow<State> = mutableState

    override fun accept(intent: Intent) {
        // Each intent runs in its own coroutine. Under the SupervisorJob, one that fails does not
        // cancel the others.
        scope.launch { executor.executeIntent(intent) { mutableState.value } }
    }

    internal fun reduce(message: Message) {
        // The StateFlow does not emit again a state equal to the current one.
        mutableState.value = mutableState.value.reducer(message)
    }

    /**
     * Cancels the running intents and actions. A later accept starts nothing.
     */
    fun dispose() = scope.cancel()
}
