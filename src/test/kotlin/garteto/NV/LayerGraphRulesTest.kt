/*
 * Checks fitSize, which scales a size to fit inside bounds while keeping its aspect ratio, and the
 * adjust predicates over EffectItem2 types.
 */
package garteto.NV

import android.util.SizeF
import garteto.fH.EffectItem2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayerGraphRulesTest {
    @Test
    fun aLayerFitsItsBoundsKeepingItsAspect() {
        // 100x50 into 200x200 scales by 2 because width limits it; 100x200 into 300x100 scales by
        // 0.5 because height limits it; a small square grows to fill an equal square.
        assertEquals(SizeF(200f, 100f), SizeF(100f, 50f).fitSize(SizeF(200f, 200f)))
        assertEquals(SizeF(50f, 100f), SizeF(100f, 200f).fitSize(SizeF(300f, 100f)))
        assertEquals(SizeF(30f, 30f), SizeF(10f, 10f).fitSize(SizeF(30f, 30f)))
    }

    @Test
    fun adjustEffectsAreToldFromTheOthers() {
        val effects = listOf(EffectItem2("adjust"), EffectItem2("fx"), EffectItem2("adjust"))
        assertEquals(2, effects.count(AdjustTypeMatchPredicate(true)))
        assertEquals(listOf("fx"), effects.filter(AdjustTypePredicate(false)).map { it.type })
    }
}
