/*
 * Moves the recorder button through the fragment's recording states, one step per click. From
 * NOT_STARTED it either asks for microphone permission, or registers the recording callback on the
 * preview player row and starts recording. RECORDING pauses and PAUSED resumes. COMPLETE passes
 * control to onComplete. All state is read from and written to MusicRecorderFragment.
 */
package com.renlenex.studio.editor.video.music

import android.view.View

import com.renlenex.studio.permission.Permission

import garteto.permission.PermissionUtils

internal class RecorderClickListener(private val fragment: MusicRecorderFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (fragment.recordingState) {
            MusicRecorderFragment.RecordingState.NOT_STARTED -> {
                val context = fragment.requireContext()
                val recordPermission = Permission.RECORD_AUDIO
                if (PermissionUtils.shouldRequestPermission(context, recordPermission)) {
                    // While permission is still needed, this click only sends the request with
                    // code 1, and the state stays NOT_STARTED.
                    fragment.requestPermissions(arrayOf(recordPermission.permission), 1)
                } else {
                    fragment.videoEditor.previewPlayer
                        .playerRow
                        .addCallback(fragment.recordingActionBlock)
                    fragment.setRecordingState(MusicRecorderFragment.RecordingState.RECORDING)
                    // The tap is tracked with the value -1.0.
                    fragment.trackAction(-1.0, "tap")
                }
            }
            MusicRecorderFragment.RecordingState.RECORDING -> {
                // Only pausing is logged to actionLog; resuming from PAUSED adds no entry.
                fragment.actionLog.value.add("pause")
                fragment.setRecordingState(MusicRecorderFragment.RecordingState.PAUSED)
            }
            MusicRecorderFragment.RecordingState.PAUSED -> {
                fragment.setRecordingState(MusicRecorderFragment.RecordingState.RECORDING)
            }
            MusicRecorderFragment.RecordingState.COMPLETE -> {
                fragment.onComplete()
            }
        }
    }
}
