// Stand-in for ExoPlayer 2's analytics collector under the app's scrambled names (its own analytics internals are
// private in the served ExoPlayer): events are sent to its listeners with the time they happened at, and the queue
// of media periods is tracked to tell which period an event belongs to.
package garteto.analytics

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.i
import com.google.common.collect.ImmutableList

/** An event sent to the analytics listeners. */
class AnalyticsEvent

class PlaybackAnalytics(val player: com.google.android.exoplayer2.l) {
    val queueTracker = PeriodQueueTracker()
    val sent = ArrayList<Pair<Int, AnalyticsEvent>>()

    fun currentEventTime(): Long = android.os.SystemClock.elapsedRealtime()

    /**
     * Ignores the time and calls no listener, unlike ExoPlayer, which tells its listeners.
     */
    fun sendEvent(time: Long, eventId: Int, event: AnalyticsEvent) {
        sent.add(eventId to event)
    }

    class PeriodQueueTracker {
        val period = Timeline.Period()
        var queue: ImmutableList<i.a> = ImmutableList.of()
        var playingPeriod: i.a? = null
        var readingPeriod: i.a? = null
        var currentPeriod: i.a? = null
        var timeline: Timeline = Timeline.EMPTY

        fun updateTimeline(timeline: Timeline) {
            this.timeline = timeline
        }

        companion object {
            /** The period being played: the playing one, else the first of the queue. */
            @JvmStatic
            fun findCurrentPeriod(player: com.google.android.exoplayer2.l, queue: List<i.a>, playing: i.a?, period: Timeline.Period): i.a? =
                playing ?: queue.firstOrNull()
        }
    }
}
