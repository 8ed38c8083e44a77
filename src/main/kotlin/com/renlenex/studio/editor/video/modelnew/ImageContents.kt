package com.renlenex.studio.editor.video.modelnew

import garteto.contents.LayerContents

/** The contents of an image layer, with the alignment that places it on the canvas (none when null). */
open class ImageContents(var alignment: AlignmentAttr? = null) : LayerContents()
