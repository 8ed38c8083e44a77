package com.renlenex.imagereport.api

import androidx.fragment.app.FragmentManager
import java.io.Serializable

/** Opens the report dialog of an image, a video or a project. */
interface ImageReportDialogStarter {
    fun show(fragmentManager: FragmentManager, params: ImageReportParams)

    /**
     * Serializable so it can be stored in a Bundle of fragment arguments.
     */
    data class ImageReportParams(
        val imageId: String?,
        val imageUrl: String?,
        val isSticker: Boolean,
        val source: String,
        val authorId: String?,
        val authorName: String?,
        val isVideo: Boolean,
        val isPrivate: Boolean,
        val isUserFile: Boolean,
    ) : Serializable
}
