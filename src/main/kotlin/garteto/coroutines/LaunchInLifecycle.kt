package garteto.coroutines

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts [block] in [owner]'s lifecycle scope, so that it ends with the owner. */
fun launchInLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    owner.lifecycleScope.launch(block = block)

/** Starts [block] in [owner]'s lifecycle scope, as [launchInLifecycle]. */
fun launchOnLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = launchInLifecycle(owner, block)

/** Starts [block] in the scope of the fragment's view, so that it ends when the view is destroyed. */
fun androidx.fragment.app.Fragment.launchInFragment(block: suspend CoroutineScope.() -> Unit): Job =
    launchInLifecycle(viewLifecycleOwner, block)

/** Starts [block] in [scope], a lifecycle's scope, so that it ends with the lifecycle. */
fun launchInLifecycle(scope: androidx.lifecycle.LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch(block = block)

/** Starts [block] in [scope]. */
fun launchInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
