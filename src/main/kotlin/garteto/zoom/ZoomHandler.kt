package garteto.zoom

/** Holds the binder that shows the zoomed picture in the item it was opened from. */
class ZoomHandler(@JvmField var binder: ZoomViewBinder?)
