// Stand-in for the on-device model download service (the downloads are not rebuilt): the tools' models count as
// present on the device, so no download starts and none finishes.
package garteto.models

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object OfflineModels {
    private val finished = MutableSharedFlow<String>()

    /** The names of the models whose download finishes. */
    val downloads: SharedFlow<String> = finished

    fun isDownloaded(): Boolean = true
}
