package garteto.preview

import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment

/** Redraws the preview of [fragment] when its tool view changes what is shown; [case] names the mode that set it. */
class PreviewToolHandler(val fragment: VideoPreviewFragment, val case: Int) : () -> Unit {
    /**
     * case is not read here; every mode refreshes the same way.
     */
    override fun invoke() = fragment.refreshPreview()
}
