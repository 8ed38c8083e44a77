package garteto.tracks

import com.renlenex.media.transcoder.model.Layer
import com.renlenex.studio.editor.video.transcoder.preview.PlayerRow
import garteto.videoeditor.PlaybackAction

/** Puts layers on the preview player's row. */
object TrackUpdater {
    /** [layer]'s track goes in at [index] (at the end when -1), then [action] runs. */
    fun addLayer(row: PlayerRow, layer: Layer, index: Int = -1, action: PlaybackAction? = null) {
        // The track is added before action runs, so action sees the row with the layer in it.
        row.addTrack(layer, index)
        // A null action adds the track only.
        action?.invoke()
    }
}
