package com.renlenex.common.util

/**
 * PNG is the only format, so its extension is always "png".
 */
object FileUtils {
    /** The image file formats that the app's files are saved in; the name in lower case is the extension. */
    enum class ImageFileFormat { PNG }
}
