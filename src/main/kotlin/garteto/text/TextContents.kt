package garteto.text

import garteto.contents.LayerContents

/** The contents of a text layer. */
open class TextContents : LayerContents()
