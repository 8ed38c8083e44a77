package garteto.toolclick

import android.view.View
import com.renlenex.studio.editor.home.Tool

/** Told of a tap on an editor tool ([view] is the tapped view, if any). */
fun interface ToolClickListener {
    /**
     * As a fun interface, Kotlin callers can pass a lambda.
     */
    fun onToolClicked(tool: Tool, view: View?)
}
