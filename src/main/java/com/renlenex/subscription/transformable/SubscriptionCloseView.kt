/*
 * Renders a close button whose look and timing come from a SubscriptionCloseButton model,
 * inflating its layout into this ConstraintLayout. render hides the button when show is not true;
 * otherwise it aligns the button in the parent and shows either a local circle background or a
 * remote image. When a timer is set, a coroutine waits, counts down in the text view, then reveals
 * the button and makes it clickable. That coroutine starts only if the view tree lifecycle owner
 * was found in onAttachedToWindow, so render with a timer needs the view attached first. Clicks
 * are forwarded to the receiver given to setEventReceiver, and detaching cancels the countdown.
 */
package com.renlenex.subscription.transformable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.renlenex.imageloader.ImageLoader
import com.renlenex.subscription.CloseButtonAlignment
import com.renlenex.subscription.R
import com.renlenex.subscription.SubscriptionCloseButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import garteto.databinding.CloseButtonBinding
import garteto.events.Refreshable
import garteto.extensions.convertToBoolean
import garteto.imaging.RoundedCornersTransform
import garteto.lifecycle.launchNow

/**
 * Close Button view
 * Renders the subscription close button with a specific event listener.
 * By default the background is taken from app resources. If a remote source with image
 * is provided we draw it instead.
 */

class SubscriptionCloseView(context: Context, val attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's children are added directly under this
     * view.
     */
    private val binding: CloseButtonBinding

    /**
     * Null until the view is attached; while it is null, render starts no countdown.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Kept so onDetachedFromWindow can cancel a countdown still running.
     */
    private var renderJob: Job? = null

    /**
     * While unset, clicks on the button are ignored.
     */
    private var eventReceiver: Refreshable<CloseEvent>? = null

    init {
        binding = CloseButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Waits [skipButtonTimeoutInSeconds], then counts down from [timeInSec] to 0 once per second
     * while the close button stays unclickable.
     */
    private suspend fun TextView?.countdownTimer(
        timeInSec: Int,
        skipButtonTimeoutInSeconds: Long
    ) {
        // The button stays unclickable and has no background for the whole delay and countdown.
        binding.closeButton.isClickable = false
        binding.closeBtnView.background = null
        delay(skipButtonTimeoutInSeconds * 1000)
        // The loop runs timeInSec + 1 times, one second apart: timeInSec 3 shows 3, 2, 1, 0, so it
        // ends showDelay + 4 seconds after start.
        var xProgress = timeInSec
        while (xProgress > -1) {
            delay(1000)
            // When the receiver is null, the delays still run but no text is shown.
            if (this != null) {
                text = (xProgress).toString()
                visibility = View.VISIBLE
            }
            xProgress -= 1
        }
    }

    fun render(uiModel: SubscriptionCloseButton) {
        // show is nullable, and null is handled the same as false.
        if (uiModel.show == true) {
            updateAlignment(
                alignment = uiModel.alignment,
                show = uiModel.show,
                visibility = binding.closeBtnView,
                constraint = parent as? ConstraintLayout
            )
            if (uiModel.timerTimeout == null) {
                binding.closeBtnView.visibility = View.VISIBLE
                // The dark or light drawable is used only when there is no icUrl; otherwise
                // setBackgroundFromRemote loads the image instead.
                if (uiModel.icUrl.isNullOrEmpty()) {
                    if (uiModel.isDarkMode) setBackgroundResource(R.drawable.subscription_bg_close_circle_dark)
                    else setBackgroundResource(R.drawable.subscription_bg_close_circle)
                }
                setBackgroundFromRemote(uiModel)
            } else {
                if (uiModel.show == true) {
                    // launchNow is called only when a lifecycle owner exists, so before attach
                    // renderJob stays null and the button never appears.
                    renderJob = lifecycleOwner?.launchNow {
                        binding.closeBtnTextView.countdownTimer(
                            timeInSec = uiModel.timerTimeout ?: 0,
                            skipButtonTimeoutInSeconds = uiModel.showDelay?.toLong() ?: 0
                        )
                        // Runs only after the countdown ends: the remote image, the button, a
                        // hidden counter text and clickability.
                        setBackgroundFromRemote(uiModel)
                        binding.closeBtnView.visibility = View.VISIBLE
                        binding.closeBtnTextView.visibility = View.GONE
                        binding.closeButton.isClickable = true
                    }
                }
            }
            // Sends CLOSE_BUTTON_CLICK to eventReceiver, if one is set.
            binding.closeButton.setOnClickListener { eventReceiver?.refresh(CloseEvent.CLOSE_BUTTON_CLICK) }
        } else {
            binding.closeBtnView.visibility = View.GONE
        }
    }

    private fun updateAlignment(
        alignment: CloseButtonAlignment?,
        show: Boolean,
        visibility: View?,
        constraint: ConstraintLayout?
    ) {
        val constraintSet = ConstraintSet()
        // Starts from the parent's current constraints, so only the connections set below change.
        constraintSet.clone(constraint)
        // IGNORE stops applyTo from changing closeButton's visibility, which render controls
        // itself.
        constraintSet.setVisibilityMode(R.id.closeButton, ConstraintSet.VISIBILITY_MODE_IGNORE)
        if (show && alignment != null) {
            when (alignment) {
                CloseButtonAlignment.LEFT -> {
                    // LEFT pins the closeButtonLeft view to the parent's left edge with no margin.
                    constraintSet.connect(
                        R.id.closeButtonLeft,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT,
                        NO_OFFSET
                    )
                }
                CloseButtonAlignment.RIGHT -> {
                    constraintSet.connect(
                        R.id.closeButton,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT,
                        NO_OFFSET
                    )

                }
                else -> {}
            }
            constraintSet.applyTo(parent as? ConstraintLayout)
        } else {
            // With no alignment, the given view is hidden.
            visibility?.visibility = View.GONE
        }
    }

    private fun setBackgroundFromRemote(buttonConfig: SubscriptionCloseButton?) {
        // A remote image loads only when icUrl is non-empty and show converts to true.
        if (!buttonConfig?.icUrl.isNullOrEmpty()
            && (buttonConfig?.show.convertToBoolean())
        ) {
            binding.closeBtnView.apply {
                // Clears the drawable background so only the loaded image, with a corner radius of
                // 20, is shown.
                background = null
                ImageLoader.load(
                    simpleDraweeView = binding.closeBtnView,
                    url = buttonConfig?.icUrl,
                    postprocessor = RoundedCornersTransform(
                        cornerRadius = 20
                    )
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleOwner = findViewTreeLifecycleOwner()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling mid-countdown leaves the button unclickable until render runs again.
        renderJob?.cancel()
    }

    fun setEventReceiver(receiver: Refreshable<CloseEvent>) {
        eventReceiver = receiver
    }


    companion object {
        /**
         * Margin passed to ConstraintSet.connect, so the button sits flush with the parent edge.
         */
        const val NO_OFFSET = 0
    }
}
