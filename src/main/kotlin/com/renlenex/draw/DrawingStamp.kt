package com.renlenex.draw

/** A stamp made in the drawing tool, by its id. */
class DrawingStamp(val id: String)
