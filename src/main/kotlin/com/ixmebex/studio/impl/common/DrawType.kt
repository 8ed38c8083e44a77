package com.ixmebex.studio.impl.common

/** What a beautify tool's canvas shows: the original image or the image with the tool's drawers. */
enum class DrawType { ORIGINAL, DRAWERS }
