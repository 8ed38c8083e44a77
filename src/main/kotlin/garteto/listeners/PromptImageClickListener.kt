package garteto.listeners

import android.view.View
import com.socialin.android.photo.effectsnew.genai.entrypage.prompt.PromptItem
import garteto.promptlist.PromptListAdapter

/** A tap on a prompt's picture: the holder's click listener gets the prompt. */
class PromptImageClickListener(
    private val holder: PromptListAdapter.PromptViewHolder,
    private val position: Int,
    private val item: PromptItem,
) : View.OnClickListener {
    /**
     * position is not read; the prompt bound when the listener was made is passed.
     */
    override fun onClick(v: View?) = holder.clickListener.onPromptImageClick(item)
}
