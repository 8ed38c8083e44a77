package com.renlenex.studio.editor.video.addobject

import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.navigationCordinator.BaseNavCoordinator

/** The video editor's editor of one added item (sticker, photo, text). */
class VideoEditorItemEditorFragment : VideoBaseFragment() {
    /** The item being edited: its layer id, if it has one yet. */
    data class EditorState(val layerId: String?)

    lateinit var coordinator: BaseNavCoordinator
    var state = EditorState(null)

    private val itemViewModel = VideoItemEditorViewModel()

    fun viewModel(): VideoItemEditorViewModel = itemViewModel

    fun navCoordinator(): BaseNavCoordinator = coordinator

    fun editorState(): EditorState = state
}
