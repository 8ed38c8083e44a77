/*
 * Handles three hair color fragment results chosen by index. Case 0 shows a brushing hint only
 * while the fragment has a context. Case 1 hides the loader after a failure and maps the error.
 * Any other index enables or disables the top navigation from a nullable flag.
 */
package garteto.callbacks5

import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.common.errorHandling.AiToolMode
import com.ixmebex.studio.impl.hairColor.presentor.HairColorFragment

class HairColorResultHandler(private val fragment: HairColorFragment, private val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                val context = fragment.context
                if (context != null) {
                    fragment.viewModel().showMessage(context, "Brush across your hair to change the color", true)
                }
            }
            1 -> {
                val throwable = it as Throwable
                fragment.showLoading(false)
                val model = fragment.viewModel()
                // Errors only fall back to manual mode while the tool runs automatically
                if (model.drawerState.toolMode() == ToolMode.AUTO) {
                    model.sendEvent(model.dependencies.errorMapper.map(throwable, AiToolMode.MANUAL_MODE))
                }
            }
            else -> {
                // A null flag is passed to updateState as it is.
                val flag = it as Boolean?
                val binding = fragment.binding
                if (binding != null) {
                    binding.topNavigation.updateState(enabled = flag)
                }
            }
        }
    }
}
