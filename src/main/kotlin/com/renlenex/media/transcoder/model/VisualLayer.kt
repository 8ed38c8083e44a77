package com.renlenex.media.transcoder.model

import garteto.contents.LayerContents
import garteto.fH.VideoContents
import garteto.transcoder.Time

/** A layer that shows a picture for a span of the timeline, from [startTime] for [duration]. */
open class VisualLayer(startTime: Time = Time(), duration: Time = Time()) : Layer(object : LayerContents() {}) {
    private var enabledState = true

    // Sets the span through Layer's setters, after Layer has made its own defaults.
    init {
        setStartTime(startTime)
        setDuration(duration)
    }

    fun enabled(): Boolean = enabledState

    fun setEnabled(enabled: Boolean) {
        enabledState = enabled
    }

    // Only video contents can be set here. The constructor starts with empty contents.
    fun setContents(contents: VideoContents) {
        this.contents = contents
    }
}
