package com.renlenex.studio.editor.tool.removebackground.main

import androidx.fragment.app.Fragment
import garteto.host.ToolHosts

/** The editor's remove-background tool. */
class RemoveBackgroundFragment : Fragment() {
    /** Closes the tool; must run on the main thread. */
    fun finishTool() = ToolHosts.from(this).closeTool(this)
}
