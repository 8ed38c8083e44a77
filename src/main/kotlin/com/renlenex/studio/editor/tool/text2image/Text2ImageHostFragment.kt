package com.renlenex.studio.editor.tool.text2image

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import java.util.UUID

/** The text-to-image mini app's host, with the session and where it was opened from. */
class Text2ImageHostFragment : Fragment() {
    /**
     * New for each fragment instance and not saved, so a recreated fragment gets a new id.
     */
    val sessionId: UUID = UUID.randomUUID()
    private val model: HostViewModel by viewModels()

    fun hostViewModel(): HostViewModel = model

    class HostViewModel : ViewModel() {
        var analyticsInfo = AnalyticsInfo()
    }

    /**
     * Every field defaults to an empty string, never to null.
     */
    data class AnalyticsInfo(val sourceSid: String = "", val source: String = "", val origin: String = "", val touchpoint: String = "")
}
