/*
 * Reacts to relight UI signals by kind: 0 shows a notification only for ApplyType.Notification and
 * ignores every other type, while any other kind fades the controls view out or in from a Boolean.
 * Both fades last 300 ms and install a listener that receives the view, and when the binding is
 * null nothing is animated.
 */
package garteto.relight

import com.ixmebex.studio.impl.common.errorHandling.ApplyType
import com.ixmebex.studio.impl.relight.RelightFragment
import garteto.animation.FadeInListener
import garteto.animation.FadeOutListener

class RelightVisibilityHandler(
    private val fragment: RelightFragment,
    private val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(arg: Any) {
        when (kind) {
            0 -> { // ApplyType
                val type = arg as ApplyType
                when (type) {
                    ApplyType.Notification -> {
                        fragment.notificationController.showNotification()
                    }
                    else -> {}
                }
            }
            else -> { // Boolean: fade the controls out while true, back in otherwise
                val isLoading = arg as Boolean
                // True fades the controls to alpha 0, false back to alpha 1.
                if (isLoading) {
                    val binding = fragment.binding
                    if (binding != null) {
                        val view = binding.controlsView
                        // Starting a new alpha animation on the same view replaces one still
                        // running, so quick toggles end at the latest requested value.
                        view.animate().alpha(0f).setDuration(300L).setListener(FadeOutListener(view))
                    }
                } else {
                    val binding = fragment.binding
                    if (binding != null) {
                        val view = binding.controlsView
                        view.animate().alpha(1f).setDuration(300L).setListener(FadeInListener(view))
                    }
                }
            }
        }
    }
}
