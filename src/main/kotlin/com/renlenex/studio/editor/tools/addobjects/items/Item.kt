package com.renlenex.studio.editor.tools.addobjects.items

/** An object added over the picture in the editor (a text, a callout, a sticker...). */
abstract class Item
