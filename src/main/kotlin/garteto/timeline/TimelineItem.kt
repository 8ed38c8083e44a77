package garteto.timeline

import com.renlenex.media.transcoder.model.LayerKey

/** An item on the video editor's timeline: a clip of the main track, or an overlay layer. */
sealed class TimelineItem(val layer: LayerKey) {
    /**
     * Both kinds carry only their layer's key, so code tells them apart by subclass.
     */
    class Clip(layer: LayerKey) : TimelineItem(layer)
    class Overlay(layer: LayerKey) : TimelineItem(layer)
}
