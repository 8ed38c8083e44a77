/*
 * Every method ends in Log.d, Log.i, Log.w or Log.e, and the aliases forward to d or e. A null
 * message is logged as an empty string.
 */
package com.renlenex.logger

import android.util.Log

/** The app's log: each call goes to the Android log under its tag. */
object PALog {
    /**
     * The tag used by the overloads that take none.
     */
    private const val TAG = "PALog"

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, message: String?, throwable: Throwable? = null) {
        Log.d(tag, message.orEmpty(), throwable)
    }

    @JvmStatic
    fun debug(tag: String, message: String?) = d(tag, message)

    @JvmStatic
    fun a(tag: String, message: String?) = d(tag, message)

    @JvmStatic
    fun log(tag: String, message: String?) = d(tag, message)

    @JvmStatic
    fun i(tag: String, message: String?) {
        Log.i(tag, message.orEmpty())
    }

    @JvmStatic
    fun w(tag: String, message: String?) {
        Log.w(tag, message.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message.orEmpty(), throwable)
    }

    /**
     * Takes the message from the throwable, so a null throwable logs an empty message with no
     * stack trace.
     */
    @JvmStatic
    fun e(tag: String, throwable: Throwable?) = e(tag, throwable?.message, throwable)

    @JvmStatic
    fun e(throwable: Throwable?) = e(TAG, throwable)

    @JvmStatic
    fun error(tag: String, message: String?, throwable: Throwable?) = e(tag, message, throwable)

    /** A failure worth a report: logged as an error. */
    @JvmStatic
    fun f(message: String?) = e(TAG, message)

    /**
     * Same as e(throwable): logged under TAG and nowhere else.
     */
    @JvmStatic
    fun logException(throwable: Throwable?) = e(throwable)

    /**
     * Like logException, this only logs; no report leaves the device.
     */
    @JvmStatic
    fun reportException(throwable: Throwable?) = e(throwable)
}
