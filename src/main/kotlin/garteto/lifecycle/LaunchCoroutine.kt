package garteto.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts [block] in this owner's lifecycle scope. */
fun LifecycleOwner.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

/** Starts [block] in this owner's lifecycle scope, as [launchCoroutine]. */
fun LifecycleOwner.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block)
