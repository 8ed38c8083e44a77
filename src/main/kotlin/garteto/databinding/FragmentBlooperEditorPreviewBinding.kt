/*
 * Binds an already inflated blooper preview layout whose root FrameLayout doubles as
 * previewLayout; the player view and the words button are found by id under it.
 */
package garteto.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renlenex.studio.R
import com.renlenex.video.blooper.blooperViews.BEPlayerView

/** The views of layout fragment_blooper_editor_preview: the player view in its frame, and the words button. */
internal class FragmentBlooperEditorPreviewBinding(
    private val rootView: FrameLayout,
    val previewLayout: FrameLayout,
    val bePlayerView: BEPlayerView,
    val editWords: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = (view as FrameLayout).let {
            // The root is passed twice, as rootView and as previewLayout, so both name one view.
            FragmentBlooperEditorPreviewBinding(it, it, it.findViewById(R.id.bePlayerView), it.findViewById(R.id.editWords))
        }
    }
}
