package com.renlenex.studio.editor.video.squarefitNew

/** What fills the square-fit frame around the video. */
enum class Mode { BACKGROUND }
