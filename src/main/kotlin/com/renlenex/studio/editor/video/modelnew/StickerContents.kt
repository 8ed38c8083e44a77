package com.renlenex.studio.editor.video.modelnew

import garteto.contents.LayerContents

/** The contents of a sticker layer. */
open class StickerContents : LayerContents()
