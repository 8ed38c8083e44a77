package com.facebook.appevents

import android.os.Bundle
import androidx.core.os.bundleOf

/** Own helpers that share this name: a bundle of one pair and a formatted string. */
object v {
    @JvmStatic
    fun g(key: String, value: Any?): Bundle = bundleOf(key to value)

    /** [format] applied to the first [count] of [args]; [label] names the call site only. */
    @JvmStatic
    fun j(format: String, label: String, count: Int, args: Array<Any?>): String =
        String.format(format, *args.copyOf(count))
}
