/*
 * Picks the data pre-processor for a look's tool item by its runtime type; the online one is
 * injected, the others are shared objects.
 */
package garteto.f7

import com.ixmebex.studio.impl.styles.core.fx.MakeupDataPreProcessor
import com.ixmebex.studio.impl.styles.core.fx.NoDataPreProcessor
import com.ixmebex.studio.impl.styles.core.fx.SmoothDataPreProcessor
import com.ixmebex.studio.impl.styles.core.online.OnlineToolDataPreProcessor
import com.ixmebex.studio.impl.styles.items.ToolItem
import garteto.tools.ToolDataPreProcessor

/** The pre-processor of each kind of a look's tool. */
class PreProcessorFactory(private val online: OnlineToolDataPreProcessor) {
    /**
     * Online items all get the one injected instance, and any item not matched by these checks
     * falls to NoDataPreProcessor.
     */
    fun create(tool: ToolItem): ToolDataPreProcessor<*, *> = when (tool) {
        is ToolItem.OnlineToolItem -> online
        is ToolItem.SmoothToolItem -> SmoothDataPreProcessor
        is ToolItem.MakeToolItem -> MakeupDataPreProcessor
        else -> NoDataPreProcessor
    }
}
