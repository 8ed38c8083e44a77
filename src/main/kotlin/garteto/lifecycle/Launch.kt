package garteto.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [block] in the owner's lifecycle scope (garteto.lifecycle.launchCoroutine), under the name that the files call. */
fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block)
