package garteto.tools

import android.graphics.Bitmap
import com.ixmebex.studio.impl.styles.items.ToolItem
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

/** Makes a look's tool [I] into what its strategy runs on; null when the tool has nothing to run. */
interface ToolDataPreProcessor<I : ToolItem, O : ToolInput> {
    /**
     * execute casts unchecked, so an item of another type throws ClassCastException once it
     * reaches the implementation.
     */
    suspend fun preProcess(item: I, bitmap: Bitmap, argb: RXVirtualImageARGB8): O?

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(item: ToolItem, bitmap: Bitmap, argb: RXVirtualImageARGB8): O? = preProcess(item as I, bitmap, argb)
}
