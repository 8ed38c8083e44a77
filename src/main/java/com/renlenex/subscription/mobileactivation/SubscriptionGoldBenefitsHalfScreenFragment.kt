/*
 * Shows a half-screen gold-benefits offer whose texts, benefit list, logo and close button come
 * from content data, and reports analytics for it. newInstance stores TransformableScreenParams in
 * the arguments. onViewCreated reads them back, stamps the analytics param with a fresh id and the
 * offer id, and fires an initial event. It then requests content keyed by the touch point. Each
 * content emission collected while the view is STARTED rebinds the views, logs a screen-open event
 * and notifies screenCallback. triggerScreenEvent depends on screenParams, so no screen events are
 * sent when the arguments held no params.
 */
package com.renlenex.subscription.mobileactivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.renlenex.imageloader.loadImage
import com.renlenex.presenter.R
import com.renlenex.presenter.databinding.GoldBenefitsHalfScreenLayoutBinding
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.CloseButtonAlignment
import com.renlenex.subscription.GoldBenefitsHalfScreenViewModel
import com.renlenex.subscription.TextConfig
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import java.util.UUID
import kotlinx.coroutines.launch
import garteto.benefits.BenefitsAdapter
import garteto.color.ColorParser
import garteto.subscription.AnalyticsParamMapper
import garteto.subscription.BaseOfferFragment
import garteto.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionGoldBenefitsHalfScreenFragment : BaseOfferFragment() {

    private val goldBenefitsViewModel: GoldBenefitsHalfScreenViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this and the analytics view model to the host activity, so
     * other fragments in that activity use the same buy-action and analytics instances.
     */
    private val commonViewModel: SubscriptionCommonViewModel by sharedViewModel()
    private val analyticsViewModel: SubscriptionAnalyticsViewModel by sharedViewModel()

    /**
     * Assigned only in onViewCreated from the arguments; it stays null when they carry no params.
     */
    private var screenParams: TransformableScreenParams? = null

    val viewBinding: GoldBenefitsHalfScreenLayoutBinding by viewBinding(GoldBenefitsHalfScreenLayoutBinding::bind)

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = layoutInflater.inflate(R.layout.gold_benefits_half_screen_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One id per view creation; it becomes subSid, so every open and click event from this
        // showing carries the same value.
        val uid = UUID.randomUUID().toString()
        (arguments?.getSerializable("extra.subscription.transformable.params") as? TransformableScreenParams)?.let {
            screenParams = it
            // The original sourceSid is captured for the copy below; apply then mutates the shared
            // param in place, so later triggerScreenEvent calls see the new offer id and subSid.
            val sourceSid = it.subscriptionAnalyticsParam.sourceSid
            it.subscriptionAnalyticsParam.apply {
                fullScreenOfferId = "gold_benefits"
                subSid = uid
            }
            analyticsViewModel.triggerEvent(
                it.subscriptionAnalyticsParam.copy(
                    sourceSid = sourceSid, subSid = uid
                )
            )
        }

        // Falls back to "default" when the params or their touchPoint are missing.
        goldBenefitsViewModel.getContentData(screenParams?.subscriptionAnalyticsParam?.touchPoint ?: "default")
        val contentFlow = goldBenefitsViewModel.getContentFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on STOP and restarted on START. Every value received after a
            // restart rebinds the views and sends screen_open again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contentFlow.collect { contentData ->
                    with(viewBinding) {
                        bindTextConfig(pageTitle, contentData.title)
                        bindTextConfig(pageSubtitle, contentData.subtitle)
                        contentData.description?.let {
                            bindTextConfig(pageDescription, it)
                            // The description is made visible only when present; a null
                            // description leaves the view's visibility unchanged.
                            pageDescription.visibility = View.VISIBLE
                        }
                        contentData.actionButton?.let { button ->
                            bindTextConfig(actionButton, button.content.title)
                            actionButton.setOnClickListener {
                                // Passes the fragment's argument bundle, which holds the
                                // transformable params, along with the button's action.
                                commonViewModel.setBuyAction(button.action, requireArguments())
                            }
                        }

                        contentData.benefits?.let { benefits ->
                            recycler.apply {
                                // A new adapter is created for every emission that carries
                                // benefits.
                                adapter = BenefitsAdapter(benefits)
                                layoutManager = LinearLayoutManager(context)
                            }
                        }
                        contentData.logo?.let {
                            logoImg.scaleType = ImageView.ScaleType.FIT_XY
                            logoImg.loadImage(it)
                        }

                        // With no close-button data, the button keeps its layout position and only
                        // gains a click handler. With data whose show flag is false, no handler is
                        // set at all.
                        if (contentData.closeButtonData == null) {
                            halfScreenCloseBtn.setOnClickListener { triggerScreenEvent("button_click", "close") }
                        } else {
                            contentData.closeButtonData?.let { closeButtonData ->
                                if (closeButtonData.show) {
                                    // Cloning copies the root's current constraints. Only the
                                    // close button's start is cleared and its end is pinned to the
                                    // parent end; any other alignment keeps the layout's position.
                                    // applyTo requires root to be a ConstraintLayout.
                                    val constraintSet =
                                        ConstraintSet().apply { clone(viewBinding.root) }
                                    with(viewBinding) {
                                        if (closeButtonData.alignment == CloseButtonAlignment.RIGHT) {
                                            with(constraintSet) {
                                                clear(
                                                    halfScreenCloseBtn.id,
                                                    ConstraintSet.START
                                                )
                                                connect(
                                                    halfScreenCloseBtn.id,
                                                    ConstraintSet.END,
                                                    ConstraintSet.PARENT_ID,
                                                    ConstraintSet.END
                                                )
                                                applyTo(root)
                                            }
                                        }
                                    }
                                    viewBinding.halfScreenCloseBtn.loadImage(closeButtonData.icUrl)
                                    viewBinding.halfScreenCloseBtn.setOnClickListener { triggerScreenEvent("button_click", "close") }
                                }
                            }
                        }

                        // buttonName is ignored for screen_open events.
                        triggerScreenEvent("screen_open", "close")
                        screenCallback?.triggerSuccessHandleScreenEvent()
                    }
                }
            }
        }
    }

    // Sends the screen-open or button-click analytics event for the current screen params
    fun triggerScreenEvent(eventType: String, buttonName: String) {
        // Does nothing when screenParams is null. Event types other than "screen_open" and
        // "button_click" are ignored. A null subSid is sent as an empty string.
        screenParams?.let {
            val analyticsParam = it.subscriptionAnalyticsParam
            if (eventType == "screen_open") {
                analyticsViewModel.trackScreenOpen(
                    AnalyticCoreParams(
                        analyticsParam.source,
                        analyticsParam.sourceSid,
                        analyticsParam.subSid ?: "",
                        "gold_benefits"
                    )
                )
            } else if (eventType == "button_click") {
                // Unlike the screen-open event, the core params here omit the offer id, and the
                // full mapped analytics param is sent instead.
                analyticsViewModel.trackButtonClick(
                    AnalyticCoreParams(
                        analyticsParam.source,
                        analyticsParam.sourceSid,
                        analyticsParam.subSid ?: ""
                    ),
                    buttonName,
                    subscriptionAnalyticsParam = AnalyticsParamMapper.map(it.subscriptionAnalyticsParam)
                )
            }
        }
    }

    fun bindTextConfig(view: TextView, config: TextConfig?) {
        // A null config leaves the view's text and color untouched.
        config?.let {
            view.text = it.text
            view.setTextColor(ColorParser.parseColor(it.color))
        }
    }

    companion object {
        fun newInstance(
            transformableScreenParams: TransformableScreenParams
        ): SubscriptionGoldBenefitsHalfScreenFragment {
            val fragment = SubscriptionGoldBenefitsHalfScreenFragment()

            // The key must match the one read in onViewCreated. The params are read back with
            // getSerializable, so they must be Serializable to survive the bundle.
            fragment.arguments = bundleOf(
                Pair(
                    "extra.subscription.transformable.params",
                    transformableScreenParams
                )
            )

            return fragment
        }
    }
}
