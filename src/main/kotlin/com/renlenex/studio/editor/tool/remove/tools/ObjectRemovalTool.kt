package com.renlenex.studio.editor.tool.remove.tools

/** The object removal tool: its session tells whether its removal was applied; its actions run in order. */
class ObjectRemovalTool {
    class Session {
        var applied = false
    }

    val session = Session()

    /** The tool's actions, run one after another in the order that they are queued. */
    class ActionQueue {
        private val pending = ArrayDeque<Runnable>()
        private var running = false

        fun enqueue(action: Runnable) {
            pending.addLast(action)
            // An action queued while another runs is only appended. The outer loop runs it next,
            // so actions never nest.
            if (running) return
            running = true
            while (pending.isNotEmpty()) pending.removeFirst().run()
            running = false
        }
    }

    val actionQueue = ActionQueue()
}
