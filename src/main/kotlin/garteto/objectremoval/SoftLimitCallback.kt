package garteto.objectremoval

import com.renlenex.studio.editor.tool.remove.ui.ObjectRemovalFragment

/** The soft-limit dialog's continue: the removal is applied. */
class SoftLimitCallback(private val fragment: ObjectRemovalFragment) {
    /**
     * Passes true to applyRemoval each time the dialog's continue is pressed.
     */
    fun onContinue() = fragment.applyRemoval(true)
}
