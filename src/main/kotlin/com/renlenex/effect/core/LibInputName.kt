package com.renlenex.effect.core

/** The named inputs of the effect library's nodes. */
enum class LibInputName(val key: String) {
    /**
     * key is the name that the library's node expects, not the enum's name.
     */
    INPUT_IMAGE("image")
}
