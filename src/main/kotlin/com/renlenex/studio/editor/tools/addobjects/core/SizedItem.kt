package com.renlenex.studio.editor.tools.addobjects.core

import com.renlenex.studio.editor.tools.addobjects.items.Item

/** An item that stands on the canvas with a size of its own (a text, a sticker, an image). */
open class SizedItem : Item()
