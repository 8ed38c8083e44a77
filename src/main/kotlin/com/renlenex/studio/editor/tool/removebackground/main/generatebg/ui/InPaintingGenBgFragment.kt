/*
 * Gives the generate-background screen a view model scoped to this fragment, created lazily by
 * viewModels() on first access.
 */
package com.renlenex.studio.editor.tool.removebackground.main.generatebg.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.renlenex.studio.editor.tool.removebackground.main.generatebg.InPaintingGenBgViewModel

/** The generate-background tool's screen. */
class InPaintingGenBgFragment : Fragment() {
    private val model: InPaintingGenBgViewModel by viewModels()

    fun getViewModel(): InPaintingGenBgViewModel = model
}
