/*
 * Tests DrawBackgroundViewModel as resolved from the global Koin context. It checks the default
 * width taken from the display metrics and the single change callback sent when the height is set.
 * It checks size validation against a minimum of 16 px and a maximum of 4096 px, and the
 * parameters of the tracked apply event. A second test covers fitSize, which clamps extreme aspect
 * ratios to 4:1 or 1:4.
 */
package garteto.drawbackground

import android.util.Size
import androidx.databinding.Observable
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.common.constants.EventParam
import garteto.analytics.AnalyticsComponent
import garteto.drawcore.CanvasSize
import garteto.events.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawBackgroundViewModelTest {
    /**
     * The view model is taken from a Koin context started outside this class, so the modules it
     * needs must already be loaded.
     */
    private val viewModel = GlobalContext.get().get<DrawBackgroundViewModel>()

    @Test
    fun sizesAreCheckedWithTheScreenForZeroAndApplyIsTracked() {
        val events = mutableListOf<AnalyticsEvent>()
        // This analytics component is loaded after the view model is resolved. The events list
        // only fills if the component is looked up when an event is sent.
        loadKoinModules(module { single<AnalyticsComponent> { object : AnalyticsComponent { override fun trackEvent(event: AnalyticsEvent) { events += event } } } })
        val metrics = ApplicationProvider.getApplicationContext<android.app.Application>().resources.displayMetrics
        // With no size set, the width text starts at the screen's width in pixels.
        assertEquals(metrics.widthPixels.toString(), viewModel.widthTextValue)

        val changed = mutableListOf<Int>()
        viewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) { changed += propertyId }
        })
        viewModel.heightTextValue = "300"
        // Setting the height fires exactly one change callback, with property id 3.
        assertEquals(listOf(3), changed)

        // When one side is too small and the other too large, the minimum message is the one that
        // shows.
        viewModel.validateSize("8", "5000")
        assertEquals(true, viewModel.sizeErrorVisible.value)
        assertEquals("Each side must be at least 16 px", viewModel.sizeErrorMessage.value)
        viewModel.validateSize("300", "5000")
        assertEquals("Each side must be at most 4096 px", viewModel.sizeErrorMessage.value)
        // 99999999999 does not fit in an Int, yet it is still reported as too large rather than
        // failing.
        viewModel.validateSize("300", "99999999999")
        assertEquals("Each side must be at most 4096 px", viewModel.sizeErrorMessage.value)
        // Both limits are inclusive, so 16 and 4096 clear the error.
        viewModel.validateSize("16", "4096")
        assertEquals(false, viewModel.sizeErrorVisible.value)

        viewModel.originalCanvasSize = CanvasSize("story", Size(1080, 1920))
        viewModel.currentCanvasSize = CanvasSize("custom", Size(300, 400))
        viewModel.sendApplyEvent("apply")
        val params = events.single { it.name == "draw_background_page_apply" }.params
        // The original template is written as its name, then height, then width: story with
        // 1080×1920 becomes story_1920_1080.
        assertEquals("story_1920_1080", params[EventParam.ORIGINAL_CANVAS_SIZE_TEMPLATE.value])
        assertEquals("custom", params[EventParam.APPLIED_CANVAS_SIZE_TEMPLATE.value])
        // No background was picked, so the applied texture is reported as blank.
        assertEquals("blank", params[EventParam.APPLIED_BACKGROUND_TEXTURE.value])
    }

    @Test
    fun onlyRatiosAboveFourAreClamped() {
        // A ratio of 2000 to 400 is 5, above four, so fitSize returns the 4:1 shape. Tall shapes
        // such as 100 by 500 clamp to 1:4 in the same way.
        assertEquals(Size(4, 1), DrawBackgroundViewModel.fitSize(2000, 400))
        // The exact ratio of 1999 to 400 is about 5, but the size is left as is. The assertions
        // match the whole-number quotient of 4, which is not above four.
        assertEquals(Size(1999, 400), DrawBackgroundViewModel.fitSize(1999, 400))
        assertEquals(Size(1, 4), DrawBackgroundViewModel.fitSize(100, 500))
    }
}
