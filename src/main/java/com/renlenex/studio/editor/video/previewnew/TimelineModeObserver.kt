/*
 * Reconfigures the video preview fragment whenever the timeline mode changes: play button
 * visibility, the timeline-related layout, the bottom panel, preview refresh, player repeat mode,
 * whether all tracks play, and gestures. It keeps no state of its own, and every branch works
 * through the fragment it was built with. Null-safe chains on timelineController and binding
 * quietly skip a step when those are absent. The color-picking modes also write the main view
 * model's colorPickerActive flag and schedule a delayed panel-height call, which runs only when
 * the parent activity is a VideoEditorActivity.
 */
package com.renlenex.studio.editor.video.previewnew

import androidx.lifecycle.MutableLiveData
import com.renlenex.studio.editor.video.transcoder.preview.PreviewPlayer
import com.renlenex.studio.editor.video.view.timeline.main.TimelineController
import com.renlenex.studio.editor.video.view.timeline.main.TimelineMode
import kotlinx.coroutines.delay
import garteto.coroutines.CoroutineLauncher
import androidx.lifecycle.Observer
import garteto.preview.PreviewToolHandler
import garteto.timeline.TimelineItem
import garteto.tools.ToolViewHandler

class TimelineModeObserver(private val previewFragment: VideoPreviewFragment) :
    Observer<TimelineMode?> {

    /**
     * Each branch sets its own subset of preview properties, and anything a branch leaves out
     * keeps the value from the previous mode. For example, ACTION_SEEK leaves the repeat mode and
     * gestures as they were.
     */
    override fun onChanged(mode: TimelineMode?) {
        when (mode) {
            TimelineMode.DEFAULT -> {
                previewFragment.setPlayButtonVisible(isPlayButtonVisible = true)
                previewFragment.hideTimelineRelatedLayout()
                previewFragment.showBottomPanel()
                previewFragment.refreshPreview()
                previewFragment.timelineController?.timelineView?.setActive(true)
                // DEFAULT is one of the branches that loop the preview (RepeatMode.ALL).
                // SELECTION, TRIM_SPLIT and the other editing modes switch looping off.
                previewFragment.setRepeatMode(PreviewPlayer.RepeatMode.ALL)
                previewFragment.setPlayAllTrack(isPlayAllTrack = true)
                previewFragment.setGesturesEnabled(isEnabled = true)
            }

            TimelineMode.SELECTION -> {
                previewFragment.setPlayButtonVisible(isPlayButtonVisible = true)
                previewFragment.showTimelineRelatedLayout()
                previewFragment.showBottomPanel()
                previewFragment.refreshPreview()
                previewFragment.timelineController?.timelineView?.setActive(true)
                previewFragment.setRepeatMode(PreviewPlayer.RepeatMode.OFF)
                previewFragment.setPlayAllTrack(isPlayAllTrack = true)
                previewFragment.setGesturesEnabled(isEnabled = true)
            }

            // Unlike the other modes, VIEW_BOX neither shows the bottom panel nor refreshes the
            // preview.
            TimelineMode.VIEW_BOX -> {
                previewFragment.setPlayButtonVisible(isPlayButtonVisible = true)
                previewFragment.showTimelineRelatedLayout()
                previewFragment.binding?.toolView?.setOnPreviewUpdateListener(PreviewToolHandler(previewFragment, 1))
                previewFragment.setRepeatMode(PreviewPlayer.RepeatMode.OFF)
                previewFragment.setPlayAllTrack(isPlayAllTrack = true)
                previewFragment.setGesturesEnabled(isEnabled = true)
                // A null selection also counts as "not a Clip", so having nothing selected moves
                // the controller into EDIT mode as well.
                val selectedItem = previewFragment.timelineController?.timelineView?.selection?.item
                if (selectedItem !is TimelineItem.Clip) {
                    previewFragment.timelineController?.setMode(TimelineController.Mode.EDIT)
                }
            }

            // Both modes hide the play button and install a ToolViewHandler as the tool view's
            // preview-update listener.
            TimelineMode.ADD_CLIP, TimelineMode.CALL -> {
                previewFragment.setPlayButtonVisible(isPlayButtonVisible = false)
                previewFragment.showTimelineRelatedLayout()
                previewFragment.binding?.toolView?.setOnPreviewUpdateListener(ToolViewHandler(previewFragment, 19))
                previewFragment.refreshPreview()
                previewFragment.setRepeatMode(PreviewPlayer.RepeatMode.OFF)
                previewFragment.setPlayAllTrack(isPlayAllTrack = true)
                previewFragment.setGesturesEnabled(isEnabled = true)
            }


            // This is the only branch here that turns off both play-all-track and gestures.
            TimelineMode.COLOR_PICKING -> {
                previewFragment.setPlayButtonVisible(isPlayButtonVisible = true)
                previewFragment.showTimelineRelatedLayout()
                previewFragment.getMainViewModel().apply {
                    (colorPickerActive as MutableLiveData<Boolean>).value = true
                    CoroutineLauncher.launchOnMain(this@TimelineModeObserver.previewFragment) {
                        // The panel-height call waits 200 ms after the mode change, and the safe
                        // cast skips it when the activity is not a VideoEditorActivity.
                        delay(200)
                        (this@TimelineModeObserver.previewFragment.getParentActivity() as? VideoEditorActivity)?.setColorPickerPanelHeight()
                    }
                }
                previewFragment.hideBottomPanel()
                previewFragment.refreshPreview()
                previewFragment.setRepeatMode(PreviewPlayer.RepeatMode.OFF)
                previewFragment.setPlayAllTrack(false)
                previewFragment.setGesturesEnabled(false)

            }

            // This mode shares the delayed panel-height call with COLOR_PICKING but does not touch
            // colorPickerActive. Unlike COLOR_PICKING, it keeps looping, play-all-track and
            // gestures on.
            TimelineMode.COLOR_PICKING_TEXT -> {
                previewFragment.setPlayButtonVisible(true)
                previewFragment.hideTimelineRelatedLayout()
                CoroutineLauncher.launch(previewFragment) {
                    delay(200)
                    (previewFragment.getParentActivity() as? VideoEditorActivity)?.setColorPickerPanelHeight()
                }
                previewFragment.hideBottomPanel()
                previewFragment.refreshPreview()
                previewFragment.setRepeatMode(PreviewPlayer.RepeatMode.ALL)
                previewFragment.setPlayAllTrack(true)
                previewFragment.setGesturesEnabled(true)
            }

            TimelineMode.BACKGROUND_COLOR_PICKING -> {
                previewFragment.setPlayButtonVisible(isPlayButtonVisible = false)
                previewFragment.showTimelineRelatedLayout()
                CoroutineLauncher.launch(previewFragment) {
                    // The radius is the dimension-info scale factor times the xlarge margin in
                    // pixels, with the factor falling back to 1 when no dimensions are known. For
                    // example, a scale factor of 0.5 with a 32 px margin gives 16f.
                    val radius =
                        (previewFragment.viewModel.dimensionsInfo.value?.scaleFactor ?: 1f) *
                                previewFragment.resources.getDimensionPixelSize(R.dimen.vs_margin_xlarge).toFloat()
                    previewFragment.setBackPanelSize(
                        VideoMathUtils.getPreviewAreaSizeWith(radius)
                    )
                    // This call runs inside the launched block, while setGesturesEnabled(true)
                    // below runs directly on the observer's call path.
                    previewFragment.enableGestureListeners(false)
                }
                previewFragment.hideBottomPanel()
                previewFragment.setRepeatMode(PreviewPlayer.RepeatMode.OFF)
                previewFragment.setPlayAllTrack(isPlayAllTrack = true)
                previewFragment.setGesturesEnabled(isEnabled = true)
            }

            // Besides clearing the color-picker flag, these modes change only layout and preview
            // visibility. Play button, repeat mode and gestures stay as they were.
            TimelineMode.ACTION_SEEK, TimelineMode.CAPTIONS -> {
                previewFragment.hideTimelineRelatedLayout()
                previewFragment.hideBottomPanel()
                previewFragment.refreshPreview()
                (previewFragment.getMainViewModel().colorPickerActive as MutableLiveData<Boolean>).value = false
            }

            TimelineMode.TRIM_SPLIT -> {
                previewFragment.setPlayButtonVisible(isPlayButtonVisible = true)
                previewFragment.showTimelineRelatedLayout()
                previewFragment.showBottomPanel()
                previewFragment.refreshPreview()
                previewFragment.setRepeatMode(PreviewPlayer.RepeatMode.OFF)
                previewFragment.setPlayAllTrack(isPlayAllTrack = true)
                previewFragment.setGesturesEnabled(isEnabled = true)
            }

            // VOLUME_FADE leaves the repeat mode unchanged and reactivates the timeline view the
            // same way DEFAULT and SELECTION do.
            TimelineMode.VOLUME_FADE -> {
                previewFragment.setPlayButtonVisible(isPlayButtonVisible = true)
                previewFragment.hideTimelineRelatedLayout()
                (previewFragment.getMainViewModel().colorPickerActive as MutableLiveData<Boolean>).value = false
                previewFragment.showBottomPanel()
                previewFragment.refreshPreview()
                previewFragment.timelineController?.timelineView?.setActive(true)
                previewFragment.setPlayAllTrack(isPlayAllTrack = true)
                previewFragment.setGesturesEnabled(isEnabled = true)
            }

            // A null mode throws instead of being ignored, so anything emitting into this observer
            // must never post null.
            null -> throw NoWhenBranchMatchedException()
        }

    }

}
