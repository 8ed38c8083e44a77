package com.renlenex.userProjects.internal.upload.file

/** The picker of files to upload. */
object PhotoPicker {
    /**
     * Which media the picker offers: images alone, or images and videos.
     */
    enum class Type { IMAGES_ONLY, IMAGES_AND_VIDEO }
}
