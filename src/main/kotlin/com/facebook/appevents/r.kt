package com.facebook.appevents

import unnamed.HashCombiner

/** Own helpers that share this name: the protobuf tag annotation and a weighted sum. */
object r {
    @JvmStatic
    fun g(tag: Int): Annotation = HashCombiner.tagAnnotation(tag)

    /** (a - b) * c + d: with a = 1, the share (1 - b) of c added to d. */
    @JvmStatic
    fun c(a: Int, b: Float, c: Float, d: Float): Float = (a - b) * c + d
}
