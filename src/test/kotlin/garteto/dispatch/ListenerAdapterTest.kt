/*
 * Tests three uses of ListenerAdapter. The first forwards shadow panel choices to an
 * ItemEditorRasterFragmentViewModel: the choice updates the current raster item and is kept in
 * shared preferences. The second runs a ShapedSketchEffect over a one-pixel buffer with a
 * cancelled token, good parameters and empty parameters in turn, checking the pixel and the error
 * listener each time. The third turns tap gestures into ReplayCardBinder.ViewHolder click
 * callbacks and compares the objects that are sent.
 */
package garteto.dispatch

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.CancellationTokenSource
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import com.renlenex.pieffects.effect.ShapedSketchEffect
import com.renlenex.pieffects.parameter.NumericParameter
import com.renlenex.social.ClickAction
import com.renlenex.studio.editor.tools.addobjects.items.RasterItem
import com.renlenex.studio.editor.tools.addobjects.viewmodels.ItemEditorRasterFragmentViewModel
import garteto.feedholders.ReplayCardBinder
import garteto.gestures.LikeTap
import garteto.gestures.SingleTap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListenerAdapterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun shadowPanelZeroTurnsTheShadowOffAndEveryChoiceIsKept() {
        val model = ItemEditorRasterFragmentViewModel(app)
        val item = RasterItem()
        model.rasterItem = item
        // A non-zero panel turns the shadow on, stores the panel id as a string on the item and
        // posts the item to itemChanged.
        ListenerAdapter(model, 24).onPanelSelected(3)
        assertTrue(item.shadow.enabled)
        assertEquals("3", item.selectedPanelId)
        assertEquals(item, model.itemChanged.value)
        ListenerAdapter(model, 24).onPanelSelected(0)
        assertFalse(item.shadow.enabled)
        // With no raster item, the choice below still reaches the add_objects_panels preferences,
        // so it is kept even when no item is being edited.
        model.rasterItem = null
        ListenerAdapter(model, 24).onPanelSelected(5)
        assertEquals(5, app.getSharedPreferences("add_objects_panels", Context.MODE_PRIVATE).getInt("selected_shadow_panel_id", 0))
    }

    @Test
    fun shapedSketchIsSkippedWhenCancelledAndFailsToItsListenerOnBadParameters() {
        val effect = ShapedSketchEffect()
        val errors = ArrayList<Exception>()
        effect.errorListener = com.renlenex.pieffects.effect.BaseSketchEffect.ErrorListener { errors += it }
        val buffer = ImageBufferARGB8888(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.BLACK) })
        val params = listOf(mapOf("dissolve" to NumericParameter(50)))
        // The token is cancelled before the run, so the effect is skipped and the black pixel
        // stays untouched.
        val token = CancellationTokenSource().apply { cancel() }.token
        assertTrue(ListenerAdapter(effect, 0).run(listOf(buffer), params, token).isCanceled)
        assertEquals(Color.BLACK, buffer.bitmap.getPixel(0, 0))
        assertEquals(buffer, ListenerAdapter(effect, 0).run(listOf(buffer), params, null).result)
        // A dissolve of 50 turns the black pixel into rgb(127, 127, 127), halfway to white with
        // the result rounded down.
        assertEquals(Color.rgb(127, 127, 127), buffer.bitmap.getPixel(0, 0))
        // An empty parameter map makes the task fail, and the listener receives exactly one
        // exception for it.
        assertFalse(ListenerAdapter(effect, 0).run(listOf(buffer), listOf(emptyMap<String, Any>()), null).isSuccessful)
        assertEquals(1, errors.size)
    }

    @Test
    fun aSingleTapSendsItsPointAndOtherGesturesTheItemId() {
        val sent = ArrayList<Pair<ClickAction, List<Any?>>>()
        // The holder's callback ignores its first two arguments and records each action together
        // with a copy of the objects.
        val holder = ReplayCardBinder.ViewHolder(View(app)) { _, _, action, objects -> sent += action to objects.toList() }
        ListenerAdapter(holder, 0).onGesture(SingleTap(4f, 5f))
        ListenerAdapter(holder, 0).onGesture(LikeTap)
        // A single tap sends one leading object followed by its point, here 4 and 5.
        assertEquals(listOf(4f, 5f), sent[0].second.drop(1))
        // A like tap sends ACTION_LIKE with the same leading object, followed by the holder's item
        // id instead of a point.
        assertEquals(ClickAction.ACTION_LIKE to listOf<Any?>(sent[0].second[0], holder.itemId), sent[1])
    }
}
