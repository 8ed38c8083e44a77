package com.renlenex.appstart.items

/** The CleverTap start-up step: the values that it is handed, in order, for the SDK once it starts. */
class CleverTapInit {
    val values = mutableListOf<String>()

    companion object {
        @JvmStatic
        fun processValue(init: CleverTapInit, value: String): Boolean = init.values.add(value)
    }
}
