/*
 * Applies each CancellationScreenState from the offer view model to the fragment's view binding.
 * Every call first binds an optional banner. It then takes one of two branches, chosen by
 * screenWithNoPackageBoxes. The package-box branch swaps in a FragmentPackageBox and hands the
 * main package box to the shared radio view model. The placeholder branch fills the resubscribe
 * header, the free-trial line and the payment button from the placeholder box. Both branches pick
 * the continue button data, which is then bound before the close button is placed and styled, and
 * progress is hidden last or on an early return.
 */
package com.renlenex.subscription.cancellation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.renlenex.imageloader.ImageLoader
import com.renlenex.subscription.CloseButtonAlignment
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.ParagraphTextAlignment
import com.renlenex.subscription.SimpleButton
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import garteto.clicks.CreateClickAction
import garteto.callbacks.StateCallback
import garteto.clicks.ContinueButtonClickListener
import garteto.colors.parseColorOrDefault
import garteto.colors.parseColorValue
import garteto.dimens.dpToPx
import garteto.fonts.FontLoader
import garteto.packagebox.FragmentPackageBox
import garteto.screen.CancellationScreenState
import garteto.screen.processText
import rensatix.tfarc.rotinom.load.R

/**
 * Keeps no state of its own: the fragment and the branch flag are fixed at construction, so one
 * instance serves every emission of one collection.
 */
class ScreenStateEmitter(
    private val fragment: SubscriptionOfferCancellationFragment,
    private val screenWithNoPackageBoxes: Boolean
) : FlowCollector<CancellationScreenState> {

    /**
     * Each call re-applies a whole state, but views it does not touch keep what an earlier
     * emission set; for example, containerOne stays visible once a banner has shown it.
     */
    override suspend fun emit(value: CancellationScreenState) {
        val banner = value.banner
        fragment.binding?.run {
            if (banner != null) {
                containerOne.isVisible = true
                fragment.apply {
                    // Runs only when the state carries a banner; a null banner leaves containerOne
                    // as it was.
                    bindOffer(banner, containerOne, true, false, false, true)
                }
            }
        }
        // Assigned once in each branch and left unassigned only on the early returns, which exit
        // before it is read.
        val continueButton: SimpleButton?
        if (!screenWithNoPackageBoxes) {
            // A null box skips the fragment swap and the post, but the observer below is still
            // registered and gets null as its box.
            val mainPackageBox = value.mainPackageBox
            if (mainPackageBox != null) {
                val packageFragment = FragmentPackageBox()
                // With a detached fragment, activity is null and nothing is committed; otherwise
                // replace drops whatever fragment held containerFragment, so every emission in
                // this branch installs a fresh FragmentPackageBox.
                fragment.activity?.supportFragmentManager?.commit {
                    replace(R.id.containerFragment, packageFragment)
                }
                fragment.radioViewModel.postValue(mainPackageBox)
            }
            // The observer is bound to viewLifecycleOwner, so LiveData removes it when the
            // fragment's view is destroyed.
            fragment.binding?.let { binding ->
                fragment.radioViewModel.currentSKUCallNumber.observe(
                    fragment.viewLifecycleOwner,
                    SubscriptionOfferCancellationFragment.FunctionDelegateObserver(
                        StateCallback(fragment, 4, binding, mainPackageBox)
                    )
                )
            }

            // Uses the first accent colour. If the box, button or colour list is null or empty, the terms
            // are not reloaded.
            fragment.setTermsTextColor(mainPackageBox?.continueButton?.accentColors?.firstOrNull())
            // In this branch the continue button data comes from the top-level state, not from the
            // package box.
            continueButton = value.continueButton
        } else {
            val placeHolderBox = value.placeHolderBox
            if (placeHolderBox != null) {
                fragment.binding?.run {
                    // The header text and free-trial line are filled only when pick text exists;
                    // the visibility and constraint changes after this block run either way.
                    placeHolderBox.pickText?.let {
                        resubscribeParagraphView.apply {
                            bindData(it, null)
                            setTitleTextSize(36.0f)
                            setTitleTextMaxLines(2)
                            placeHolderBox.freeTryText?.let { freeTryText ->
                                freeTrialTextTop.isVisible = true
                                val freeTrialEnd = fragment.flowViewModel.freeTrialEndDate
                                fragment.binding?.freeTrialTextTop?.setTextColor(Color.parseColor(freeTryText.color))
                                val endTime: String = if (freeTrialEnd != null) {
                                    // Formats in English whatever the device locale: full month
                                    // name, two-digit day, a comma with no following space, then
                                    // the four-digit year.
                                    SimpleDateFormat("MMMM dd,yyyy", Locale.ENGLISH).format(freeTrialEnd)
                                } else {
                                    ""
                                }
                                // Every "%s:date" token is replaced; with no end date it becomes
                                // an empty string, so the token simply disappears.
                                fragment.binding?.freeTrialTextTop?.text = freeTryText.text.replace("%s:date", endTime)
                            }
                            // With no context, or a font that fails to load, the title keeps its
                            // current typeface.
                            fragment.context?.let { context ->
                                FontLoader.getFontCompat(R.font.ds_font_bold, context)
                                    ?.let { typeface ->
                                        setTitleTypeface(typeface)
                                    }
                            }
                        }
                        pickImage.isVisible = false
                        resubscribeParagraphView.isVisible = true
                        // Place the resubscribe header directly above the banner.
                        fragment.binding?.run {
                            // Cloning maincontainer's current constraints means applyTo changes
                            // only these two anchors and leaves the rest of the layout as it is.
                            ConstraintSet().apply {
                                clone(maincontainer)
                                connect(
                                    containerOne.id,
                                    ConstraintSet.BOTTOM,
                                    resubscribeParagraphView.id,
                                    ConstraintSet.TOP
                                )
                                connect(
                                    resubscribeParagraphView.id,
                                    ConstraintSet.TOP,
                                    containerOne.id,
                                    ConstraintSet.BOTTOM
                                )
                                applyTo(maincontainer)
                            }
                        }
                    }
                }
            }
            // Both early returns hide progress but skip the continue and close button setup below,
            // so those views keep their earlier state.
            if (placeHolderBox == null) {
                fragment.progressViewModel.showProgress(false)
                return
            }
            val copyBox = placeHolderBox.copyBox
            if (copyBox == null) {
                fragment.progressViewModel.showProgress(false)
                return
            }
            // May be null; the payment button drawable then has no fill, and the terms colour is
            // left unchanged.
            val backgroundColor = copyBox.backgroundColor
            fragment.binding?.run {
                // With CENTER here, the gravity choice below resolves to Gravity.CENTER.
                val alignment = ParagraphTextAlignment.CENTER
                val paragraph = Paragraph(
                    copyBox.title.processText(),
                    copyBox.subtitle.processText(),
                    alignment
                )
                val textColor = copyBox.mainTextColor
                paymentButton.mainTextView.apply {
                    gravity = if (alignment == ParagraphTextAlignment.LEFT) Gravity.START else Gravity.CENTER
                    isVisible = true
                    // A blank colour leaves the current text colour; any other value goes to
                    // parseColorOrDefault with black as the default.
                    if (!textColor.isBlank()) {
                        setTextColor(parseColorOrDefault(Color.BLACK, textColor))
                    }
                    // A null main text clears the view's text.
                    setText(placeHolderBox.mainText?.text, TextView.BufferType.SPANNABLE)
                }

                // bindParagraph reads the paragraph only to decide title centring; the select
                // text, button colour and replacement mode go to the payment button's click
                // listener.
                fragment.bindParagraph(
                    paragraph,
                    copyBox.selectText,
                    copyBox.buttonColor,
                    copyBox.planReplacementMode
                )
                // Replaces the payment button's background with a rounded shape whose corner
                // radius is 72 dp converted to pixels.
                paymentButton.background = GradientDrawable().apply {
                    cornerRadius = dpToPx(72.0f)
                    backgroundColor?.let { setColor(parseColorValue(it)) }
                }
            }
            // This branch colours the terms with the copy box background, while the package-box
            // branch uses the first accent colour.
            fragment.setTermsTextColor(backgroundColor)
            continueButton = placeHolderBox.continueButton
        }
        fragment.binding?.run {
            // The button is shown even without button data; it then keeps its previous content and
            // click listener.
            ButtonContinue.apply {
                isVisible = true
                continueButton?.let {
                    bindData(it, 72.0f)
                    val status = fragment.flowViewModel.winBackFlowStatus?.value
                    // Picks the trial event name only when the flow status equals
                    // FREE_TRIAL_FLOW's value; a null status or a missing winBackFlowStatus gives
                    // the plain reminder event.
                    val eventName = if (status == CancellationWinBackFlowsStatus.FREE_TRIAL_FLOW.value) "discounted_offer_reminder_trial" else "discounted_offer_reminder"
                    setOnClickListener(
                        ContinueButtonClickListener(
                            fragment,
                            screenWithNoPackageBoxes,
                            eventName,
                            status
                        )
                    )
                }
            }
        }

        val closeButtonData = value.closeButton
        fragment.binding?.run {
            if (closeButtonData != null) {
                // With show false, visibility is left as it was, but the icon below is still set.
                if (closeButtonData.show) {
                    closeButton.isVisible = true
                    val alignment = closeButtonData.alignment
                    val constraintSet = ConstraintSet().apply {
                        // Each alignment pins one side to the parent and clears the opposite side,
                        // so the button hugs a single edge; any other alignment changes nothing.
                        clone(fragment.binding?.maincontainer)
                    }
                    fragment.binding?.also { binding ->
                        when (alignment) {
                            CloseButtonAlignment.LEFT -> {
                                constraintSet.connect(
                                    binding.closeButton.id,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START
                                )
                                constraintSet.clear(
                                    binding.closeButton.id,
                                    ConstraintSet.END
                                )
                                constraintSet.applyTo(binding.maincontainer)
                            }

                            CloseButtonAlignment.RIGHT -> {
                                constraintSet.connect(
                                    binding.closeButton.id,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END
                                )
                                constraintSet.clear(
                                    binding.closeButton.id,
                                    ConstraintSet.START
                                )
                                constraintSet.applyTo(binding.maincontainer)
                            }

                            else -> {}
                        }
                    }
                }
                // A null or empty URL uses a bundled drawable; otherwise ImageLoader loads the
                // icon into the button.
                if (closeButtonData.icUrl.isNullOrEmpty()) {
                    closeButton.setBackgroundResource(2131232292)
                } else {
                    ImageLoader.loadImage(closeButton, closeButtonData.icUrl)
                }
            }
            // Set on every emission, even when the state has no close button data.
            closeButton.setOnClickListener(CreateClickAction(fragment, 25))
        }
        // Runs only when close text data exists; an empty text keeps the layout's default text,
        // but the colour is still applied.
        closeButtonData?.closeButtonText?.let {
            fragment.binding?.textCloseButton?.apply {
                isVisible = true
                if (it.text.isNotEmpty()) {
                    text = it.text
                }
                val color = parseColorValue(it.color)
                setTextColor(color)
            }
            fragment.binding?.imageCloseButton?.isVisible = true
        }
        // Reached only on the full path; the early returns above hide progress themselves.
        fragment.progressViewModel.showProgress(false)
    }
}
