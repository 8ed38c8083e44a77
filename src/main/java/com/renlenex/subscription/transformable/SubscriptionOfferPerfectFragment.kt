/*
 * Shows a subscription offer screen whose content comes from a view model that belongs to the
 * hosting activity. initViews reads the screen params from the arguments and binds the required
 * views. It then requests the offer screen and observes the resulting state and events. Each state
 * goes through renderScreen, which lays out the close button, logo, banner and paragraph. It then
 * either sets up free-trial items or puts an ExtendedOfferFragment into the buttons container, and
 * finally publishes the button and footer data to the shared subscription view model.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.extensions.android.observeValue
import com.renlenex.imageloader.loadImage
import com.renlenex.subscription.CloseButtonAlignment
import com.renlenex.subscription.SubscriptionOfferActivity
import com.renlenex.subscription.SubscriptionViewModel
import com.renlenex.subscription.TextConfig
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.termsconditions.TermsAndConditionsView
import com.renlenex.subscription.viewcomponent.SubscriptionBannerView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer as q
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import garteto.color.ColorParser
import garteto.databinding.OfferPerfectBinding
import garteto.shop.ShopDialogCallback
import garteto.icons.ButtonIconLoader
import garteto.offers.OfferCallback
import garteto.subscription.ExtendedOfferFragment
import garteto.subscription.OfferButtonsData
import garteto.subscription.OfferScreenState
import garteto.transformable.FreeTrialToggleCallback
import garteto.transformable.SubscriptionOfferScreenPerfectViewModel

import kotlin.LazyThreadSafetyMode

class SubscriptionOfferPerfectFragment : SubscriptionButtonBaseFragment() {

    /**
     * Stays null until initViews finds every required view, and is cleared again in onDestroy;
     * renderScreen reads it only through safe calls, so a state that arrives while it is null
     * changes no views.
     */
    private var binding: OfferPerfectBinding? = null

    /**
     * Stays null when the arguments hold no TransformableScreenParams under the key; the touch
     * point then falls back to "" and renderScreen never creates the ExtendedOfferFragment.
     */
    private var screenParams: TransformableScreenParams? = null
    /**
     * Created without synchronization on first access; it is resolved through Koin against the
     * activity's ViewModelStore, not the fragment's.
     */
    private val perfectViewModel: SubscriptionOfferScreenPerfectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // shared with the hosting activity
        resolveViewModel(SubscriptionOfferScreenPerfectViewModel::class, requireActivity().viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    /**
     * Public read-only access to the same lazily resolved instance.
     */
    val viewModel: SubscriptionOfferScreenPerfectViewModel
        get() = perfectViewModel

    override fun getLayoutId() = R.layout.offer_perfect

    /**
     * Does nothing when arguments are null, so no binding is made and nothing is observed.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            (it.getSerializable("extra.subscription.transformable.params") as? TransformableScreenParams)?.let { params -> screenParams = params }

            // Holds the ID of the lookup now being tried, so that when a lookup returns null the
            // exception can name that view; if the close button is missing, for example, the
            // message carries the second ID's resource name.
            var missingId = 2131362880
            val container = view.findViewById<View>(2131362880) as LinearLayout?
            if (container != null) {
                missingId = 2131363221
                val closeButton = view.findViewById<View>(2131363221) as ImageView?
                if (closeButton != null) {
                    missingId = 2131364601
                    val paragraphContainer = view.findViewById<View>(2131364601) as LinearLayout?
                    if (paragraphContainer != null) {
                        missingId = 2131364612
                        val subtitleText = view.findViewById<View>(2131364612) as TextView?
                        if (subtitleText != null) {
                            missingId = 2131364618
                            val titleText = view.findViewById<View>(2131364618) as TextView?
                            if (titleText != null) {
                                missingId = 2131365329
                                val logoImage = view.findViewById<View>(2131365329) as SimpleDraweeView?
                                if (logoImage != null) {
                                    missingId = 2131367304
                                    val subscriptionBannerView = view.findViewById<View>(2131367304) as SubscriptionBannerView?
                                    if (subscriptionBannerView != null) {
                                        missingId = 2131367501
                                        val termsView = view.findViewById<View>(2131367501) as TermsAndConditionsView?
                                        if (termsView != null) {
                                            // Only reached once all eight lookups have succeeded;
                                            // the root view itself must be a ConstraintLayout, or
                                            // the cast throws.
                                            binding = OfferPerfectBinding(view as ConstraintLayout, container, closeButton, paragraphContainer, subtitleText, titleText, logoImage, subscriptionBannerView, termsView)

                                            // The offer is requested before the observers are
                                            // attached; onResume requests it again.
                                            viewModel.getSubscriptionOfferScreen(screenParams?.subscriptionAnalyticsParam?.touchPoint ?: "", screenParams?.isSettingMandatory)
                                            viewModel.offerScreenState.observe(viewLifecycleOwner, q<OfferScreenState?>(this::renderScreen))
                                            viewModel.offerEvents.observe(viewLifecycleOwner, q(OfferCallback(this, 17)))
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, with missingId naming the first view
            // that was missing.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * A null state is ignored.
     */
    fun renderScreen(state: OfferScreenState?) {
        state?.let {
            val closeButtonConfig = state.closeButton
            // With no close-button config the button is shown anyway; with a config whose show
            // flag is false, its visibility is left untouched.
            if (closeButtonConfig == null) {
                binding?.closeButton?.visibility = View.VISIBLE
            } else if (closeButtonConfig.show) {
                binding?.let { current ->
                    val closeView = current.closeButton
                    closeView.visibility = View.VISIBLE
                    val alignment = closeButtonConfig.alignment
                    // The constraint changes are made on a copy of the root layout's current
                    // constraints and take effect only through applyTo.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding?.rootLayout)
                    val layout = binding
                    // Any alignment other than RIGHT keeps the constraints from the layout file.
                    if (layout != null && alignment == CloseButtonAlignment.RIGHT) {
                        val anchoredView: View = layout.closeButton
                        // detach from start and pin to the parent's end
                        constraintSet.clear(anchoredView.id, 6)
                        constraintSet.connect(anchoredView.id, 7, 0, 7)
                        constraintSet.applyTo(layout.rootLayout)
                    }
                    closeView.setOnClickListener(ShopDialogCallback(this, 23))
                    // A custom icon is loaded only when the config gives a URL.
                    closeButtonConfig.icUrl?.let { url -> ButtonIconLoader.load(closeView, url) }
                }
            }
            // The logo stays in its layout state unless the state carries an image URL.
            state.imageUrl?.let { url ->
                binding?.let { current ->
                    val logo = current.logoImage
                    logo.visibility = View.VISIBLE
                    logo.loadImage(url)
                }
            }
            val buttonState = state.buttonState
            // The free-trial path runs when the toggle maps to items. The elvis branch runs
            // whenever this chain yields null, which includes a null toggle or null items, and
            // then only if buttonState is non-null.
            state.freeTrialToggle?.let { SubscriptionButtonBaseFragment.getFreeTrialItems(it) }?.let {
                buttonsViewModel.updateFreeTrialItems(it)
                buttonsViewModel.itemsLiveData.observeValue(viewLifecycleOwner, FreeTrialToggleCallback(state.freeTrialToggle, this@SubscriptionOfferPerfectFragment, state))
            } ?: buttonState?.let { buttons ->
                val params = screenParams
                val fragment = if (params != null) {
                    ExtendedOfferFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("extra.subscription.transformable.params", params)
                        }
                    }
                } else {
                    null
                }
                // Button data is published only when screen params exist; without them,
                // buttonState is dropped.
                if (fragment != null) {
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        val transaction = fragmentManager.beginTransaction()
                        // Replaces whatever is in the buttons container bound in initViews (same
                        // view ID), using the activity's fragment manager rather than this
                        // fragment's child manager.
                        transaction.replace(2131362880, fragment, null)
                        transaction.commit()
                    }
                    subscriptionViewModel.buttonsData.setValue(OfferButtonsData(buttons, null, false))
                }
            }


            binding?.run {
                // Binds the banner into the banner view; the four flags are passed through as they
                // stand.
                state.banner?.let { bindBanner(it, subscriptionBannerView, true, false, false, true) }
                // Without a paragraph, the paragraph container and the constraints keep their
                // layout-file state.
                state.paragraph?.let {
                    // place the paragraph between the banner and the buttons container
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(rootLayout)
                    constraintSet.connect(subscriptionBannerView.id, 4, paragraphContainer.id, 3)
                    constraintSet.connect(container.id, 3, paragraphContainer.id, 4)
                    constraintSet.applyTo(rootLayout)
                    paragraphContainer.visibility = View.VISIBLE
                    titleText.bindTextConfig(it.title)
                    subtitleText.bindTextConfig(it.subtitle)
                }
            }

            // Takes the first accent colour of the continue button; a null continue button or
            // colour list gives null.
            val accentColor = buttonState?.continueButton?.accentColors?.get(0)
            applyAccentColor(accentColor, termsView = binding?.termsView)

            // Set on every render, so a state without a footer publishes null.
            subscriptionViewModel.footerData.setValue(state.footer)
        }
    }

    /**
     * Views are dropped here rather than in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        // The forced flags and the activity's close button are updated only when the params ask to
        // force-open the offer, and this happens before super.onResume runs.
        if (screenParams?.forceOpenOfferScreen == true) {
            isOfferForced = viewModel.isForced
            isOfferNotForced = !viewModel.isForced
            if (activity is SubscriptionOfferActivity)
                (activity as SubscriptionOfferActivity).showOfferCloseButton = !viewModel.isForced
        }
        super.onResume()
        // The offer screen is requested on every resume, so each return to this fragment triggers
        // a new request and a new renderScreen pass.
        viewModel.getSubscriptionOfferScreen(screenParams?.subscriptionAnalyticsParam?.touchPoint ?: "", screenParams?.isSettingMandatory)
    }
    companion object Factory {

        /**
         * Stores the params under the same key that initViews reads back.
         */
        fun newInstance(params: TransformableScreenParams) = SubscriptionOfferPerfectFragment().apply {
            arguments = Bundle().apply {
                putSerializable("extra.subscription.transformable.params", params)
            }
        }

        /**
         * Leaves the view untouched when the config, or its text, is null or empty. Otherwise it
         * shows the text and applies the colour only when the config gives one, parsed by
         * ColorParser.
         */
        @JvmStatic
        fun TextView.bindTextConfig(config: TextConfig?) {
            if (config?.text.isNullOrEmpty()) return
            visibility = View.VISIBLE
            text = config?.text
            config?.color?.let { setTextColor(ColorParser.parse(it)) }
        }
    }
}
