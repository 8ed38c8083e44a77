package com.renlenex.studio.apiv3.model.item

/** The size a thumbnail is shown at: a list row's icon or a third of the screen's width in the grid. */
enum class PhotoSizeType { ICON, ONE_THIRD_WIDTH }
