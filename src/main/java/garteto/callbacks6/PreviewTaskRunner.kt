/*
 * Runs one of two deferred preview tasks, chosen by kind, casting the untyped fields differently
 * for each. Kind 0 counts restored items on a shared counter and reports each one to the fragment.
 * Any other kind places layers into a PlayerRow through TrackUpdater, first removing the track
 * that belongs to the old layer.
 */
package garteto.callbacks6

import android.os.Bundle
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment
import com.renlenex.studio.editor.video.transcoder.preview.PlayerRow
import kotlin.jvm.internal.Ref.IntRef
import garteto.collections.CollectionsUtils
import garteto.matchers.LayerMatcher
import garteto.tracks.TrackUpdater
import garteto.videoeditor.PlaybackAction

class PreviewTaskRunner(
    val first: Any?,
    val second: Any?,
    val row: Any?,
    val layerRef: Any?,
    val extra: Any?,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // This is true only on the call that brings the shared counter exactly to the list
                // size, which marks the last restored item.
                val greaterThan =
                    ++(first as IntRef).element == (extra as ArrayList<*>).size
                (second as VideoPreviewFragment).onItemRestored(
                    row as Bundle,
                    layerRef as Long?,
                    greaterThan
                )
            }
            else -> {
                val finalAction = extra as PlaybackAction?
                val oldLayer = first as Layer?
                val playerRow = row as PlayerRow
                val currentPreviewLayer = layerRef as Layer
                val newLayer = second as Layer?
                if (oldLayer == null || newLayer == null) {
                    TrackUpdater.addLayer(
                        playerRow,
                        currentPreviewLayer,
                        action = finalAction
                    )
                } else {
                    // The index stays -1 when no track has the old layer's id.
                    var existingRowIndex = -1
                    val existingTrack =
                        playerRow.tracks.find { track -> track.id == oldLayer.id }
                    if (existingTrack != null) {
                        existingRowIndex = playerRow.tracks.indexOf(existingTrack)
                        val trackIndex = playerRow.tracks.indexOf(existingTrack)
                        // Pending entries matched to the old track are dropped before the track
                        // itself is removed.
                        CollectionsUtils.removeAll(LayerMatcher(existingTrack, 6), playerRow.pending)
                        playerRow.removeTrackAt(trackIndex, null)
                    }
                    // The layers are added in this order: the old layer goes back at its former
                    // index, then the current preview layer, then the new layer, which alone
                    // receives the action.
                    TrackUpdater.addLayer(
                        playerRow,
                        oldLayer,
                        existingRowIndex
                    )
                    TrackUpdater.addLayer(
                        playerRow,
                        currentPreviewLayer
                    )
                    TrackUpdater.addLayer(
                        playerRow,
                        newLayer,
                        action = finalAction
                    )
                }
            }
        }
    }
}
