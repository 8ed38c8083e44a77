package com.renlenex.studio.brushlib.textart

import java.io.Serializable

/** How the drawing's text brush lays its text: along the stroke or as a block. */
enum class DrawTextStyle : Serializable { PATH, BLOCK }
