package com.facebook.appevents

import com.google.android.material.tabs.TabLayoutMediator
import unnamed.HashCombiner

/** Own helpers that share this name: the protobuf tag annotation and a weighted sum. */
object r {
    /** A tab set-up picked by [type]: 18, the comments screen's, leaves its tabs bare: they get their own views once attached. */
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(type: Int): TabLayoutMediator.TabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { _, _ -> }

    /**
     * Gives the same annotation as u.e for the same tag.
     */
    @JvmStatic
    fun g(tag: Int): Annotation = HashCombiner.tagAnnotation(tag)

    /** (a - b) * c + d: with a = 1, the share (1 - b) of c added to d. */
    @JvmStatic
    fun c(a: Int, b: Float, c: Float, d: Float): Float = (a - b) * c + d
}
