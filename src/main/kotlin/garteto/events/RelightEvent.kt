package garteto.events

import androidx.lifecycle.MutableLiveData

/** A request to redraw a tool's image. */
sealed class RelightEvent {
    /** Redraw the whole image from the tool's current state. */
    object FullRefresh : RelightEvent()

    /** The tool's picture session was set up again: show what it renders. */
    object SessionReset : RelightEvent()

    /** Only what is drawn over the image changed. */
    object ViewRefresh : RelightEvent()
}

/** The redraw requests of a tool, posted from any thread. */
class RelightEvents : MutableLiveData<RelightEvent>() {
    /**
     * postValue works from any thread but keeps only the last value posted before delivery.
     */
    fun post(event: RelightEvent) = postValue(event)
}
