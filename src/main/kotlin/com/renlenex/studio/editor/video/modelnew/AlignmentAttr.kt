package com.renlenex.studio.editor.video.modelnew

/** How an image layer is aligned, in up to three modes applied in turn. */
data class AlignmentAttr(
    val primaryMode: Mode = Mode.NONE,
    val secondaryMode: Mode = Mode.NONE,
    val tertiaryMode: Mode = Mode.NONE
) {
    enum class Mode { NONE, START, CENTER, END }
}
