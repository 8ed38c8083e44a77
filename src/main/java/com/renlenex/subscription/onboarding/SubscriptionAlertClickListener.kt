/*
 * Handles taps on the subscription alert's button. Every tap is tracked first, and the fragment's
 * wasShown flag then picks the path. When wasShown is set (SubscriptionAlertStateObserver sets it
 * when the button action is "onboarding"), only the first tap builds and starts one AnimatorSet,
 * with SubscriptionAlertAnimationListener attached. That set slides the paragraph, list and button
 * down, widens the button and fades the other content. When wasShown is not set, the button's
 * action goes to ActionHandler and the view model's actionPerformed becomes true, but only while
 * the activity is attached and not finishing.
 */
package com.renlenex.subscription.onboarding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.subscription.SimpleButton
import kotlin.math.roundToInt
import garteto.action.ActionHandler
import garteto.callback.AbortCallback
import garteto.onboarding.OnboardingDimens
import garteto.onboarding.SubscriptionAlertAnimationListener

class SubscriptionAlertClickListener(
    private val alertFragment: SubscriptionAlertFragment,
    private val simpleButton: SimpleButton
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val param = alertFragment.subscriptionOnBoardingParams
        // Tracking comes before any branching, so repeated taps are still recorded even though
        // they trigger nothing else.
        alertFragment.appViewModel.trackOnBoardingClick(param, SourceParam.MAIN.value)

        if (alertFragment.wasShown) {
            // getAndSet returns the old value, so only the first tap sees false and builds the
            // animation; rapid repeat taps cannot start a second set.
            if (!alertFragment.isHandled.getAndSet(true)) {
                val metrics = alertFragment.resources.displayMetrics
                var screenHeight = metrics.heightPixels
                val screenWidth = metrics.widthPixels
                val uiView = alertFragment.subscriptionButtonView
                val uiViewNewSize = uiView.width
                // Target button width is the screen width less a fixed offset; for example, 1080
                // px minus an offset of 80 gives 1000 px.
                var textNewLineCountBy = screenWidth - OnboardingDimens.horizontalOffset
                // On tablets the usable height loses the parent layout's height plus the vertical
                // offset, and the target width loses the parent's width. For example, 2000 − (1200
                // + 100) leaves 700 px.
                if (alertFragment.subscriptionOnBoardingParams.isTablet) {
                    screenHeight -= alertFragment.parentLayout.height + OnboardingDimens.verticalOffset
                    textNewLineCountBy -= alertFragment.parentLayout.width
                }
                val contentBottom = screenHeight -
                        alertFragment.resources.getDimensionPixelSize(2131166818)
                // This is the top at which the paragraph's bottom would meet contentBottom. The
                // paragraph animator also subtracts the button height, so with contentBottom 1800,
                // paragraph 300 and button 150 the paragraph ends at y = 1350.
                val uiViewNewPosition = (contentBottom -
                        alertFragment.paragraphView.height)

                // The animator runs from the current y, rounded to an int, to the target, and
                // writes each frame's value back to y.
                val paragraphAnimator = ValueAnimator.ofInt(
                    alertFragment.paragraphView.y.roundToInt(),
                    (uiViewNewPosition - alertFragment.subscriptionButtonView.height)
                ).apply {
                    duration = 350
                    addUpdateListener {
                        with(it.animatedValue as Int) {
                            alertFragment.paragraphView.y =
                                toFloat()
                        }
                    }
                }

                // The list gets a position animator only when a RecyclerView exists; its end y
                // leaves room for the list's height plus the button below it.
                val recyclerViewAnimator = if (alertFragment.recyclerView != null) {
                    ValueAnimator.ofInt(
                        alertFragment.recyclerView!!.y.roundToInt(),
                        (contentBottom - alertFragment.recyclerView!!.height -
                                alertFragment.subscriptionButtonView.height)
                    )
                } else null
                recyclerViewAnimator?.duration = 350
                recyclerViewAnimator?.addUpdateListener {
                    with(it.animatedValue as Int) {
                        alertFragment.recyclerView?.y = toFloat()
                    }
                }


                // Inside the set, the Lottie view fades out over 0–350 ms. The paragraph and list
                // fades start at 175 ms and end at 420 ms.
                val lottieFirstViewAnimator = ObjectAnimator.ofFloat(
                    alertFragment.lottieAnimationView, "alpha", 1f, 0f
                ).apply { duration = 350 }
                val paragraphFirstViewAnimator = ObjectAnimator.ofFloat(
                    alertFragment.paragraphView, "alpha", 1f, 0f
                ).apply {
                    startDelay = 175
                    duration = 245
                }
                val recyclerViewFirstViewAnimator =
                    ObjectAnimator.ofFloat(alertFragment.recyclerView, "alpha", 1f, 0f).apply {
                        startDelay = 175
                        duration = 245
                    }

                //uiview width animator
                val uiViewFirstAnimator = ValueAnimator.ofInt(uiViewNewSize, textNewLineCountBy).apply {
                    // The width runs from 122 ms to 384 ms. A width change needs layoutParams plus
                    // requestLayout to take effect, unlike the y changes elsewhere.
                    startDelay = 122
                    duration = 262
                    addUpdateListener {
                        with(it.animatedValue as Int) {
                            val buttonView = alertFragment.subscriptionButtonView
                            buttonView.layoutParams.width = this
                            buttonView.requestLayout()
                        }
                    }
                }

                // uiview position animator
                val destY = screenHeight - alertFragment.resources.getDimensionPixelSize(2131166819)
                // The button slides so that its bottom lands on destY. For example, screenHeight
                // 2000 minus a 200 px dimension gives destY 1800; with a 150 px button it ends at
                // y = 1650.
                val uiViewPositionAnimator = ValueAnimator.ofInt(
                    alertFragment.subscriptionButtonView.y.roundToInt(),
                    destY - alertFragment.subscriptionButtonView.height
                ).apply {
                    duration = 350
                    addUpdateListener {
                        with(it.animatedValue as Int) {
                            alertFragment.subscriptionButtonView.y =
                                toFloat()
                        }
                    }
                }
                // The continue label dims to 0.2 rather than disappearing, over 175–385 ms.
                val uiViewContinueTextFirstViewAnimator = ObjectAnimator.ofFloat(
                    alertFragment.subscriptionButtonView
                        .findViewById<TextView>(com.renlenex.subscription.viewcomponent.R.id.continueTextView),
                    "alpha", 1f, 0.2f
                ).apply {
                    startDelay = 175
                    duration = 210
                }

                // All children start together once the set's own 300 ms delay has passed. The
                // linear interpolator set on the AnimatorSet applies to every child, so each value
                // changes at a constant rate.
                val animatorSet = AnimatorSet().apply {
                    addListener(SubscriptionAlertAnimationListener(alertFragment))
                    interpolator = LinearInterpolator()
                    playTogether(
                        uiViewFirstAnimator, uiViewPositionAnimator,
                        uiViewContinueTextFirstViewAnimator,
                        paragraphAnimator,
                        paragraphFirstViewAnimator,
                        lottieFirstViewAnimator,
                        recyclerViewAnimator, recyclerViewFirstViewAnimator
                    )
                    startDelay = 300
                    start()
                }

            }
        } else {
            // activity is null once the fragment is detached, and the isFinishing check skips
            // acting on a closing screen. Setting value through the MutableLiveData cast happens
            // on the main thread because onClick runs there.
            alertFragment.activity?.let { safeActivity->
                if (!safeActivity.isFinishing) {
                    ActionHandler.handle(
                        simpleButton.action,
                        AbortCallback(alertFragment,20)
                    )
                    (alertFragment.viewModel.actionPerformed as MutableLiveData<Boolean>).value = true
                }
            }

        }
    }
}
