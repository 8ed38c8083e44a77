/*
 * Shows a toast tip the first time each morph brush is picked, remembering shown brushes in
 * shownPopups.
 */
package com.renlenex.studio.editor.tool.stretch

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.renlenex.studio.R

/** The stretch tool: the first pick of each morph brush shows how it works. */
class StretchFragment : Fragment() {
    val shownPopups = mutableSetOf<StretchViewModel.MorphTool>()

    fun handleStretchPopups(tool: StretchViewModel.MorphTool) {
        // With no context, nothing shows and the brush stays unmarked.
        val context = context ?: return
        // add is false for a brush already shown, ending here.
        if (!shownPopups.add(tool)) return
        val tip = when (tool) {
            StretchViewModel.MorphTool.STRETCH -> R.string.stretch_tip_stretch
            StretchViewModel.MorphTool.SHRINK -> R.string.stretch_tip_shrink
            StretchViewModel.MorphTool.RESTORE -> R.string.stretch_tip_restore
        }
        Toast.makeText(context, tip, Toast.LENGTH_LONG).show()
    }
}
