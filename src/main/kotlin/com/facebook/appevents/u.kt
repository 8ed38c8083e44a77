package com.facebook.appevents

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.renlenex.studio.common.constants.EventParam
import com.tokens.typography.FontSize
import com.tokens.typography.api.Typography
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

    /** Sets [view]'s text size to the size of [typography]. */
    @JvmStatic
    fun r(fontSize: FontSize.Companion, typography: Typography, view: TextView) =
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, typography.sizeSp)
}
