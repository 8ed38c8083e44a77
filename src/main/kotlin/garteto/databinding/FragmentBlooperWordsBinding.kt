/*
 * Binds an already inflated words layout whose root is a LinearLayout, finding its two texts,
 * apply button, chip group, and play-pause and toggle images by id.
 */
package garteto.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.ChipGroup
import com.renlenex.studio.R

/** The views of layout blooper_words_fragment: the sentence's word chips and the controls around them. */
internal class FragmentBlooperWordsBinding(
    private val rootView: LinearLayout,
    val txtAction: TextView,
    val txtSentenceSequence: TextView,
    val applyBtn: TextView,
    val chipGroup: ChipGroup,
    val playPause: ImageView,
    val toggleBtn: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A root that is not a LinearLayout throws ClassCastException at the cast; lookups follow
         * constructor order, where a swap among same-typed views would still compile.
         */
        fun bind(view: View) = FragmentBlooperWordsBinding(
            view as LinearLayout, view.findViewById(R.id.txtAction), view.findViewById(R.id.txtSentenceSequence),
            view.findViewById(R.id.applyBtn), view.findViewById(R.id.chipGroup), view.findViewById(R.id.playPause),
            view.findViewById(R.id.toggleBtn)
        )
    }
}
