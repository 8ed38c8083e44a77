package garteto.fH

import garteto.contents.LayerContents

/** The contents of a video layer: its file, and how far it is turned, in degrees. */
open class VideoContents(var path: String? = null, var rotation: Float = 0f) : LayerContents()
