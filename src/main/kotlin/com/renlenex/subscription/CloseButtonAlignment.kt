package com.renlenex.subscription

/** Where a subscription screen puts its close button. */
enum class CloseButtonAlignment { LEFT, RIGHT, BottomStart, BottomEnd }

/** The alignment that a server config names ("left", "bottom_start", ...), or null for an unknown one. */
fun String.asCloseButtonAlignment(): CloseButtonAlignment? =
    CloseButtonAlignment.entries.firstOrNull { it.name.equals(replace("_", ""), ignoreCase = true) }
