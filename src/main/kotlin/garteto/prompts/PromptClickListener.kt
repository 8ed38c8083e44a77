package garteto.prompts

import com.socialin.android.photo.effectsnew.genai.entrypage.prompt.PromptItem

/** Taps on a prompt of the list: its "use" button, or its picture. */
interface PromptClickListener {
    /**
     * Called for a tap on the "use" button; picture taps go to onPromptImageClick.
     */
    fun onPromptClick(item: PromptItem)

    fun onPromptImageClick(item: PromptItem)
}

/** Told when the picture of the prompt at [position] is shown. */
fun interface PromptLoadedListener {
    fun onPromptLoaded(position: Int)
}
