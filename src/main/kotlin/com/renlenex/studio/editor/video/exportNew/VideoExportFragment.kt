package com.renlenex.studio.editor.video.exportNew

import android.util.SizeF
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import garteto.values.ImageValue

/** The video export screen. */
class VideoExportFragment : Fragment() {
    /**
     * Scoped to this fragment, so it survives the fragment's recreation but not its removal.
     */
    val viewModel: VideoExportViewModel by viewModels()
}

/** What is exported: the editor's [editorState] once it is handed over. */
class VideoExportViewModel : ViewModel() {
    /**
     * Must be set before it is read; an earlier read throws.
     */
    lateinit var editorState: EditorState
}

/** The project's canvas and the picture that the export starts from. */
class EditorState(val canvasInfo: CanvasInfo, val sourceImage: ImageValue)

class CanvasInfo(val size: SizeF)
