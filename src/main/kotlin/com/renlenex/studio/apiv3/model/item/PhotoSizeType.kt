package com.renlenex.studio.apiv3.model.item

/** The size a thumbnail is shown at: a list row's icon, a third or two thirds of the screen's width. */
enum class PhotoSizeType { ICON, ONE_THIRD_WIDTH, TWO_THIRD_WIDTH }
