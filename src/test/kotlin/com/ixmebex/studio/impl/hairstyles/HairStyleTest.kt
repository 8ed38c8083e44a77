/*
 * Tests the hair style tool: the strip of style tiles and apply from the launcher, then a tapped
 * style tinting the hair of a drawn image. strip() measures the recycler view and lays it out at
 * 1080 by 300 on each call, so its children exist to read and click. The second test also checks
 * that binding the tiles again keeps the chosen position in saved state and leaves the preview as
 * it was.
 */
package com.ixmebex.studio.impl.hairstyles

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ixmebex.studio.impl.BeautifyEditorActivity
import com.ixmebex.studio.impl.hairstyles.presentor.HairStyleFragment
import com.ixmebex.studio.impl.idle
import com.ixmebex.studio.impl.openBeautifyFromLauncher
import com.ixmebex.studio.impl.shared
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import rensatix.tfarc.rotinom.load.R as TileR

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HairStyleTest {
    private fun BeautifyEditorActivity.tool() = supportFragmentManager.findFragmentByTag(BeautifyTools.HAIR_STYLE.name) as HairStyleFragment?

    private fun BeautifyEditorActivity.strip() = findViewById<RecyclerView>(R.id.hair_style_effects).apply { measure(0, 0); layout(0, 0, 1080, 300) }

    @Test
    fun launcherOpensTheStylesStripWithTheFirstChosenAndApplyMakesItTheEditorsImage() {
        val editor = openBeautifyFromLauncher("Beautify: hair style")
        val strip = editor.strip()
        // The four tiles' labels are read in order, and the first tile must be activated as the
        // chosen style.
        assertEquals(listOf("Raven", "Auburn", "Copper", "Ash"), (0 until strip.childCount).map { strip.getChildAt(it).findViewById<TextView>(TileR.string.tibromlbyeq).text.toString() })
        assertTrue(strip.getChildAt(0).isActivated)
        editor.findViewById<View>(R.id.beautify_apply).performClick()
        idle()
        assertTrue(editor.shared.imagePath.value!!.substringAfterLast('/').startsWith("hair_style_"))
    }

    @Test
    fun aTappedStyleTintsTheHairAndIsKeptWhenTheTilesAreBoundAgain() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A 200 by 100 skin-toned image with a dark band over its top 40 rows as the hair; (100,
        // 20) falls in the band and (100, 80) below it.
        val image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).apply { drawColor(Color.rgb(220, 180, 150)); drawRect(0f, 0f, 200f, 40f, Paint().apply { color = Color.rgb(40, 40, 40) }) }
        }
        val file = File(context.cacheDir, "hair.png").also { f -> f.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(context, BeautifyEditorActivity::class.java).putExtra(BeautifyEditorActivity.EXTRA_TOOL, BeautifyTools.HAIR_STYLE.name).putExtra(BeautifyEditorActivity.EXTRA_IMAGE_PATH, file.path)
        val editor = Robolectric.buildActivity(BeautifyEditorActivity::class.java, intent).setup().get().also { idle() }
        val model = editor.tool()!!.hairStyleViewModel
        val raven = model.preview.value!!.getPixel(100, 20)
        // The preview is read right after the click, with no idle, so the tap must update it at
        // once.
        editor.strip().getChildAt(1).performClick()
        val auburn = model.preview.value!!.getPixel(100, 20)
        assertNotEquals(raven, auburn)
        // Auburn must make red exceed blue by more than 10 in the hair, and the skin at (100, 80)
        // must stay as drawn.
        assertTrue(Color.red(auburn) > Color.blue(auburn) + 10)
        assertEquals(image.getPixel(100, 80), model.preview.value!!.getPixel(100, 80))

        // Binding the tiles again, as scrolling does, applies nothing
        editor.strip().adapter!!.notifyDataSetChanged()
        editor.strip()
        assertEquals(1, model.savedStateHandle.get<Int>("thumb_position_key"))
        assertEquals(auburn, model.preview.value!!.getPixel(100, 20))
    }
}
