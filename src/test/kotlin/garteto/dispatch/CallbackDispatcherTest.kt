/*
 * Checks that CallbackDispatcher handles an UnlockEvent.OptionSelected on a subscription radio-box
 * section with two RadioBoxView children. The section's event handler records every box's selected
 * state at the moment each event arrives. The single recorded entry therefore proves two things:
 * the matching box is selected before the section receives the event, and the event is forwarded
 * exactly once.
 */
package garteto.dispatch

import androidx.test.core.app.ApplicationProvider
import com.renlenex.subscription.TextProcessorParam
import com.renlenex.subscription.cycle.SubscriptionRadioBoxDSSection
import com.renlenex.subscription.entity.RadioBoxDS
import com.renlenex.subscription.unlock.UnlockEvent
import garteto.radiobox.RadioBoxView
import garteto.seemore.SeeMoreData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    /**
     * Every text slot reuses one TextProcessorParam built from the id, so the two boxes differ
     * only in their ids.
     */
    private fun box(id: String) = TextProcessorParam(id).let {
        RadioBoxDS(id, false, it, it, it, "", "", "", "", SeeMoreData(""), id, null, null, it)
    }

    @Test
    fun aPickedUnlockOptionSelectsItsBoxOnlyThenReachesTheSection() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val section = SubscriptionRadioBoxDSSection(context, null)
        // The view ids 1 and 2 line up with the option numbers that the event can carry.
        val views = (1..2).map { RadioBoxView(context).apply { id = it; section.addView(this) } }
        val seen = ArrayList<Any?>()
        section.eventHandler = garteto.events.EventHandler { event -> seen.add(views.map { it.isSelected } to event) }
        val event = UnlockEvent.OptionSelected(2)
        CallbackDispatcher(5, section, listOf(box("a"), box("b"))).handleEvent(event)
        // Only the second box is selected, matching OptionSelected(2), and the event arrives
        // exactly once.
        assertEquals(listOf(listOf(false, true) to event), seen)
    }
}
