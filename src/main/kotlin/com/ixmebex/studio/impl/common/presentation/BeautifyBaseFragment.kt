package com.ixmebex.studio.impl.common.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixmebex.studio.impl.BeautifyEditorActivity
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R

/** A beautify tool screen: it shows its layout, reaches the editor's shared view model, and applies its changes. */
abstract class BeautifyBaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    /** Applies this screen's changes to the edited image. */
    open fun applyCurrentFragment() {}

    /** The editor's shared view model, from the editor's Koin scope; null outside the editor. */
    fun sharedViewModel(): BeautifySharedViewModel? =
        (activity as? BeautifyEditorActivity)?.beautifyScope?.get()

    fun getSharedViewModel(): BeautifySharedViewModel? = sharedViewModel()

    /** Leaves this screen without its changes. */
    open fun cancelCurrentFragment(tool: BeautifyTools) {
        sharedViewModel()?.closeTool(tool)
    }

    /** Joins this screen to the editor as [tool]: it is the open tool, the editor's Apply applies it, Cancel closes it. */
    protected fun joinEditor(shared: BeautifySharedViewModel, tool: BeautifyTools) {
        shared.onToolOpened(tool)
        shared.toolApplyEvent(tool).observe(viewLifecycleOwner) { applyCurrentFragment() }
        shared.toolCancelEvent(tool).observe(viewLifecycleOwner) { cancelCurrentFragment(tool) }
    }

    /** The editor's Apply acts on [tool] only while it is [enabled]. */
    open fun updateToolState(tool: BeautifyTools?, enabled: Boolean) {
        if (tool != null && tool == sharedViewModel()?.openedTool?.value) activity?.findViewById<View>(R.id.beautify_apply)?.isEnabled = enabled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)
}
