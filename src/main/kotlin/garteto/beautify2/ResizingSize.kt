package garteto.beautify2

/** The width and height that an image is resized to before a tool runs. */
data class ResizingSize(val width: Int, val height: Int)
