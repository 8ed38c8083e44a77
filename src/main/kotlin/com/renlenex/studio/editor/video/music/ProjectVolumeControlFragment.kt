package com.renlenex.studio.editor.video.music

import com.renlenex.media.transcoder.model.Layer
import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.main.VideoMainViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The video project's volume: its changes come back as a new root layer of the project. */
class ProjectVolumeControlFragment : VideoBaseFragment() {
    private val editor: VideoMainViewModel by activityViewModel()

    /**
     * Builds a new view model on each call, reading the editor's root layer at that time.
     */
    fun viewModel() = ProjectVolumeControlViewModel(editor)
}

class ProjectVolumeControlViewModel(private val editor: VideoMainViewModel) {
    class EditorState(val project: Layer?)

    val editorState get() = EditorState(editor.rootLayer.value)

    /** Makes [layer] the project's root layer, unless it already is [project]. */
    fun applyRootLayer(project: Layer?, layer: Layer) {
        /**
         * Compares identity, not equality: an equal but distinct layer still replaces the root and
         * notifies its observers.
         */
        if (project !== layer) editor.rootLayer.value = layer
    }
}
