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
    // /sub1
    // sub2
    Screen("Campaign teaser") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.teaser.ui.TeaserScreenActivity::class.java).putExtra("teaser_screen_extra_params_key", com.renlenex.subscription.TeaserScreenParams(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, "campaign_promo", null, false, java.util.UUID.randomUUID().toString()))) },
    Screen("Premium hub") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.premiumhub.PremiumHubActivity::class.java).putExtra("extra.subscription.transformable.params", com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null, java.util.UUID.randomUUID().toString()), ""))) },
    Screen("Tiers management") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.management.TiersManagementActivity::class.java)) },
    // /sub2
    // files
    Screen("My Files") { activity -> com.renlenex.userProjects.internal.openMyFiles(activity) },
    // /files
    // editor
    Screen("Blooper editor") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.video.blooper.BlooperActivity::class.java).putStringArrayListExtra("blooper_video_paths", arrayListOf())) },
    Screen("Edit profile") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.studio.renlenex.profile.activity.ProfileSettingsActivity::class.java).putExtra("source", com.renlenex.studio.common.constants.SourceParam.PROFILE.value)) },
    Screen("Text tool") { activity -> (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.beginTransaction().replace(android.R.id.content, com.renlenex.studio.editor.tools.addobjects.text.ui.fragments.AddTextFragment()).addToBackStack(null).commit() },
    Screen("AI text generator") { activity -> (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.beginTransaction().replace(android.R.id.content, com.renlenex.studio.editor.tools.addobjects.text.ui.fragments.TextGeneratorFragment()).addToBackStack(null).commit() },
    // /editor
    // beautify2
    Screen("Beautify: auto") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.AUTO, null) },
    Screen("Beautify: HD portrait") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.HD_PORTRAIT, null) },
    Screen("Beautify: skin tone") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.SKIN_TONE, null) },
    Screen("Beautify: body height") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.BODY_HEIGHT, null) },
    Screen("Beautify: reshape") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.RESHAPE, null) },
    Screen("Beautify: face fix") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.FACE_FIX, null) },
    // /beautify2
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
