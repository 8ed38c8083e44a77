package garteto.JE

/** An image format of the app's image pipeline, told by its name and file extension. */
class ImageFormat(val name: String, val fileExtension: String) {
    /** Tells a format from the first bytes of an image. */
    interface FormatMatcher {
        /** The fewest header bytes that the matcher can tell the format from. */
        val minLength: Int

        /** The format of an image whose first [headerSize] bytes are [headerBytes], or null when it is not this matcher's. */
        fun matchFormat(headerSize: Int, headerBytes: ByteArray): ImageFormat?
    }
}
