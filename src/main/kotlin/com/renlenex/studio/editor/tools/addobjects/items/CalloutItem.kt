package com.renlenex.studio.editor.tools.addobjects.items

/** A speech-bubble item with its text. */
class CalloutItem(var text: String) : Item()
