package com.ixmebex.studio.impl.styles.core.fx

import android.graphics.Bitmap
import com.ixmebex.studio.impl.styles.items.ToolItem
import com.renlenex.effect.core.EffectEntity
import com.renlenex.effect.core.EffectResult
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.tools.EffectEntityResult
import garteto.tools.ToolDataPreProcessor
import garteto.tools.ToolInput
import garteto.tools.ToolStrategy

/** A smooth tool: the skin of the image it gets smoothed by its value. */
object SmoothDataPreProcessor : ToolDataPreProcessor<ToolItem.SmoothToolItem, ToolInput.Smooth> {
    override suspend fun preProcess(item: ToolItem.SmoothToolItem, bitmap: Bitmap, argb: RXVirtualImageARGB8) =
        ToolInput.Smooth(argb, EffectEntity.Smooth(argb.bitmap, item.effectName ?: "smooth", item.effectValue ?: 0))
}

class SmoothToolStrategy(private val useCase: SmoothEffectUseCase) : ToolStrategy<ToolInput.Smooth> {
    /**
     * Any state other than Rendered gives null.
     */
    override suspend fun getResult(input: ToolInput.Smooth) = (useCase.tryCreateEffect(input.effect).state as? EffectResult.State.Rendered)?.image
}

/** A makeup tool: an effect of each category, with its colour and fade. */
object MakeupDataPreProcessor : ToolDataPreProcessor<ToolItem.MakeToolItem, ToolInput.Effects> {
    override suspend fun preProcess(item: ToolItem.MakeToolItem, bitmap: Bitmap, argb: RXVirtualImageARGB8) =
        ToolInput.Effects(argb, item.categories.filterNotNull().map { category ->
            val name = category.effectName ?: category.category.orEmpty()
            EffectEntityResult(
                EffectEntity.Makeup(category.category.orEmpty(), name, name),
                listOfNotNull(category.color?.let { "color" to it }, category.fade?.let { "fade" to it }).toMap()
            )
        })
}

/** The tools that a look has and nothing here runs (effects from the effects library, face shapes). */
object NoDataPreProcessor : ToolDataPreProcessor<ToolItem, ToolInput> {
    /**
     * A null input means there is nothing to run for this tool.
     */
    override suspend fun preProcess(item: ToolItem, bitmap: Bitmap, argb: RXVirtualImageARGB8): ToolInput? = null
}
