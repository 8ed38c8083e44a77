// Part of the users server's stand-in: a Retrofit call answered by [answer] on a background thread, the answer
// handed back on the main thread.
package com.renlenex.studio.profile.service

import garteto.executors.TaskExecutors
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocalCall<T>(private val answer: () -> T) : Call<T> {
    @Volatile private var canceled = false
    private var executed = false

    /**
     * A second execute or enqueue runs the answer again here; Retrofit throws
     * IllegalStateException.
     */
    override fun execute(): Response<T> {
        executed = true
        return Response.success(answer())
    }

    override fun enqueue(callback: Callback<T>) {
        executed = true
        TaskExecutors.background.execute {
            val result = runCatching { answer() }
            TaskExecutors.MAIN.execute {
                if (canceled) return@execute
                result.fold({ callback.onResponse(this, Response.success(it)) }, { callback.onFailure(this, it) })
            }
        }
    }

    override fun isExecuted() = executed
    override fun cancel() { canceled = true }
    override fun isCanceled() = canceled
    override fun clone(): Call<T> = LocalCall(answer)
    override fun request(): Request = Request.Builder().url("http://localhost/users").build()
    override fun timeout(): Timeout = Timeout.NONE
}
