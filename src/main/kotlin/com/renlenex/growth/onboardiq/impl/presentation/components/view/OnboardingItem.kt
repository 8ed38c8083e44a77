package com.renlenex.growth.onboardiq.impl.presentation.components.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** An item of the onboarding's pages, laid out by the constraints that it is given. */
class OnboardingItem(context: Context) : ConstraintLayout(context) {
    companion object {
        fun applyConstraints(item: OnboardingItem, constraints: ConstraintSet) {
            // applyTo matches constraints to children by id, so the children need ids.
            constraints.applyTo(item)
        }
    }
}
