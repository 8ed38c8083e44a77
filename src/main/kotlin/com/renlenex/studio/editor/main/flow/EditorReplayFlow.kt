package com.renlenex.studio.editor.main.flow

/** The editor opened to replay an edit history, with where it was opened from for its events. */
class EditorReplayFlow(private val origin: String, private val source: String) {
    /**
     * Both values are fixed at construction and read back as given.
     */
    fun eventOrigin(): String = origin

    fun eventSource(): String = source
}
