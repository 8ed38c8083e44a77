package com.facebook.internal

import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.renlenex.editor.domain.bitmap.interactor.BitmapLoader
import com.renlenex.studio.editor.tool.fit.FitFragment
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import garteto.inbox.MarkReadTask
import garteto.lazyvalue.LazyValue
import garteto.searchstate.SearchState
import garteto.tagsearch.TagSearchCallback
import garteto.taskexecutors.TaskExecutors
import garteto.valuecallables.ValueCallable

/**
 * Callable that performs one of several background tasks on [target] and [extra], selected by [type].
 */
class z(val type: Int, val target: Any?, val extra: Any?) : Callable<Any?> {

    override fun call(): Any? {
        when (type) {
            0 -> {
                val owner = target as A
                val callable = extra as ValueCallable
                try {
                    // The latch counts down in finally, so waiters are released even when the
                    // callable throws. In that case b is left unset and the exception propagates.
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
                com.clevertap.android.sdk.a.c(
                    "CleverTapAPI:messageDidShow() called  in async with: messageId = [" + message.n + "]"
                )
                val modelId = message.n
                com.clevertap.android.sdk.a.c(
                    "CleverTapAPI:getInboxMessageForId() called with: messageId = [" + modelId + "]"
                )
                // The lookup runs under the lock and returns a copy rebuilt from JSON. It is null
                // when the message is missing or the inbox is not initialized.
                val inboxMessageForId: CTInboxMessage? = synchronized(cleverTapAPI.b.h.c) {
                    val controller = cleverTapAPI.b.j.e
                    if (controller != null) {
                        val stored = controller.findMessage(modelId)
                        if (stored != null) CTInboxMessage(stored.toJson()) else null
                    } else {
                        cleverTapAPI.e()
                        com.clevertap.android.sdk.a.g(cleverTapAPI.d(), "Notification Inbox not initialized")
                        null
                    }
                }
                // A read is marked only when m is false. D0 still runs when the inbox controller
                // is missing.
                if (!inboxMessageForId!!.m) {
                    val controller = cleverTapAPI.b.j.e
                    if (controller != null) {
                        TaskExecutors.forConfig(controller.config).postAsyncSafely()
                            .execute("markReadInboxMessage", MarkReadTask(controller, message))
                    } else {
                        cleverTapAPI.e()
                        com.clevertap.android.sdk.a.g(cleverTapAPI.d(), "Notification Inbox not initialized")
                    }
                    cleverTapAPI.b.f.D0(false, message, null)
                }
                return null
            }

            2 -> {
                val container = target as FitFragment
                // The file at path extra is loaded, capped at the image settings' maximum size.
                return ((container.bitmapLoaderLazy as LazyValue<*>).value as BitmapLoader).load(
                    File(extra as String),
                    container.imageSettings.getMaxSize()
                )
            }

            else -> {
                val manager = (target as TagSearchCallback).screen
                val state = manager.searchLoader.state as SearchState
                // Search state is reset before the new query is set, and refreshSearch runs only
                // after the query is in place.
                state.reset()
                val arrayList = extra as ArrayList<*>
                val empty = arrayList.isEmpty()
                var str = ""
                // An empty list leaves the query as "".
                if (!empty && arrayList.size > 0) {
                    var size = arrayList.size
                    // At most 40 entries are joined
                    if (40 <= size) {
                        size = 40
                    }
                    for (i in 0 until size) {
                        str += arrayList[i] as String
                        // No comma follows the last entry.
                        if (i < size - 1) {
                            str += ","
                        }
                    }
                }
                state.query = str
                manager.refreshSearch()
                return null
            }
        }
    }
}
