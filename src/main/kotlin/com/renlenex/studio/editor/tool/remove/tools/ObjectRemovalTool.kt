package com.renlenex.studio.editor.tool.remove.tools

/** The object removal tool: its session tells whether its removal was applied. */
class ObjectRemovalTool {
    class Session {
        var applied = false
    }

    val session = Session()
}
