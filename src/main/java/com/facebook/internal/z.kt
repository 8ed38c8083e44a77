/*
 * Runs one of four background jobs, chosen by type, on target and extra as a Callable. Type 0 runs
 * the Callable held in extra, assigns its result to target.b, and counts down the latch in
 * target.c even when the call throws. Type 1 marks an inbox message read and sends its viewed
 * event, but only if the stored copy is still unread. Type 2 loads a bitmap from the file path in
 * extra, and every other type rebuilds a comma-joined search query from a tag list and refreshes
 * the search. Only type 2 returns a value; the rest return null.
 */
package com.facebook.internal

import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.Logger
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.renlenex.editor.domain.bitmap.interactor.BitmapLoader
import com.renlenex.studio.editor.tool.fit.FitFragment
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import garteto.lazy.LazyValue
import garteto.searchstate.SearchState
import garteto.tagsearch.TagSearchCallback

/**
 * Callable that performs one of several background tasks on [target] and [extra], selected by [type].
 */
class z(val type: Int, val target: Any?, val extra: Any?) : Callable<Any?> {

    override fun call(): Any? {
        when (type) {
            0 -> {
                val owner = target as A
                val callable = extra as Callable<*>
                try {
                    // If call() throws, b keeps its previous value and the exception propagates.
                    // The finally block still counts down, so a thread awaiting the latch is not
                    // left blocked.
                    owner.b = callable.call()
                } finally {
                    val latch = owner.c as CountDownLatch?
                    if (latch != null) {
                        latch.countDown()
                    }
                }
                return null
            }

            1 -> {
                val cleverTapAPI = target as CleverTapAPI
                val message = extra as CTInboxMessage
                Logger.v(
                    "CleverTapAPI:messageDidShow() called  in async with: messageId = [" + message.messageId + "]"
                )
                val modelId = message.messageId
                // A copy rebuilt from the stored message. It is null when the message is missing or
                // the inbox is not initialized.
                val inboxMessageForId: CTInboxMessage? = cleverTapAPI.getInboxMessageForId(modelId)
                // A read is marked only when the message is unread; the viewed event follows it.
                if (inboxMessageForId != null && !inboxMessageForId.isRead) {
                    // The message passed in is marked read, not the rebuilt copy, and the viewed
                    // event is sent with its id.
                    cleverTapAPI.markReadInboxMessage(message)
                    cleverTapAPI.pushInboxNotificationViewedEvent(modelId)
                }
                return null
            }

            2 -> {
                val container = target as FitFragment
                // extra is the file path, and the loaded image is limited to the fragment's
                // imageSettings.getMaxSize().
                return ((container.bitmapLoaderLazy as LazyValue<*>).value as BitmapLoader).load(
                    File(extra as String),
                    container.imageSettings.getMaxSize()
                )
            }

            else -> {
                val manager = (target as TagSearchCallback).screen
                val state = manager.searchLoader.state as SearchState
                // The reset happens before the query is assigned, so the new query is not cleared
                // by it.
                state.reset()
                val arrayList = extra as ArrayList<*>
                val empty = arrayList.isEmpty()
                var str = ""
                if (!empty && arrayList.size > 0) {
                    var size = arrayList.size
                    // At most 40 entries are joined
                    if (40 <= size) {
                        size = 40
                    }
                    // Every entry must be a String or the cast fails. Example: tags a, b and c
                    // give "a,b,c", while 50 tags give the first 40 joined by 39 commas with no
                    // trailing comma.
                    for (i in 0 until size) {
                        str += arrayList[i] as String
                        if (i < size - 1) {
                            str += ","
                        }
                    }
                }
                // An empty list leaves the query as the empty string, which is still assigned and
                // followed by a refresh.
                state.query = str
                manager.refreshSearch()
                return null
            }
        }
    }
}
