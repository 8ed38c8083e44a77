package com.renlenex.studio.editor.video.previewnew

import com.renlenex.studio.editor.video.coordinatorNew.VideoGraphCoordinator
import java.util.concurrent.atomic.AtomicBoolean

/** Renders a previewed video at half size, to keep playback smooth; an export renders at full size. */
class DownsizePM(val coordinator: VideoGraphCoordinator) {
    val exportMode = AtomicBoolean(false)
    val hasVideoLayer = AtomicBoolean(false)
    var downsizeEnabled = true

    /** The scale at which the graph renders, as of the last [refresh]. */
    var scale = 1f
        private set

    fun refresh() {
        // Example: a project with a video layer previews at 0.5 and renders at 1 once exportMode
        // is set. A changed flag only takes effect on the next refresh.
        scale = if (downsizeEnabled && !exportMode.get() && hasVideoLayer.get()) 0.5f else 1f
    }
}
