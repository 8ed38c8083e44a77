// Stand-ins for ironSource SDK types under its obfuscated names (the ironSource SDK is not served under these
// names), which the first commit's ironSource files name: the ad instance (mj), the banner container (qg), the
// auction reporter (p4), the init state (vr), the error reporters (l9, rt), the ad info and its kind (l0, rs, ys),
// and the timestamp storage (d8, tf).
package com.ironsource

import android.util.Log

class mj

class qg

interface p4

enum class vr { NOT_INIT, INIT_IN_PROGRESS, INITIATED }

class l9 {
    fun a(e: Throwable) {
        Log.w("IronSource", e)
    }

    companion object {
        private val instance = l9()

        fun d() = instance
    }
}

object rt {
    fun a(e: Throwable) = l9.d().a(e)
}

class l0

enum class ys { ShowSuccess }

abstract class rs(val adInternalInfo: l0) {
    abstract fun b(): ys
}

interface d8 {
    fun b(identifier: String): String?

    fun b(identifier: String, time: Long)
}

interface tf {
    fun a(identifier: String): Long?

    fun a(time: Long, identifier: String)
}
