// Stand-ins for ExoPlayer 2 internals under their obfuscated names (the served ExoPlayer keeps these private):
// o is the player whose analytics collector is j; j is a media-period holder with its analytics c; l is the
// player as the analytics see it, with its current timeline.
package com.google.android.exoplayer2

import garteto.analytics.PlaybackAnalytics

class o(@JvmField val j: PlaybackAnalytics)

class j(@JvmField val c: PlaybackAnalytics)

class l {
    var currentTimeline: Timeline = Timeline.EMPTY
}
