/*
 * Maps a tool input to the strategy that runs it; the three strategies are injected and reused on
 * every call.
 */
package garteto.f7

import com.ixmebex.studio.impl.styles.core.fx.MakeupToolStrategy
import com.ixmebex.studio.impl.styles.core.fx.SmoothToolStrategy
import com.ixmebex.studio.impl.styles.core.online.OnlineToolStrategy
import garteto.tools.ToolInput
import garteto.tools.ToolStrategy

/** The strategy that runs each kind of tool input. */
class ToolStrategyFactory(private val online: OnlineToolStrategy, private val makeup: MakeupToolStrategy, private val smooth: SmoothToolStrategy) {
    /**
     * The when has no else branch, so these three checks must cover every subtype of ToolInput for
     * it to compile.
     */
    fun create(input: ToolInput): ToolStrategy<*> = when (input) {
        is ToolInput.Online -> online
        is ToolInput.Effects -> makeup
        is ToolInput.Smooth -> smooth
    }
}
