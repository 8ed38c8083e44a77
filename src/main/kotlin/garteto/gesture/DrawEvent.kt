package garteto.gesture

/** What a tool's canvas is asked to do with its drawing. */
enum class DrawEvent { Invalidate }
