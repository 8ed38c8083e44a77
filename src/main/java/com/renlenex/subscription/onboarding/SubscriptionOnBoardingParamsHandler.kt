/*
 * Applies OnBoardingSettings to the onboarding fragment and is invoked as a plain function of the
 * settings; null settings change nothing. It sets the background and, when banner content exists,
 * configures the banner carousel and applies its first item. It then positions, styles and shows
 * or hides the close button through a ConstraintSet and gives it a ClickRouter. It writes
 * bannerCount, closeButtonTextColor, closeBehavior and closeButtonShowPosition onto the fragment.
 * The first item's text color is stored before the close button reads closeButtonTextColor, so the
 * banner block must run first.
 */
package com.renlenex.subscription.onboarding

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.renlenex.subscription.CloseButtonAlignment
import com.renlenex.subscription.CloseButtonType
import kotlin.jvm.functions.Function1
import garteto.banner.SubscriptionOnBoardingFragmentBackgroundChanger
import garteto.projectfiles.ClickRouter
import garteto.color.ColorParser
import garteto.subscription.OnBoardingSettings

class SubscriptionOnBoardingParamsHandler(
    private val onboardingFragment: SubscriptionOnBoardingFragment
) : Function1<OnBoardingSettings?, Unit> {

    override fun invoke(settingsData: OnBoardingSettings?) {
        if (settingsData == null) return
        // A blank color leaves the existing background; a non-blank one that fails to parse
        // becomes black.
        settingsData.backgroundColor.let {
            if (it.isNotBlank()) {
                onboardingFragment.parentLayout
                    .setBackgroundColor(ColorParser.parseColorOrDefault(Color.BLACK, it))
            }
        }

        settingsData.bannerContent?.let { bannerContent ->
            onboardingFragment.bannerCount = bannerContent.items.size
            // The dots take the first item's button background, or an empty string when there are
            // no items or no button.
            onboardingFragment.subscriptionBannerView.setDotsActiveColor(
                bannerContent.items.firstOrNull()?.button?.background ?: ""
            )
            onboardingFragment.subscriptionBannerView.contentDescription =
                "sub_onboarding_banner"

            settingsData.backgroundColor.let {
                if (it.isNotBlank()) {
                    onboardingFragment.subscriptionBannerView.setGradientColor(it)
                    // Like the parent layout, a non-blank malformed color falls back to black.
                    onboardingFragment.subscriptionBannerView
                        .setBackgroundColor(ColorParser.parseColorOrDefault(Color.BLACK, it))
                }
            }

            // The values screen is passed in before bind, along with an observer for the banner's
            // initial state.
            onboardingFragment.subscriptionBannerView
                .setValuesScreen(onboardingFragment.valuesScreen)
            onboardingFragment.subscriptionBannerView
                .bind(bannerContent,
                    SubscriptionOnBoardingFragmentInitBannerObserver(onboardingFragment),
                    onboardingFragment.viewLifecycleOwner, true)
            // The scroll listener receives the full banner content and settings, so the background
            // can change per page.
            onboardingFragment.subscriptionBannerView
                .setBannerScrollListener(
                    SubscriptionOnBoardingFragmentBackgroundChanger(
                        onboardingFragment,
                        5,
                        bannerContent,
                        settingsData
                    )
                )
            // The first item is applied directly so the initial screen matches page 0 before any
            // scroll; an empty list skips this step.
            if (bannerContent.items.isNotEmpty()) {
                bannerContent.items[0].let { bannerItemData ->
                    onboardingFragment.applyBannerItem(bannerItemData)
                    onboardingFragment.applyButtonData(bannerItemData.button)
                    bannerItemData.closeButtonTextColor?.let {
                        onboardingFragment.closeButtonTextColor = it
                    }
                }
            }
        }
        // clone copies the container's current constraints. connect and clear only edit this copy
        // until applyTo writes it back.
        ConstraintSet().apply {
            val container = onboardingFragment.closeBtnView.parent
                    as ConstraintLayout
            clone(container)

            val textView = onboardingFragment.closeBtnView
            // Without skipButton the close button stays GONE, but it still receives a click
            // listener below.
            var closeButtonVisibility = View.GONE
            settingsData.skipButton?.let { closeButton ->
                onboardingFragment.closeBehavior = closeButton.keepAfterShowing
                onboardingFragment.closeButtonShowPosition = closeButton.showFromPage
                val isTextType = closeButton.type == CloseButtonType.TEXT
                when (closeButton.button?.alignment) {
                    CloseButtonAlignment.BottomStart -> {
                        connect(
                            onboardingFragment.closeBtnView.id,
                            ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT
                        )
                    }
                    // BottomEnd also clears the left constraint so the button is not pinned to
                    // both sides. Alignments other than the two handled ones leave the cloned
                    // constraints unchanged.
                    CloseButtonAlignment.BottomEnd -> {
                        connect(
                            onboardingFragment.closeBtnView.id,
                            ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
                        )
                        clear(onboardingFragment.closeBtnView.id, ConstraintSet.LEFT)
                    }
                    else -> {
                        Unit
                    }
                }

                applyTo(onboardingFragment.closeBtnView.parent as ConstraintLayout)
                // A TEXT type shows the configured text, colored with closeButtonTextColor, which
                // the first banner item may have set above. Other types use a drawable background
                // instead.
                if (isTextType) {
                    closeButton.text?.let { textConfig ->
                        onboardingFragment.closeBtnView.text =
                            textConfig.text
                        onboardingFragment.closeBtnView.setTextColor(
                            ColorParser.parseColor(
                                onboardingFragment.closeButtonTextColor
                            )
                        )
                    }
                } else {
                    onboardingFragment.closeBtnView.setBackgroundResource(2131233353)
                }

                val isShowCloseButton = closeButton.button?.show ?: false
                // The button is visible only when show is true and the banner has reached
                // showFromPage. For example, with showFromPage 2 and the current position 0 it
                // stays GONE.
                closeButtonVisibility =
                    if (onboardingFragment.closeButtonShowPosition > onboardingFragment.subscriptionBannerView.currentBannerPosition || !isShowCloseButton)
                        View.GONE else View.VISIBLE
            }
            textView.visibility = closeButtonVisibility
        }
        // The router receives skipButton even when it is null.
        onboardingFragment.closeBtnView
            .setOnClickListener(ClickRouter(11, settingsData.skipButton, onboardingFragment))
    }
}
