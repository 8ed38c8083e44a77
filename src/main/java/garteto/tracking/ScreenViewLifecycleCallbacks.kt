/*
 * Emits a screen view event each time an activity resumes, carrying a per-activity sequence count
 * and the class names of the other activities in the shared stack. Counts live in
 * ScreenViewTracker.sequences, keyed by the activity's identity hash. The pre-create hook seeds
 * the count from saved state, each resume increments it, and the post-save hook writes it back
 * under SEQUENCE_KEY, so a recreated activity continues its count.
 */
package garteto.tracking

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import com.renlenex.analytics.autoevents.internal.attributes.Type
import garteto.attributes.ElementInfoImpl
import garteto.attributes.SourceInfoImpl
import garteto.tracking.AutoEventsManager.Companion.SEQUENCE_KEY

internal class ScreenViewLifecycleCallbacks(private val screenViewTracker: ScreenViewTracker) : BaseActivityCallbacks() {
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        val hashCode = System.identityHashCode(activity)
        // A fresh activity, or saved state without the key, starts at 0.
        val sequence = savedInstanceState?.getInt(SEQUENCE_KEY, 0) ?: 0
        screenViewTracker.sequences.put(hashCode, sequence)
    }

    /**
     * Registers a screen view every time an activity is resumed.
     * <br></br>
     *
     * The sequence is persisted in the instance state in [onActivityPostSaveInstanceState]
     * and is read back in [onActivityPreCreated] when the activity is recreated.
     */
    @SuppressLint("RestrictedApi", "LogUsage")
    override fun onActivityResumed(activity: Activity) {
        val hashCode = System.identityHashCode(activity)

        // For example, a restored count of 2 makes the next resume report 3.
        val sequence: Int = (screenViewTracker.sequences[hashCode] ?: 0) + 1
        screenViewTracker.sequences[hashCode] = sequence

        val params: MutableMap<String, Any> = mutableMapOf()
        params["element"] = ElementInfoImpl(type = Type.ACTIVITY, name = activity.javaClass.name)

        //Copy of the activity stack without the current activity
        val sourcesInfo: MutableList<SourceInfoImpl> = mutableListOf()

        // The stack map is copied before the current activity is removed, so the shared stack
        // keeps its entry.
        val activityStackProvider = screenViewTracker.activityStackProvider.map.toMutableMap()
        activityStackProvider.remove(hashCode)
        activityStackProvider.values.forEach {
            sourcesInfo.add(SourceInfoImpl(it))
        }
        params["sources_info"] = sourcesInfo
        params["sequence"] = sequence
        screenViewTracker.sdkInstance.submit {
            AutoEventsBase.ScreenViewEvent(params)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val hashCode = activity.hashCode()
        screenViewTracker.sequences.remove(hashCode)
    }

    override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {
        val currentSequenceNumber = screenViewTracker.sequences[System.identityHashCode(activity)] ?: 0
        outState.putInt(SEQUENCE_KEY, currentSequenceNumber)
    }
}
