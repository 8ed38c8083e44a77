package com.renlenex.coroutine.flow

import android.view.View
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce as flowDebounce

/** Each click of the view while the flow is collected. */
fun View.clicksAsFlow(): Flow<Unit> = callbackFlow {
    // This replaces any click listener the view already had.
    setOnClickListener { trySend(Unit) }
    // When collection stops, the listener is cleared so the view stops sending.
    awaitClose { setOnClickListener(null) }
}

/** Only the last value of each burst closer than [timeoutMillis] together. */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.debounce(timeoutMillis: Long): Flow<T> = flowDebounce(timeoutMillis)
