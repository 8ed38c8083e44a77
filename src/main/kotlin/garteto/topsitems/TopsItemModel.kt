package garteto.topsitems

import com.renlenex.image.ImageItem

/** An item of a tops list at its position. */
class TopsItemModel(val item: ImageItem, val position: Int)
