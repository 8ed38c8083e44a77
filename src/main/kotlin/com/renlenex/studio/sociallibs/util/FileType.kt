package com.renlenex.studio.sociallibs.util

/** The kinds of file that the app writes, with their name extensions. */
enum class FileType(val extension: String) {
    /**
     * The extension includes its leading dot, ready to append to a file name.
     */
    MP4(".mp4")
}
