// Stand-in for an ExoPlayer 2 listener entry under the app's scrambled names (private in the served ExoPlayer): the
// listener belongs to its player (this$0).
package garteto.playback

class PlayerListenerEntry(val listener: Listener) {
    class Listener(@JvmField val `this$0`: com.google.android.exoplayer2.o)
}
