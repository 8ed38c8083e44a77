package garteto.onboarding

import garteto.util.SizeUtils

/** The margins that the alert's button keeps when it grows into the onboarding button. */
object OnboardingDimens {
    /**
     * A getter, so the pixel value is computed again on each read.
     */
    @JvmStatic
    val horizontalOffset: Int get() = SizeUtils.dpToPx(32)

    @JvmStatic
    val verticalOffset: Int get() = SizeUtils.dpToPx(16)
}
