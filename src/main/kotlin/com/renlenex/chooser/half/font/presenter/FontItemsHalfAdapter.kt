package com.renlenex.chooser.half.font.presenter

/** The fonts of the half-screen chooser; [currentIndex] is the chosen one, -1 before a choice. */
class FontItemsHalfAdapter(val fonts: List<String> = emptyList()) {
    /**
     * Nothing here checks this index against the size of [fonts].
     */
    var currentIndex: Int = -1
}
