/*
 * Drives listeners made by k and Q, each with a receiver and a case number. The receivers are a
 * shape mask view, the fit tool's view model and an enum settings fragment, and the checks cover
 * colour sampling, mask switching by mode and option picking.
 */
package com.facebook.internal

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.renlenex.studio.editor.tool.fit.FitFragment
import garteto.effectsettings.EnumSettingsFragment
import com.renlenex.studio.editor.tool.shape_mask.ShapeMaskView
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import garteto.items.ItemHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MergedListenerTest {
    @Test
    fun shapeMaskSamplesThePictureAndGivesBlackOutsideIt() {
        val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The 20 x 20 source rect spans a 10 x 10 red bitmap, so points inside the rect fall on
        // the picture.
        val view = ShapeMaskView(RuntimeEnvironment.getApplication(), bitmap).apply { srcRect.set(0f, 0f, 20f, 20f) }
        assertEquals(Color.RED, k(view, 0).sampleColor(19, 19))
        // The point (19, 19) lies inside the rect and gives red, while (21, 0) lies outside and
        // gives black.
        assertEquals(Color.BLACK, k(view, 0).sampleColor(21, 0))
    }

    @Test
    fun fitMaskIsOffOnlyInModeZero() {
        val model = FitFragment.FitViewModel()
        val item = MaskedItem()
        model.itemHolder = ItemHolder(item)
        // In mode 0 the centred index is stored and the item's mask is switched off. In mode 1 the
        // mask is switched on.
        model.modeIndex.value = 0
        k(model, 0).onCenterItemChanged(3)
        assertEquals(3, model.selectedIndex.value)
        assertFalse(item.maskEnabled)
        model.modeIndex.value = 1
        k(model, 0).onCenterItemChanged(4)
        assertTrue(item.maskEnabled)
    }

    @Test
    fun enumSettingShowsOnlyThePickedOptionAndSetsItsIndex() {
        val context = RuntimeEnvironment.getApplication()
        val picked = mutableListOf<Int>()
        val setting = EnumSettingsFragment().apply {
            optionIds = intArrayOf(11, 12)
            radioButtons = listOf(View(context), View(context))
            enumParameter = EnumSettingsFragment.EnumParameter { picked.add(it) }
        }
        // The ids array is 11, 12, so clicking the view with id 12 must report index 1.
        Q(setting, 10).onClick(View(context).apply { id = 12 })
        assertEquals(listOf(1), picked)
        // The other button becomes INVISIBLE rather than GONE, and the setting stops being the
        // default.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), setting.radioButtons.map { it.visibility })
        assertFalse(setting.isDefault)
    }
}
