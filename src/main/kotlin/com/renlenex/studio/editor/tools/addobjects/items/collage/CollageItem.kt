package com.renlenex.studio.editor.tools.addobjects.items.collage

import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem

/** A collage placed over the canvas as one item; [bitmap] is the collage as it is drawn now. */
class CollageItem : MaskedItem()
