/*
 * Inflates the rewarded dialog layout with no parent and builds its binding from five required
 * child views. Each child is looked up in turn with ViewFinder, and the nested checks reach the
 * constructor only when all of them are found. Before each lookup, id is set to the id being
 * checked, so the final throw names the first view that came back null. The root is cast to
 * LinearLayout and passed to the binding in two argument positions.
 */
package com.renlenex.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import garteto.databinding.DialogFragmentSubscriptionRewardedBinding
import garteto.views.ViewFinder

@Suppress("FunctionName")
internal object BindingInitializer {
    internal operator fun invoke(inflater: LayoutInflater): DialogFragmentSubscriptionRewardedBinding {
        // A null parent with attachToRoot false returns the layout's own root, detached, so the
        // caller decides where it is attached.
        val view: View = inflater.inflate(2131558824, null, false)
        // id holds the view currently being checked; the exception message at the end depends on
        // it.
        var id: Int = R.id.icon
        val icon = ViewFinder.findChildViewById(id, view) as SimpleDraweeView?
        if (icon != null) {
            id = R.id.icon_parent
            val iconParent = ViewFinder.findChildViewById(id, view) as FrameLayout?
            if (iconParent != null) {
                id = R.id.pa_error_retry_hint_text
                val hintText = ViewFinder.findChildViewById(id, view) as TextView?
                if (hintText != null) {
                    // This cast is unchecked, so a root of another type fails with
                    // ClassCastException rather than the missing-view message.
                    val viewRoot: LinearLayout = view as LinearLayout
                    id = R.id.textContainer
                    val textContainer = ViewFinder.findChildViewById(id, view) as LinearLayout?
                    if (textContainer != null) {
                        id = R.id.tv_title
                        val title = ViewFinder.findChildViewById(id, view) as TextView?
                        if (title != null) {
                            return DialogFragmentSubscriptionRewardedBinding(
                                viewRoot,
                                icon,
                                iconParent,
                                hintText,
                                viewRoot,
                                textContainer,
                                title
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
