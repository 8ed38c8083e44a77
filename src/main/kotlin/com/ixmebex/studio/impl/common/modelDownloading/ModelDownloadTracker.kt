package com.ixmebex.studio.impl.common.modelDownloading

import androidx.fragment.app.Fragment
import garteto.models.OfflineModels

/** Follows the tools' model downloads. */
class ModelDownloadTracker {
    /** Runs [onDownloaded] each time a model download finishes, for as long as the caller's scope lives. */
    suspend fun track(onDownloaded: () -> Unit) {
        OfflineModels.downloads.collect { onDownloaded() }
    }
}

/** Shows a model download's progress, in percent, to [onProgress]. */
class ProgressComponent {
    var onProgress: ((Int) -> Unit)? = null
}

fun Fragment.createProgressComponent(): ProgressComponent = ProgressComponent()
