/*
 * Shows an AI credit info screen built from view-model data, which is reloaded on every resume
 * using the "source" extra from the launching intent. Once the screen state is non-null, it draws
 * the screen and sends open analytics once. Taps on hooks and links go through DeepLinkRouter with
 * the source added as a query parameter. A rewarded-ad tap goes to RewardedAdManager, whose close
 * callback reopens a deep link the same way.
 */
package com.renlenex.subscription.credits

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.zIndex
import androidx.core.net.toUri
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation as LottieAnimationKt
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renlenex.studio.base.BaseActivity
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.subscription.composable.credits.AiCreditInfoPageContent
import com.renlenex.subscription.composable.credits.AiCreditInfoPageScreen
import garteto.compose.setThemedContent
import garteto.extensions.orFalse
import garteto.navigation.DeepLinkRouter
import garteto.subscription.RewardedAdManager
import garteto.subscription.SubscriptionCleaner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

internal class AiCreditInfoPageActivity : BaseActivity() {

    private val viewModel: AiCreditInfoPageViewModel by viewModel()
    private val subscriptionCleaner: SubscriptionCleaner by inject()
    private val rewardedAdManager: RewardedAdManager by inject()

    /**
     * Stays empty until onResume reads the intent extra, and is then used by deep links, the
     * rewarded ad and the open analytics.
     */
    private var source = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null intent or a missing extra gives false, and the value is read only once for this
        // activity instance.
        val isDarkMode = intent?.getBooleanExtra("is_dark_mode", false).orFalse()
        setThemedContent {
            val screenState = viewModel.screenState.collectAsState().value
            val scrollModifier = Modifier.fillMaxWidth().fillMaxHeight().verticalScroll(rememberScrollState())
            // Nothing is drawn while the screen state is null, that is, until the view model
            // publishes data.
            screenState?.let {
                AiCreditInfoPageScreen(::closeActivity, it.title, isDarkMode, {
                    AiCreditInfoPageContent(
                        screenData = it,
                        modifier = scrollModifier,
                        isDarkMode = isDarkMode,
                        onHookClick = ::openHook,
                        onRewardedAdClick = ::openRewardedAd,
                        onLinkClick = ::openHook
                    )
                })
                // Sent once when the screen data first appears, not on every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.sendOpenScreenAnalytics(source)
                }
            }
        }
    }

    override fun onDestroy() {
        // The subscription cleaner is cleared before the base class tears the activity down.
        subscriptionCleaner.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This is read on each resume rather than once in onCreate, so the source and the screen
        // data are refreshed whenever the activity comes back to the foreground. An absent extra
        // becomes an empty string.
        source = intent?.getStringExtra("source").orEmpty()
        viewModel.getScreenData(source)
    }

    private fun closeActivity() {
        // Close analytics are sent before finish so the event comes from a live activity.
        viewModel.sendCloseAnalytics()
        finish()
    }

    private fun openHook(deeplink: String) {
        // Uri.Builder keeps any existing query and adds source after it with "&". An empty source
        // still adds the parameter with an empty value.
        val deeplinkWithSource = deeplink.toUri()
            .buildUpon()
            .appendQueryParameter("source", source)
            .build()
        DeepLinkRouter.openDeepLink(this, deeplinkWithSource.toString(), null)
    }

    private fun openRewardedAd() {
        // The ad's public source is always the PROFILE constant, and this screen's own source goes
        // as privateSource. The close callback goes through openHook, so that deep link also
        // carries the source.
        rewardedAdManager.showRewardedAd(
            context = this,
            source = SourceParam.PROFILE.toString(),
            privateSource = source,
            itemId = "",
            isExperimentEnabled = true,
            closeCallback = { deeplink -> openHook(deeplink) }
        )
    }

    @Composable
    fun LottieAnimation(animationUrl: String) {
        // The composition loads asynchronously from the URL and is null until it arrives.
        val lottieComposition by rememberLottieComposition(LottieCompositionSpec.Url(animationUrl))
        // The animation is shown only while the view model's flag is true, and the activity closes
        // when the animation finishes.
        if (viewModel.isAnimationVisible.collectAsState().value)
            FullScreenLottieAnimation(lottieComposition) { closeActivity() }
    }

    @Composable
    fun FullScreenLottieAnimation(composition: LottieComposition?, onAnimationEnd: () -> Unit) {

        val progress by animateLottieCompositionAsState(
            composition,
            speed = 1f,
        )

        // Keying on progress reruns the effect on each frame's value, so onAnimationEnd fires once
        // progress reaches 1f at the end of a single play.
        LaunchedEffect(progress) {
            if (progress == 1f) {
                onAnimationEnd()
            }
        }

        // Nothing is drawn until the composition has loaded. zIndex 1f draws the box above its
        // siblings in the same parent.
        composition?.let {
            Box(
                modifier = Modifier.zIndex(1f).fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LottieAnimationKt(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
