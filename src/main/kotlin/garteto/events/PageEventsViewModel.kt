package garteto.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Something that a page of a screen reports to the screen: here, how many items it now shows. */
data class PageEvent(val pageKey: String, val itemCount: Int)

/** Carries the pages' events to their screen. */
class PageEventsViewModel : ViewModel() {
    private val pageEvents = MutableLiveData<PageEvent>()
    /**
     * A read-only view of pageEvents for observers.
     */
    val events: LiveData<PageEvent> = pageEvents

    fun post(event: PageEvent) {
        // Sets value directly, so post only from the main thread; setValue throws on any other.
        pageEvents.value = event
    }
}
