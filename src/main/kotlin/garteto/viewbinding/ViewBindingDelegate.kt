package garteto.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/** The binding of the fragment's current view, made again when the view is. */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> {
    // Each delegate has its own cache, so each property keeps its own binding.
    var binding: T? = null
    return ReadOnlyProperty { fragment, _ ->
        val view = fragment.requireView()
        // A binding is reused only for the same view object; after the view is recreated, a new
        // binding is made and kept.
        binding?.takeIf { it.root === view } ?: bind(view).also { binding = it }
    }
}

/** [viewBinding] for callers that name the fragment. */
fun <T : ViewBinding> viewBindingDelegate(fragment: Fragment, bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    fragment.viewBinding(bind)

/** The binding of this fragment's view, as [viewBinding]. */
fun <T : ViewBinding> Fragment.binding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = viewBinding(bind)

/** [viewBinding] under the name that the offer screens call it by. */
object ActivityLifecycleBinder {
    fun <T : ViewBinding> viewBinding(fragment: Fragment, bind: (View) -> T): ReadOnlyProperty<Fragment, T> = fragment.viewBinding(bind)
}
