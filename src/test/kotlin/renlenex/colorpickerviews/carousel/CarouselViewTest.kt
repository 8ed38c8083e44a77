/*
 * Checks CarouselView in two ways. The first test opens it from the launcher's "Colour carousel"
 * entry, which shows it inside a dialog. There it checks the title, the control cells, the item
 * count and that the plus cell adds a colour. The second test builds the carousel directly and
 * fills it to its 30-colour cap, where an extra colour is refused and reported to the error
 * listener.
 */
package renlenex.colorpickerviews.carousel

import android.app.Activity
import android.graphics.Color
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.LauncherActivity
import garteto.carouselmodel.CarouselData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import renlenex.colorpickerviews.palette.model.ColorsModel
import renlenex.colorpickerviews.palette.model.PaletteColor

@RunWith(RobolectricTestRunner::class)
class CarouselViewTest {

    /**
     * Finds the launcher row whose adapter item is "Colour carousel" and clicks it. It then idles
     * the main looper so the dialog appears, and searches that dialog's view tree for the
     * carousel.
     */
    private fun openFromLauncher(): CarouselView {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Colour carousel" }
        list.performItemClick(null, index, 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Both non-null assertions fail the test if no dialog was shown or the dialog holds no
        // CarouselView.
        return findCarousel(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    /**
     * A depth-first search that returns the first CarouselView in child order, or null when the
     * subtree has none.
     */
    private fun findCarousel(view: android.view.View): CarouselView? = when (view) {
        is CarouselView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCarousel(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun launcherShowsThePaletteAndThePlusCellAddsAColour() {
        val carousel = openFromLauncher()
        assertEquals("Palette", carousel.titleView.text.toString())
        val control = carousel.findViewById<CarouselControlView>(com.renlenex.studio.R.id.carouselControl)
        // With the launcher's palette, the control holds 3 children and the list holds 8 items.
        assertEquals(3, control.childCount)
        assertEquals(8, carousel.findViewById<RecyclerView>(com.renlenex.studio.R.id.recyclerView).adapter!!.itemCount)
        control.plusCell.performClick()
        assertEquals(9, carousel.carouselAdapter!!.items.size)
        // After the plus cell, 8 colours become 9 and the selection sits at index 0.
        assertEquals(0, carousel.carouselAdapter!!.selectedIndex)
    }

    @Test
    fun holdsAtMostThirtyColoursAndReportsTheRest() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val carousel = CarouselView(activity)
        var errors = 0
        carousel.carouselErrorListener = { errors++ }
        // The first palette has 28 colours, and needTransparentCell is false only for this call.
        carousel.setData(CarouselData(ColorsModel("p", List(28) { PaletteColor(Color.RED) }), needTransparentCell = false))
        activity.setContentView(carousel)
        // a second setData keeps working (the snap helper is attached once)
        carousel.setData(CarouselData(ColorsModel("p", List(28) { PaletteColor(Color.RED) })))
        carousel.addColor(PaletteColor(Color.BLUE))
        carousel.addColor(PaletteColor(Color.GREEN))
        carousel.addColor(PaletteColor(Color.BLACK))
        // The colours are counted as they are added. BLUE makes 29, and GREEN makes 30 and becomes
        // the first item. BLACK exceeds the cap, so it is refused and the error listener runs
        // once, leaving GREEN at index 0.
        assertEquals(30, carousel.carouselAdapter!!.items.size)
        assertEquals(PaletteColor(Color.GREEN), carousel.carouselAdapter!!.items[0])
        assertEquals(1, errors)
        // At the cap the control holds two children, one fewer than the three seen with the
        // launcher palette.
        assertEquals(2, carousel.findViewById<CarouselControlView>(com.renlenex.studio.R.id.carouselControl).childCount)
    }
}
