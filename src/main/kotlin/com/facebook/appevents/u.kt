package com.facebook.appevents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.renlenex.studio.common.constants.EventParam
import garteto.events.AnalyticsEvent
import unnamed.HashCombiner

/**
 * Own helpers that share this name: a layout inflate, a fragment transaction, an event
 * parameter copy, the protobuf tag annotation.
 */
object u {
    /** [layout] inflated with the context of [parent]. */
    @JvmStatic
    fun c(parent: ViewGroup, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)

    /** A new transaction of [manager]; [owner] is the same manager, as the callers pass it. */
    @JvmStatic
    fun d(owner: FragmentManager, manager: FragmentManager): FragmentTransaction = manager.beginTransaction()

    /** Copies the value of [param] in [params] into [event] under [name]. */
    @JvmStatic
    fun n(param: EventParam, params: Map<String, *>, event: AnalyticsEvent, name: String) {
        event.addParam(params[param.getName()], name)
    }

    @JvmStatic
    fun e(tag: Int): Annotation = HashCombiner.tagAnnotation(tag)
}
