/*
 * Inflates the CTA layout detached and binds its ConstraintLayout root, icon and label. A missing
 * icon or label throws NullPointerException naming the id of the missing view.
 */
package com.renlenex.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import garteto.databinding.LayoutSubscriptionRewardedCtaBinding
import garteto.views.ViewFinder

@Suppress("FunctionName")
internal object CtaBindingInitializer {
    internal operator fun invoke(inflater: LayoutInflater): LayoutSubscriptionRewardedCtaBinding {
        val view: View = inflater.inflate(2131559713, null, false)
        // id starts as the icon's id, so a failed icon lookup skips the block and is reported
        // under this id.
        var id: Int = 2131364747
        val icon = ViewFinder.findChildViewById(id, view) as SimpleDraweeView?
        if (icon != null) {
            // The root is cast only after the icon is found; a root of another type throws
            // ClassCastException.
            val viewRoot: ConstraintLayout = view as ConstraintLayout
            val ctaLabel = ViewFinder.findChildViewById(R.id.tvCtaLabel, view) as TextView?
            if (ctaLabel != null) {
                return LayoutSubscriptionRewardedCtaBinding(
                    viewRoot,
                    icon,
                    ctaLabel
                )
            }
            // Reached only when the label lookup returned null; id switches to the label's id so
            // the throw reports the label, not the icon.
            id = R.id.tvCtaLabel
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
