package garteto.state

import android.graphics.Bitmap

/** A tool's image at one step of its history: the bitmap (null until loaded) and the id it is cached under. */
class ImageState(var bitmap: Bitmap?, val id: String)
