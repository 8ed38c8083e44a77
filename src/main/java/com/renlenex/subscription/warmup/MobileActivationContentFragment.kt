/*
 * Shows one page of a mobile activation warm-up flow: a media banner plus an optional title,
 * description, text action, main button and skip button, each filled from a page entity passed in
 * the fragment arguments. onCreate reads the screen params, page number and layout position from
 * the arguments. onViewCreated binds the views and, for bottom placement or a present skip button,
 * rewrites constraints on the root layout. Text action and main button taps are tracked and then
 * open the transformable screen, while onResume tracks a screen open; both paths send the same
 * page number.
 */
package com.renlenex.subscription.warmup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.ironsource.sdk.mediation.R
import com.renlenex.presenter.databinding.MobileActivationWarmUpContentFragmentLayoutBinding
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.subscription.TextConfig
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import garteto.viewbinding.viewBinding
import garteto.color.ColorParser
import garteto.di.KoinContextComponent
import garteto.util.dpToPx
import garteto.warmup.WarmUpSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MobileActivationContentFragment : Fragment(), KoinContextComponent {

    /**
     * Null when the arguments lack a TransformableScreenParams under the expected key; tracking
     * then sends empty sids.
     */
    private var screenParams: TransformableScreenParams? = null
    /**
     * One-based page number: onCreate stores the argument plus one, so argument 0 becomes 1. It
     * stays null only without arguments, and tracking then sends 0.
     */
    private var pageIndex: Int? = null

    private val viewBinding by viewBinding(MobileActivationWarmUpContentFragmentLayoutBinding::bind)

    /**
     * sharedViewModel scopes these to the host activity, so every warm-up page reports through the
     * same instances.
     */
    private val monetizationViewModel: WarmUpSharedViewModel by sharedViewModel()

    private val analyticsViewModel: SubscriptionAnalyticsViewModel by sharedViewModel()

    private val commonViewModel: SubscriptionCommonViewModel by sharedViewModel()

    /**
     * Only "bottom" changes the layout; any other value keeps the title where the layout file puts
     * it.
     */
    private var dataPosition: String = "top"

    /**
     * buttonType tells the "text", "button" and "skip_button" taps apart for the same page and
     * sid.
     */
    private fun trackButtonClick(buttonType: String) {
        monetizationViewModel.trackMonetizationButtonClick(
            screenParams?.subscriptionAnalyticsParam?.subSid ?: "",
            buttonType,
            pageIndex ?: 0
        )
    }

    /**
     * The view is made visible here, so a text view is shown only when the entity supplies its
     * config; the color string goes through ColorParser.
     */
    private fun TextView.bindText(textConfig: TextConfig) {
        this.visibility = View.VISIBLE
        this.text = textConfig.text
        this.setTextColor(ColorParser.parse(textConfig.color))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.screenParams = it.getSerializable("extra.subscription.transformable.params") as? TransformableScreenParams
            // getInt returns 0 for a missing key, so a page without an index is tracked as page 1.
            this.pageIndex = it.getInt("mobile_activation_warm_up_page_index").inc()
            arguments?.getInt("mobile_activation_warm_up_page_index")
            this.dataPosition =
                it.getString("mobile_activation_data_position") ?: "top"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.mobile_activation_warm_up_content_fragment_layout, container, false)
    }

    /**
     * Runs on every resume, so coming back to this page tracks another screen open.
     */
    override fun onResume() {
        super.onResume()
        monetizationViewModel.run {
            val sSid = screenParams?.subscriptionAnalyticsParam?.sourceSid ?: ""
            val subSid = screenParams?.subscriptionAnalyticsParam?.subSid ?: ""
            val index = pageIndex ?: 0
            trackMonetizationScreenOpen(subSid, sSid, index)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The entity may be null; the media view is still bound, and a null banner gives the media
        // type string "null" through toString.
        val data =
            arguments?.getParcelable<MobileActivationWarmUpPageEntity>("mobile_activation_warm_up_page_entity_key")

        val banner = data?.banner

        viewBinding.mediaView.apply {
            bindLifecycleOwner(viewLifecycleOwner)
            this.setMediaViewData(
                MediaViewData(
                    banner?.mediaType.toString(),
                    banner?.mediaUrl
                )
            )
            loadMedia()
        }
        data?.apply {
            with(viewBinding) {
                title?.let {
                    titleTextView.bindText(it)
                    // Cloning first copies the current constraints, so only the title's four edges
                    // change: its bottom sits 94dp above the main button, its sides span from the
                    // parent's left to the button's right, and its top follows the description.
                    if (dataPosition == "bottom") {
                        // Move the title right above the main button
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(viewBinding.constraintLayout)
                        constraintSet.connect(R.id.titleTextView,ConstraintSet.BOTTOM, R.id.buttonView, ConstraintSet.TOP,bottomMargin)
                        constraintSet.connect(R.id.titleTextView,ConstraintSet.LEFT,ConstraintSet.PARENT_ID,ConstraintSet.LEFT, 0)
                        constraintSet.connect(R.id.titleTextView,ConstraintSet.RIGHT,R.id.buttonView, ConstraintSet.RIGHT, 0)
                        constraintSet.connect(R.id.titleTextView,ConstraintSet.TOP, R.id.descriptionTextView, ConstraintSet.BOTTOM,0)
                        constraintSet.applyTo(viewBinding.constraintLayout)
                    }
                }
                description?.let {
                    descriptionTextView.bindText(it)
                }
                textButton?.let {
                    actionText.bindText(it)
                    actionText.setOnClickListener {
                        trackButtonClick("text")
                        monetizationViewModel.openTransformableScreen(screenParams, false)
                    }
                }
                button?.let {
                    buttonView.visibility = View.VISIBLE
                    // cornerRadius is 32dp converted to pixels, shared by the main and skip
                    // buttons.
                    buttonView.bind(it, cornerRadius)
                    buttonView.setOnClickListener {
                        trackButtonClick("button")
                        monetizationViewModel.openTransformableScreen(screenParams, false)
                    }
                }
                skipButton?.let { skipButtonEntity ->
                    skipButtonView.visibility = View.VISIBLE
                    skipButtonView.bind(skipButtonEntity, cornerRadius)

                    // Make room for the skip button next to the main button
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(viewBinding.constraintLayout)
                    // The button gets 24dp at its end, none at its start and 34dp below. This runs
                    // after the title block, so the clone already holds any bottom-placement
                    // changes and keeps them.
                    constraintSet.setMargin(R.id.buttonView, ConstraintSet.END,dpToPx(24))
                    constraintSet.setMargin(R.id.buttonView, ConstraintSet.START,0)
                    constraintSet.setMargin(R.id.buttonView, ConstraintSet.BOTTOM,dpToPx(34))
                    constraintSet.applyTo(viewBinding.constraintLayout)

                    skipButtonView.setOnClickListener {
                        trackButtonClick("skip_button")
                        // A tap is always tracked, but the deep link opens only when the skip
                        // button has a non-blank title and an action.
                        if (!skipButtonEntity.content.title.text.isNullOrBlank()) {
                            skipButtonEntity.action?.let { url ->
                                commonViewModel.openDeepLink(url)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Both values are computed once, when the companion object is first used, and reused by
         * every page.
         */
        private val cornerRadius = dpToPx(32).toFloat()
        private val bottomMargin = dpToPx(94)
    }
}
