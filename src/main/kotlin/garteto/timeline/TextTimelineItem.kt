package garteto.timeline

/** An item that the timeline draws, known by its id. */
open class RenderedItem(val id: String)

/** What the timeline's text item shows: the text of its comment. */
data class TextParams(val commentText: String)

/** A text on the timeline; its text can change. */
class TextTimelineItem(id: String, textParams: TextParams) : RenderedItem(id) {
    /**
     * Only updateTextParams replaces the text, and the item's id stays the same across updates.
     */
    var textParams = textParams
        private set

    fun updateTextParams(params: TextParams) {
        textParams = params
    }
}

/** Draws the timeline's items. */
class TimelineRenderer {
    val items = mutableListOf<RenderedItem>()
}
