package com.renlenex.chooser.root.popup

/** What a tap in the chooser's popup asks for. */
enum class ChooserAction { CLOSE }
