package garteto.imageload

import android.util.Size

/** A loaded image; [size] is null when it is not known. */
class ImageResult(val size: Size?)
