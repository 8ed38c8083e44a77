package com.renlenex.studio.brushlib.input

/** A touch handler's answer to an event: it takes the gesture, gives it up, or has not decided yet. */
enum class TouchResponse { ACCEPT, REJECT, UNDEFINED }
