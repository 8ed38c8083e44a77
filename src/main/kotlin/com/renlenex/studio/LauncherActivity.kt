package com.renlenex.studio

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/** One screen of the program, opened through the project's own starter. */
class Screen(val title: String, val open: (Activity) -> Unit)

/** The screens that the launcher lists; each area adds its entries. */
val screens: List<Screen> = listOf(
    // each area adds its lines here
    Screen("Device limit") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.limitation.DeviceLimitationActivity::class.java)) },
    Screen("AI credits") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.credits.AiCreditInfoPageActivity::class.java).putExtra("source", com.renlenex.studio.common.constants.SourceParam.PROFILE.value)) },
    Screen("Grace period notice") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.grace.GraceOnHoldActivity::class.java)) },
    Screen("Gold benefits offer") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.HalfOfferBaseActivity::class.java).putExtra("fragment_name", com.renlenex.subscription.SubscriptionOfferNames.GOLD_BENEFITS.value).putExtra("extra.subscription.transformable.params", com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, "", null), ""))) },
    Screen("Plans compared offer") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.HalfOfferBaseActivity::class.java).putExtra("fragment_name", com.renlenex.subscription.SubscriptionOfferNames.TIERS_COMPARE.value).putExtra("extra.subscription.transformable.params", com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, "", null, java.util.UUID.randomUUID().toString()), ""))) },
    Screen("Trial rundown offer") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.HalfOfferBaseActivity::class.java).putExtra("fragment_name", com.renlenex.subscription.SubscriptionOfferNames.TRIAL_RUNDOWN.value).putExtra("extra.subscription.transformable.params", com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, "", null), ""))) },
    Screen("Credit reward popup") { activity -> com.renlenex.ads.openOfferScreen(activity, "extra.is.credit.reward.popup") },
    Screen("Rewarded opt-in popup") { activity -> com.renlenex.ads.openOfferScreen(activity, "extra.is.reward.popup") },
    Screen("Subscription offer") { activity -> com.renlenex.ads.openOfferScreen(activity, null) },
    Screen("Native interstitial") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.ads.NativeInterstitialActivity::class.java).putExtra("ad_sid", java.util.UUID.randomUUID().toString())) },
    Screen("Analytics debug") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.analytics.debug.components.experiments.AnalyticsSettingsActivity::class.java)) },
    Screen("Beautify: smooth skin") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.SMOOTH, null) },
    Screen("Beautify: teeth whiten") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.TEETH_WHITEN, null) },
    Screen("Beautify: wrinkles") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.WRINKLE, null) },
    Screen("Beautify: hair colour") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.HAIR_COLOR, null) },
    Screen("Colour carousel") { activity -> renlenex.colorpickerviews.carousel.showColorCarousel(activity) },
    Screen("Hashtag #art") { activity -> activity.startActivity(android.content.Intent(activity, com.torletor.hashtags.ui.main.HashtagActivity::class.java).putExtra("key.tag", "art")) },
    Screen("Media chooser") { activity -> activity.startActivity(android.content.Intent(activity, rensatix.tfarc.rotinom.ChooserActivity::class.java).putExtra("EXTRA_CHOOSER_CONFIG", rensatix.tfarc.rotinom.ChooserOpenConfig(mediaConfig = rensatix.tfarc.rotinom.ChooserMediaConfig(mode = rensatix.tfarc.rotinom.media.MediaChooserMode.MEDIA_FLOW)) as android.os.Parcelable)) },
    Screen("Challenge media chooser") { activity -> activity.startActivity(android.content.Intent(activity, rensatix.tfarc.rotinom.ChooserActivity::class.java).putExtra("EXTRA_CHOOSER_CONFIG", rensatix.tfarc.rotinom.ChooserOpenConfig(isChallenge = true) as android.os.Parcelable)) },
    // mlkit
    // /mlkit
    // sdkother
    // /sdkother
    // sub1
    Screen("Half-screen offer") { activity -> com.renlenex.subscription.transformable.SubscriptionOfferHalfScreenActivity.Launcher.start(activity, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    Screen("Trial end thank-you") { activity -> com.renlenex.subscription.transformable.SubscriptionOfferHalfScreenActivity.Launcher.start(activity, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null, touchPoint = "editor"), "TRIAL_END")) },
    Screen("Square banner offer") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.transformable.SubscriptionSquareBannerFragment.ANALYTICS_OFFER_ID, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    // /sub1
    // sub2
    // /sub2
    // files
    // /files
    // editor
    // /editor
    // beautify
    // /beautify
    // social
    // /social
)

/** The start: the program's screens as a plain list, each entry opening its screen. */
class LauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, screens.map { it.title })
        list.setOnItemClickListener { _, _, position, _ -> screens[position].open(this) }
        setContentView(list)
    }
}
