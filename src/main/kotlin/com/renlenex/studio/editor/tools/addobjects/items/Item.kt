package com.renlenex.studio.editor.tools.addobjects.items

/** An object added over the picture in the editor (a text, a callout, a sticker...). */
abstract class Item {
    /** The shadow picked for the item, by its id ("0" for none). */
    var shadowId: String = "0"
}
