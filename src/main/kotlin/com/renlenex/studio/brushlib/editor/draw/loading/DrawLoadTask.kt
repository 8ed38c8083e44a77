package com.renlenex.studio.brushlib.editor.draw.loading

/** Loads a drawing project; its session tells when it is loaded. */
class DrawLoadTask {
    class Session {
        /**
         * Starts false; whoever runs the load sets it when done.
         */
        var isLoaded = false
    }

    val session = Session()
}
