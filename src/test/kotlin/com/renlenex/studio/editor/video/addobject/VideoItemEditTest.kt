/*
 * Adds VideoEditorItemEditorFragment to a bare FragmentActivity, puts a sticker layer under a root
 * image layer, and opens that layer for editing. The selected RasterItem must take the layer's
 * opacity, blend mode and outline, and the tools fragment must be added. A change reported through
 * the item's listener must write alpha and blend mode back to the layer.
 */
package com.renlenex.studio.editor.video.addobject

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.picore.rendering.BlendMode
import com.renlenex.studio.editor.tools.addobjects.items.RasterItem
import com.renlenex.studio.editor.video.modelnew.ImageContents
import com.renlenex.studio.editor.video.modelnew.StickerContents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoItemEditTest {
    @Test
    fun aStickerLayersItemTakesItsLookAndItsEditsGoBackToTheLayer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VideoEditorItemEditorFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val layer = Layer(StickerContents().apply { outlineWidth = 6 }, BlendMode.SCREEN).apply { layerOpacity = 0.5f }
        fragment.mainViewModel().rootLayer.value = Layer(ImageContents()).apply { addLayer(layer, 0) }

        fragment.editLayer(layer)
        shadowOf(Looper.getMainLooper()).idle()

        val item = fragment.mainViewModel().selectedItem as RasterItem
        // An opacity of 0.5 becomes 127, since 0.5 × 255 = 127.5 is cut down to a whole number.
        assertEquals(127, item.alpha)
        assertEquals("SCREEN", item.blendModeName())
        assertEquals(6, item.strokeDetection!!.width)
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("toolsFragment"))

        item.alpha = 255
        item.blendModeKey = -1
        item.changeListener!!.onItemChanged(item)
        // An alpha of 255 maps back to an opacity of 1.
        assertEquals(1f, layer.layerOpacity)
        assertEquals(BlendMode.NORMAL, layer.blendMode)
    }
}
