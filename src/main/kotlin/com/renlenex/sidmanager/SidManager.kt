package com.renlenex.sidmanager

import com.renlenex.studio.common.constants.SourceParam
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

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
    private val currentSid = MutableStateFlow(sessionId)
    private val currentPageValue = MutableStateFlow("")

    /** The session of the page on top, and that page's name. */
    @JvmStatic
    val sid: StateFlow<String> get() = currentSid

    @JvmStatic
    val currentPage: StateFlow<String> get() = currentPageValue

    @JvmStatic
    val sourceSid: String get() = originSessionId

    /** The way the user came to the current page. */
    @JvmStatic
    val origin: SourceParam get() = currentSource

    @JvmStatic
    fun setOriginalPage(page: OriginalPage, pageId: String) = onPageOpened(page, pageId)

    private fun onTopChanged() {
        // With no page open, the sid falls back to the app session and the page name to an empty
        // string.
        currentSid.value = openPages.lastOrNull()?.second ?: sessionId
        currentPageValue.value = openPages.lastOrNull()?.first?.value.orEmpty()
    }

    /** A page that opens again on top (it resumes) stays one page. */
    @JvmStatic
    fun onPageOpened(page: OriginalPage, pageId: String) {
        // Only a repeat of the top page is ignored. The same page deeper in the stack is pushed
        // again.
        if (openPages.lastOrNull() == page to pageId) return
        // The page now on top becomes the origin before the new page covers it.
        openPages.lastOrNull()?.let { originSessionId = it.second }
        openPages.addLast(page to pageId)
        onTopChanged()
    }

    @JvmStatic
    fun onPageClosed() {
        // With no page open the stack is unchanged, but the origin and top are still reset.
        openPages.removeLastOrNull()
        // For example, with pages A, B and C open, closing C leaves B on top with A as origin.
        // Fewer than two pages left gives the app session.
        originSessionId = openPages.getOrNull(openPages.size - 2)?.second ?: sessionId
        onTopChanged()
    }

    /** The open pages, oldest first, then [source]: the way the user came. */
    @JvmStatic
    fun userTouchpoints(source: String): String =
        (openPages.map { it.first.value } + source).joinToString(",")
}
