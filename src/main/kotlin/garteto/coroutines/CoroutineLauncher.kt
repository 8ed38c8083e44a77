package garteto.coroutines

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Starts coroutines in the scope of a lifecycle owner, so that they end with it. */
object CoroutineLauncher {
    /**
     * This runs on the lifecycle scope's main dispatcher and is cancelled when [owner] is
     * destroyed.
     */
    @JvmStatic
    fun launch(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(block = block)

    /** [scope].launch for Java callers, who pass null for the defaults; [mask] is the defaults' bit mask. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /**
     * Dispatchers.Main may post the start rather than run it at once, unlike the scope's immediate
     * dispatcher.
     */
    @JvmStatic
    fun launchOnMain(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(Dispatchers.Main, block = block)

    /** In the scope of the fragment's view, so that it ends when the view is destroyed. */
    @JvmStatic
    fun launchOnView(fragment: Fragment, block: suspend CoroutineScope.() -> Unit): Job =
        launch(fragment.viewLifecycleOwner, block)

    /**
     * The block pauses while [owner] is below STARTED but is not cancelled then; it still ends on
     * destroy.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun launchWhenStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launchWhenStarted(block)

    /**
     * As above, but it pauses below RESUMED.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun launchWhenResumed(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launchWhenResumed(block)
}
