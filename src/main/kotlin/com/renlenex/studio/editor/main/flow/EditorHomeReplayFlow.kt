package com.renlenex.studio.editor.main.flow

/** The editor's replay flow from the home screen: where it was opened from, and the replay's source. */
class EditorHomeReplayFlow(private val origin: String, val replaySource: String) {
    /**
     * The origin given at construction; it never changes.
     */
    fun originName(): String = origin
}
