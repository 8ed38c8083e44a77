package com.renlenex.studio.editor.video.navigationCordinator

import androidx.fragment.app.Fragment
import com.renlenex.studio.editor.video.addobject.VideoEditorItemEditorFragment

/** How the video editor's item editor opens the media chooser for the item being edited. */
interface VideoEditorItemEditorNavCoordinator : BaseNavCoordinator {
    /**
     * Opens the chooser from [fragment] for the item described by [state].
     */
    fun openChooserActivity(fragment: Fragment, state: VideoEditorItemEditorFragment.EditorState)
}
