/*
 * Checks that OrderedEffectChainingStrategy, driven through ChainedEffectEffectUseCase, keeps
 * effects in a fixed category order whatever order they are added in. It also checks that removing
 * an effect leaves a category item in its slot. put applies one category with a colour and fade 50
 * to a 2 by 2 white image and returns the result's top-left pixel.
 */
package com.ixmebex.studio.impl.makeup

import android.graphics.Bitmap
import android.graphics.Color
import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainItem
import com.ixmebex.studio.impl.makeup.core.chaining.OrderedEffectChainingStrategy
import com.ixmebex.studio.impl.makeup.core.noneTestableUseCase.ChainedEffectEffectUseCase
import com.renlenex.effect.core.EffectInput
import com.renlenex.effect.core.EffectResult
import com.renlenex.effect.core.InputData
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderedEffectChainingStrategyTest {
    private val image = RXVirtualImageARGB8(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })

    /**
     * The cast to Changed fails the test if apply reports any other state.
     */
    private suspend fun ChainedEffectEffectUseCase.put(category: String, color: String) =
        (apply(InputData.Data(image, EffectInput.Data(category, category, category)), mapOf("color" to color, "fade" to 50)).state as EffectResult.ImageResult.Changed).image!!.bitmap.getPixel(0, 0)

    @Test
    fun effectsChainInCategoryOrderAndARemovedEffectLeavesItsSlotAndDropsOutOfTheImage() = runBlocking {
        // A reference pixel: lip colour alone, on its own fresh strategy.
        val lipOnly = ChainedEffectEffectUseCase(OrderedEffectChainingStrategy()).put("LipColor", "#FF0000")
        val strategy = OrderedEffectChainingStrategy()
        val useCase = ChainedEffectEffectUseCase(strategy)
        useCase.put("LipColor", "#FF0000")
        // Blush, added later, goes before the lip colour, and the lip colour is laid over it
        val both = useCase.put("Blush", "#0000FF")
        // The chain lists eight categories, with Blush third and LipColor last, although LipColor
        // was added first.
        assertEquals(listOf("Contour", "Highlight", "Blush", "Freckles", "EyeShadow", "Eyeliner", "Eyelashes", "LipColor"), strategy.buildChain.items.map { it.categoryId })
        assertNotEquals(lipOnly, both)

        // After removeEffect, slot 2, where Blush stood, must be a plain CategoryItem, and the
        // rebuilt result must equal lip colour alone.
        strategy.removeEffect(image)
        assertEquals(EffectChainItem.CategoryItem::class.java, strategy.buildChain.items[2].javaClass)
        assertEquals(lipOnly, strategy.buildResult(image)!!.bitmap.getPixel(0, 0))
    }
}
