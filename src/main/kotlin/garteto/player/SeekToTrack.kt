package garteto.player

import com.google.android.exoplayer2.ExoPlayer

/** Moves the player to [positionMs] inside its item [trackIndex]. */
fun ExoPlayer.seekToTrack(trackIndex: Int, positionMs: Long) = seekTo(trackIndex, positionMs)
