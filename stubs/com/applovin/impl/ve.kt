// Stand-in for AppLovin SDK internals (obfuscated there as com.applovin.impl.ve and xe; an ad network, not rebuilt
// here): ve.a maps a value, and xe.c picks the later of two times, as the merged callback hands them on.
package com.applovin.impl

class ve {
    fun interface a {
        fun a(value: Any?): Any?
    }
}

class xe {
    companion object {
        @JvmStatic
        fun c(first: Long?, second: Long?): Any? = if (first == null) second else if (second == null) first else maxOf(first, second)
    }
}
