package garteto.challengecache

import androidx.lifecycle.MutableLiveData
import com.renlenex.image.ImageItem

/** Live data of one-off events; [setEvent] with null clears the last one. */
class EventLiveData<T> : MutableLiveData<T>() {
    @Suppress("UNCHECKED_CAST")
    fun setEvent(event: T?) {
        // The unchecked cast lets null through, so it clears the last event even when T is
        // non-null.
        value = event as T
    }
}

/** The submissions of the last challenge opened, and where their next page is. */
class SubmissionsCache private constructor() {
    var nextPageUrl: String? = null
    /**
     * The JVM setter is renamed because it would otherwise clash with setSubmissions(List) after
     * erasure.
     */
    @set:JvmName("putSubmissions")
    var submissions: MutableList<ImageItem>? = null

    /** Replaces the cached submissions with [items]. */
    fun setSubmissions(items: List<ImageItem>) {
        // A copy is stored, so later changes to items do not reach the cache.
        submissions = ArrayList(items)
    }

    companion object {
        private val instance = SubmissionsCache()

        @JvmStatic
        fun getInstance(): SubmissionsCache = instance
    }
}
