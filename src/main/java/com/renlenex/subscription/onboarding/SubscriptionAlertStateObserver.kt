/*
 * Applies each SubscriptionAlertData emitted to the alert fragment's views and ignores null. It
 * sets the background, banner media, paragraph, button, header animation and an optional paragraph
 * list, in that order, then records the source type and logs the open event. The button step
 * assigns wasShown before creating the SubscriptionAlertClickListener that reads it, and before
 * sourceType is computed from it. If the data carries no button, both of those steps use whatever
 * wasShown held before.
 */
package com.renlenex.subscription.onboarding

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.subscription.BannerType
import com.renlenex.subscription.ButtonStyle
import garteto.color.ColorParser
import garteto.lifecycle.DataObserver
import garteto.paragraph.ParagraphDimens
import garteto.paragraph.ParagraphListAdapter
import garteto.subscription.ButtonData
import garteto.subscription.SubscriptionAlertData
import garteto.util.SizeUtils

class SubscriptionAlertStateObserver(
    private val alertFragment: SubscriptionAlertFragment
) : DataObserver<SubscriptionAlertData?> {

    override fun onChanged(t: SubscriptionAlertData?) {
        t?.let { viewData ->
            val gradientColors = viewData.gradientColors
            when {
                // A gradient, when present, replaces the solid backgroundColor. With TOP_BOTTOM
                // orientation the first parsed color sits at the top, and the zero corner radius
                // keeps the edges square.
                gradientColors != null -> {
                    alertFragment.parentLayout.background =
                        GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            gradientColors.map { ColorParser.parseColor(it) }.toIntArray()
                        ).apply {
                            cornerRadius = 0f
                        }
                }
                else -> {
                    alertFragment.parentLayout.setBackgroundColor(ColorParser.parseColor(viewData.backgroundColor))
                }
            }
            // A blank URL skips the banner entirely. A Lottie banner loads from its URL only while
            // connected; offline its view keeps its current visibility. Any other type goes to
            // mediaView with its type name lowercased.
            viewData.banner?.let { bannerItemData ->
                if (bannerItemData.url.isNotBlank())
                    when (bannerItemData.type) {
                        BannerType.LOTTIE -> {
                            if (alertFragment.viewModel.networkChecker.isConnected()) {
                                alertFragment.mediaViewLottie.setAnimationFromUrl(
                                    bannerItemData.url
                                )
                                alertFragment.mediaViewLottie.playAnimation()
                                alertFragment.mediaViewLottie.visibility = View.VISIBLE
                            }
                        }
                        else -> {
                            alertFragment.mediaView.setMediaViewData(
                                MediaViewData(
                                    bannerItemData.type.toString().lowercase(),
                                    bannerItemData.url
                                )
                            )
                            alertFragment.mediaView.visibility =
                                View.VISIBLE
                            alertFragment.mediaView.play()
                        }
                    }
            }

            // Text sizes, margin and a three-line subtitle limit are applied before bind, so the
            // bound content uses them.
            viewData.paragraph?.let { container ->
                alertFragment.paragraphView.setTitleTextSize(24f)
                alertFragment.paragraphView.setSubTextSize(
                    16f
                )
                alertFragment.paragraphView.setSubTitleMarginTop(
                    ParagraphDimens.subTitleMarginTop
                )
                alertFragment.paragraphView.setSubTextMaxLines(3)
                alertFragment.paragraphView.bind(container, null)
            }

            viewData.button?.let { simpleButton ->
                alertFragment.wasShown = simpleButton.action == "onboarding"
                alertFragment.activity?.let { safeActivity ->
                    alertFragment.subscriptionButtonView
                        .setOnClickListeners(
                            SubscriptionAlertClickListener(
                                alertFragment,
                                simpleButton
                            )
                        )
                    val buttonData = ButtonData(
                        buttonTitle = simpleButton.content.title.text,
                        buttonTextColor = simpleButton.content.title.color,
                        buttonContent = if (alertFragment.wasShown) "" else simpleButton.content.subtitle.text,
                        buttonAction = simpleButton.action ?: "",
                        buttonStyle = if (simpleButton.style == ButtonStyle.FILL) SourceParam.FILL.value else SourceParam.STROKE.value,
                        background = simpleButton.backgroundColor,
                    )
                    val buttonView = alertFragment.subscriptionButtonView
                    // The text container's height is fixed from a dimension resource before bind
                    // redraws the button.
                    buttonView.textViewContainer.layoutParams.height =
                        buttonView.resources.getDimension(2131166851).toInt()

                    buttonView.bind(
                        buttonData, safeActivity, "", newState = true
                    )
                }
            }

            // As with the Lottie banner, the header animation loads from its URL only while
            // connected.
            viewData.animationUrl?.let { animationUrl ->
                if (alertFragment.viewModel.networkChecker.isConnected()) {
                    alertFragment.lottieAnimationView.setAnimationFromUrl(
                        animationUrl
                    )
                    alertFragment.lottieAnimationView.playAnimation()

                }
            }


            // When a paragraph list is present, the list is filled if the view exists, and
            // mediaView shrinks to a 115 dp square. The cast requires mediaView's parent to use
            // RelativeLayout params.
            viewData.paragraphList?.let { paragraph ->
                alertFragment.recyclerView?.let {
                    it.layoutManager = LinearLayoutManager(it.context)
                    it.adapter = ParagraphListAdapter(paragraphData = paragraph)
                    it.visibility = View.VISIBLE
                }
                val layoutParams =
                    alertFragment.mediaView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.height = SizeUtils.dpToPx(115)
                layoutParams.width = SizeUtils.dpToPx(115)
                alertFragment.mediaView.layoutParams = layoutParams
            }
            val screenId = if (viewData.paragraphList != null) "fullscreen" else ""

            val param = alertFragment.subscriptionOnBoardingParams
            // The source is INTERNAL when the tap runs the action (wasShown false) or when the
            // alert was opened from the main fragment. It is EXTERNAL only when wasShown is true
            // and openedFromMainFragment is false or null.
            param.sourceType = (
                if (!alertFragment.wasShown || param.openedFromMainFragment == true)
                    SourceType.INTERNAL else SourceType.EXTERNAL
            )
            alertFragment.appViewModel.trackOnBoardingOpen(
                param,
                screenId
            )
        }
    }
}
