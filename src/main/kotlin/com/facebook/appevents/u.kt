package com.facebook.appevents

import unnamed.HashCombiner

/** Own helper that shares this name: the protobuf tag annotation. */
object u {
    /**
     * Gives the same annotation as r.g for the same tag; JvmStatic lets Java call it on the class.
     */
    @JvmStatic
    fun e(tag: Int): Annotation = HashCombiner.tagAnnotation(tag)
}
