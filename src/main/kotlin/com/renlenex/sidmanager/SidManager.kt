package com.renlenex.sidmanager

import com.renlenex.studio.common.constants.SourceParam
import java.util.UUID

/** Analytics sessions: the app session, the pages opened in it, and the touchpoints that led to a page. */
object SidManager {
    @JvmStatic
    val sessionId: String = UUID.randomUUID().toString()

    /** The session of the page that opened the current one. */
    @JvmStatic
    var originSessionId: String = sessionId
        private set

    @JvmStatic
    var currentSource: SourceParam = SourceParam.DEFAULT

    private val openPages = ArrayDeque<Pair<OriginalPage, String>>()

    /** A page that opens again on top (it resumes) stays one page. */
    @JvmStatic
    fun onPageOpened(page: OriginalPage, pageId: String) {
        if (openPages.lastOrNull() == page to pageId) return
        openPages.lastOrNull()?.let { originSessionId = it.second }
        openPages.addLast(page to pageId)
    }

    @JvmStatic
    fun onPageClosed() {
        openPages.removeLastOrNull()
        originSessionId = openPages.lastOrNull()?.second ?: sessionId
    }

    /** The open pages, oldest first, then [source]: the way the user came. */
    @JvmStatic
    fun userTouchpoints(source: String): String =
        (openPages.map { it.first.value } + source).joinToString(",")
}
