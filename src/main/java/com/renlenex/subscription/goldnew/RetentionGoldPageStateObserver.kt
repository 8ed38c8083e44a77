/*
 * Renders a ScreenData into the retention fragment's views when it is invoked, and does nothing
 * for a null screen. Each part (background, close button, banner, tier section) is applied only
 * when its data and the fragment's binding are both present, so a missing part leaves its views as
 * they were. It also starts observing the view model's tier info and screen state with the
 * fragment's view lifecycle owner, so it must run while that view exists. Every call with a screen
 * registers those observers again.
 */
package com.renlenex.subscription.goldnew

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.facebook.drawee.drawable.ScalingUtils
import com.renlenex.imageloader.ImageLoader
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.subscription.ParagraphTextAlignment
import com.renlenex.subscription.SubscriptionAnalyticsParam
import garteto.background.BackgroundLoader
import garteto.extensions.dpToPx
import garteto.goldpage.CloseButtonClickListener
import garteto.screenstate.ScreenStateObserver
import garteto.subscription.ScreenData
import garteto.tier.TierUpdateHandler
import garteto.color.ColorParser

class RetentionGoldPageStateObserver(
    val fragment: RetentionGoldPageFragment,
    val analyticsParam: SubscriptionAnalyticsParam
) : (ScreenData?) -> Unit {
    override fun invoke(state: ScreenData?) {
        state?.let { screen ->

            fragment.context?.let { context ->
                fragment.binding?.let {
                    // Skipped when the fragment has no context or no binding.
                    BackgroundLoader.load(
                        context,
                        it.bannerLayout,
                        screen.background,
                        RetentionGoldPageFragmentLayoutCallback(fragment)
                    )
                }
            }

            fragment.binding?.closeButton?.setOnClickListener(CloseButtonClickListener(0, screen, fragment))
            fragment.binding?.paymentButton?.setParams(analyticsParam)

            // Tier info is observed only when the screen carries tier update data, and the
            // observer is tied to the view lifecycle, so it stops when the view is destroyed.
            screen.tierUpdate?.let {
                fragment.viewModel.tierInfoLiveData.observe(
                    fragment.viewLifecycleOwner,
                    TierUpdateHandler(4, fragment, it)
                )
            }

            screen.banner?.let { banner ->
                fragment.binding?.let { fragmentBinding ->
                    val parent = fragmentBinding.parent
                    val imageView = fragmentBinding.logoImage
                    ImageLoader.load(
                        imageView,
                        banner.imageUrl
                    )
                    // The logo view is made visible for any banner, whatever its image URL.
                    imageView.visibility = View.VISIBLE

                    val alignment = banner.alignment

                    // Centers the logo unless it is left aligned
                    if (alignment != "left") {
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(parent)
                        constraintSet.connect(imageView.id, 7, 0, 7)
                        constraintSet.applyTo(parent)
                    }

                    val titleView = fragmentBinding.introTitle
                    val subtitleView = fragmentBinding.introSubtitle

                    titleView.visibility = View.VISIBLE
                    subtitleView.visibility = View.VISIBLE

                    // Any alignment other than exactly "left", including null, centers both texts.
                    val gravity = if (alignment == "left") Gravity.START else Gravity.CENTER

                    // A null title sets empty text, but the color changes only when one is given,
                    // so a title without a color keeps the color it already had.
                    titleView.text = banner.title?.text
                    banner.title?.let {
                        it.color?.let { color ->
                            titleView.setTextColor(ColorParser.parse(color))
                        }
                    }
                    titleView.gravity = gravity
                    subtitleView.text = banner.subtitle?.text
                    banner.subtitle?.let {
                        it.color?.let { color ->
                            subtitleView.setTextColor(ColorParser.parse(color))
                        }
                    }
                    subtitleView.gravity = gravity

                    fragmentBinding.bannerView.visibility = View.VISIBLE
                    fragmentBinding.bannerView.bindLifecycleOwner(fragment.viewLifecycleOwner)
                    // Without a simple banner both values are null, and Kotlin's nullable toString
                    // turns the media type into the string "null".
                    val mediaViewData = MediaViewData(
                        banner.simpleBanner?.mediaType.toString(),
                        banner.simpleBanner?.url
                    )
                    fragmentBinding.bannerView.setMediaViewData(mediaViewData)
                    fragmentBinding.bannerView.showMedia()
                }
            }

            screen.tierSection?.let { sectionData ->
                fragment.binding?.let { fragmentBinding ->
                    val bindings = FragmentSubscriptionLegacyTierComparingSectionBinding.bind(fragmentBinding.tiersSection)

                    val planLogoUrl = sectionData.tierPlanLogoUrl
                    // Each view is hidden when its data is empty: a null title text gives an empty
                    // string, and null or empty comparison items both hide the comparison view.
                    bindings.tierPlanLogo.isVisible = planLogoUrl.isNotEmpty()

                    val title = sectionData.title
                    bindings.toolsSectionTitle.isVisible = (title?.text.orEmpty()).isNotEmpty()

                    val comparisonInfo = sectionData.comparison
                    bindings.comparableView.isVisible = !(comparisonInfo?.info?.items.isNullOrEmpty())

                    fragmentBinding.paymentButton.apply {
                        val layoutParams =
                            this.layoutParams as ViewGroup.MarginLayoutParams
                        // The cast requires margin layout params on the payment button; assigning
                        // them back makes the 32 dp top margin take effect.
                        layoutParams.topMargin = 32.dpToPx()
                        this.layoutParams = layoutParams
                    }

                    val logoImageView = bindings.tierPlanLogo
                    logoImageView.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    ImageLoader.load(
                        logoImageView,
                        planLogoUrl,
                    )

                    // bindComparison runs for any non-null comparison, even when its items are
                    // empty and the view was hidden above.
                    if (comparisonInfo != null) {
                        bindings.comparableView.bindComparison(comparisonInfo)
                    }
                    val titleView = bindings.toolsSectionTitle
                    titleView.text = title?.text.orEmpty()
                    titleView.setTextColor(ColorParser.parse(title?.color.orEmpty()))
                    // Only CENTER paragraph alignment centers the title; every other value aligns
                    // it to the start.
                    titleView.gravity = if (sectionData.paragraphAlignment == ParagraphTextAlignment.CENTER) Gravity.CENTER else Gravity.START
                }
            }

            // This observer is registered last, after every view has been filled from this screen,
            // and it receives the same screen.
            fragment.viewModel.screenStateLiveData.observe(
                fragment.viewLifecycleOwner,
                ScreenStateObserver(
                    1,
                    screen,
                    fragment
                )
            )
        }
    }
}
