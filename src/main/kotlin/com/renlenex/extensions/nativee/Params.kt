package com.renlenex.extensions.nativee

/** Puts [value] under [key] only when it holds something. */
fun putParam(key: String, value: String?, params: MutableMap<String, Any>) {
    // Null and empty text both leave the map unchanged, so an earlier value stays.
    if (!value.isNullOrEmpty()) params[key] = value
}
