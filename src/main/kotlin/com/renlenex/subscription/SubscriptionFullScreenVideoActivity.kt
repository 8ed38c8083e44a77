/*
 * Plays a full-screen looping video, with a title and a delayed button, chosen for the touch point
 * in the launching TransformableScreenParams. onCreate reads the params, then asks the video repo
 * for that touch point's data in the lifecycle scope. show binds the media view, the title and the
 * button, or the screen finishes if the repo gives nothing. A SimpleButtonTimerTask is scheduled
 * on the Timer for BUTTON_DELAY_MS later, and showSimpleButton makes the layout and button visible
 * on the main thread. onDestroy cancels the timer.
 */
package com.renlenex.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renlenex.studio.R
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.widgets.ui.SimpleButtonView
import garteto.navigation.DeepLinkRouter
import garteto.subscription.OfferScreensResolverParams
import garteto.subscription.SubscriptionFullscreenVideoRepo
import garteto.subscription.SubscriptionScreenData
import garteto.subscription.TextConfigBinder
import garteto.subscriptionrepo.SubscriptionRepo
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Timer

/**
 * The touch point's full-screen tier video (setting `tier_video_screen_data_sf`) with its title; its button shows
 * a moment after the video starts. The button opens its action link; "close" or none closes the screen.
 */
class SubscriptionFullScreenVideoActivity : AppCompatActivity() {
    private val videoRepo: SubscriptionFullscreenVideoRepo by inject()
    private val subscriptionRepo: SubscriptionRepo by inject()
    /**
     * One Timer per screen, running its tasks on its own background thread until onDestroy cancels
     * it.
     */
    private val timer = Timer()

    /** The back button: closes the screen. */
    inner class BackPressListener {
        fun invoke() = finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_full_screen_video)
        val params = intent.getSerializableExtra(EXTRA_PARAMS) as? TransformableScreenParams
        // With no params, or no touch point in them, the "default" touch point is asked for.
        val touchPoint = params?.subscriptionAnalyticsParam?.touchPoint ?: "default"
        lifecycleScope.launch {
            val resolverParams = OfferScreensResolverParams(subscriptionRepo.getSubscriptionMap())
            // Only the flow's first value is used; an empty flow finishes the screen.
            videoRepo.getFullscreenVideoData(touchPoint, resolverParams).firstOrNull()?.let(::show) ?: finish()
        }
    }

    private fun show(data: SubscriptionScreenData) {
        findViewById<MediaView>(R.id.mediaView).apply {
            bindLifecycle(this@SubscriptionFullScreenVideoActivity)
            setMediaViewData(MediaViewData("video", data.videoUrl))
            setLooping(true)
            play()
        }
        TextConfigBinder.applyTextConfig(findViewById<TextView>(R.id.videoTitle), data.title)
        val button = findViewById<SimpleButtonView>(R.id.simpleButton)
        button.bind(SimpleButton(Paragraph(data.button, TextConfig.createEmpty()), backgroundColor = "", action = data.action), 0f)
        button.setOnClickListener {
            // A blank action or "close" only closes the screen. Any other action is opened as a
            // deep link first, and the screen finishes either way.
            data.action?.takeIf { it.isNotBlank() && it != "close" }?.let { DeepLinkRouter.openDeepLink(this, it, null) }
            finish()
        }
        // Fires once, BUTTON_DELAY_MS (1500 ms) after the video is told to play.
        timer.schedule(SimpleButtonTimerTask(this, findViewById(R.id.simpleButtonLayout), button), BUTTON_DELAY_MS)
    }

    /** Shows [layout] with [button], on the main thread. */
    fun showSimpleButton(layout: LinearLayout, button: SimpleButtonView) {
        // Timer tasks run off the main thread. Launching in lifecycleScope moves the view change
        // onto the main dispatcher, and drops it once the activity is destroyed.
        lifecycleScope.launch {
            layout.visibility = View.VISIBLE
            button.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Cancelling discards any task still waiting, so nothing touches the button after the
        // screen is gone.
        timer.cancel()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_PARAMS = "extra.subscription.transformable.params"
        const val BUTTON_DELAY_MS = 1500L

        /**
         * The params travel as a Serializable extra under EXTRA_PARAMS, which onCreate reads back.
         */
        fun start(activity: Activity, params: TransformableScreenParams) = activity.startActivity(
            Intent(activity, SubscriptionFullScreenVideoActivity::class.java).putExtra(EXTRA_PARAMS, params)
        )
    }
}
