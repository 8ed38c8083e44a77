package garteto.blooper

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.renlenex.video.blooper.models.VideoTrack
import kotlinx.coroutines.flow.MutableSharedFlow

/** Exports the blooper's clips into one video: the flow gives the progress (a Float), then the video's path (a String). */
interface ExporterService {
    /**
     * Elements are typed Any, so a collector must tell the Float progress from the String path by
     * its type.
     */
    fun manageExport(videoTracks: ArrayList<VideoTrack>, context: Context, coroutineScope: LifecycleCoroutineScope): MutableSharedFlow<Any>

    /** Stops the export under way; false when there was none. */
    fun cancel(scope: LifecycleCoroutineScope): Boolean
}
