package com.renlenex.studio.editor.video.analytics

import java.util.UUID

/** The video editor's analytics: the editing session's id and the kinds of actions. */
class VEEventsFactory private constructor() {
    /**
     * One id per process, since the single instance makes it once. sessionId returns whatever was
     * assigned last.
     */
    var editorSid: String = UUID.randomUUID().toString()
    val sessionId: String get() = editorSid

    enum class ActionType { ADD, DELETE }

    companion object {
        private val instance = VEEventsFactory()

        fun getInstance() = instance

        fun instance() = instance

        val holder get() = this
    }
}
