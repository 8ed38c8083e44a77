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
    // sub2b
    Screen("Campaign teaser") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.teaser.ui.TeaserScreenActivity::class.java).putExtra("teaser_screen_extra_params_key", com.renlenex.subscription.TeaserScreenParams(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, "campaign_promo", null, false, java.util.UUID.randomUUID().toString()))) },
    Screen("Premium hub") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.premiumhub.PremiumHubActivity::class.java).putExtra("extra.subscription.transformable.params", com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null, java.util.UUID.randomUUID().toString()), ""))) },
    Screen("Tiers management") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.management.TiersManagementActivity::class.java)) },
    Screen("Subscription thank-you") { activity -> activity.startActivity(com.renlenex.subscription.onboarding.onBoardingIntent(activity, "action.thank.you", "default", com.renlenex.studio.common.constants.SourceParam.PROFILE.value)) },
    Screen("Subscription congrats") { activity -> activity.startActivity(com.renlenex.subscription.onboarding.onBoardingIntent(activity, "action.congrats", "editor", com.renlenex.studio.common.constants.SourceParam.PROFILE.value)) },
    Screen("Special thank-you") { activity -> activity.startActivity(com.renlenex.subscription.onboarding.onBoardingIntent(activity, "action.special.thank.you", "trial_reminder", com.renlenex.studio.common.constants.SourceParam.PROFILE.value)) },
    Screen("Subscription onboarding") { activity -> activity.startActivity(com.renlenex.subscription.onboarding.onBoardingIntent(activity, "action.cards", "editor", com.renlenex.studio.common.constants.SourceParam.PROFILE.value)) },
    // /sub2b
    // files
    Screen("My Files") { activity -> com.renlenex.userProjects.internal.openMyFiles(activity) },
    // /files
    // editor3
    Screen("Blooper editor") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.video.blooper.BlooperActivity::class.java).putStringArrayListExtra("blooper_video_paths", arrayListOf())) },
    Screen("Edit profile") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.studio.renlenex.profile.activity.ProfileSettingsActivity::class.java).putExtra("source", com.renlenex.studio.common.constants.SourceParam.PROFILE.value)) },
    Screen("Text tool") { activity -> (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.beginTransaction().replace(android.R.id.content, com.renlenex.studio.editor.tools.addobjects.text.ui.fragments.AddTextFragment()).addToBackStack(null).commit() },
    Screen("AI text generator") { activity -> (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.beginTransaction().replace(android.R.id.content, com.renlenex.studio.editor.tools.addobjects.text.ui.fragments.TextGeneratorFragment()).addToBackStack(null).commit() },
    Screen("Gallery item") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.studio.renlenex.profile.activity.GalleryItemShowActivity::class.java).putExtra("item_id", 1L).putExtra("source", "launcher")) },
    // /editor3
    // beautify
    Screen("Beautify: auto") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.AUTO, null) },
    Screen("Beautify: HD portrait") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.HD_PORTRAIT, null) },
    Screen("Beautify: skin tone") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.SKIN_TONE, null) },
    Screen("Beautify: body height") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.BODY_HEIGHT, null) },
    Screen("Beautify: reshape") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.RESHAPE, null) },
    Screen("Beautify: face fix") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.FACE_FIX, null) },
    // /beautify3
    // social2
    Screen("Artist profile") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.studio.profile.ProfileActivity::class.java).putExtra(com.renlenex.studio.profile.ProfileActivity.KEY_USER_ID, 1L)) },
    Screen("Smudge brush") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.studio.brushlib.view.SmudgeActivity::class.java).putExtra(com.renlenex.studio.brushlib.view.SmudgeActivity.EXTRA_IMAGE_PATH, com.ixmebex.studio.impl.BeautifyEditorActivity.writePlaceholderImage(activity).path)) },
    // /social2
    // share
    Screen("Share a project") { activity -> com.renlenex.userProjects.api.launcher.shareLink.ShareWithLauncher.launch((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager, com.renlenex.userProjects.api.launcher.shareLink.ShareWithArguments("launcher-project", true, com.renlenex.userProjects.api.launcher.shareLink.ShareWithArguments.AnalyticsParams("launcher", "launcher", "launcher", "click", "project"))) },
    Screen("Project shared with me") { activity -> com.renlenex.userProjects.internal.shareLink.sharedItem.openSharedProject(activity as androidx.fragment.app.FragmentActivity) },
    Screen("Rename a cloud project") { activity -> com.renlenex.userProjects.internal.projectEditorActions.rename.openCloudProjectRename(activity as androidx.fragment.app.FragmentActivity) },
    Screen("Effect strip") { activity -> (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, com.socialin.android.photo.effectsnew.fragment.EffectThumbsFragment()).addToBackStack(null).commit() },
    Screen("Sketch colour palette") { activity -> (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, com.socialin.android.photo.effectsnew.fragment.setting.SketchEffectSettingsFragment()).addToBackStack(null).commit() },
    // /share
    // sub1c
    Screen("Remove ads offer") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.SubscriptionOfferActivity.REMOVE_ADS_OFFER_ID, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    Screen("Bored ads offer") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.SubscriptionOfferActivity.BORED_ADS_OFFER_ID, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    Screen("New gold page") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.SubscriptionOfferActivity.NEW_GOLD_OFFER_ID, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    Screen("Perfect offer") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.SubscriptionOfferActivity.PERFECT_OFFER_ID, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    Screen("Voggle offer") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.SubscriptionOfferActivity.VOGGLE_OFFER_ID, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    // /sub1c
    // sub2c
    Screen("Mobile activation warm-up") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.SubscriptionOfferActivity.MOBILE_ACTIVATION_WARM_UP, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    Screen("Mobile activation warm-up, auto-scroll") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.SubscriptionOfferActivity.MOBILE_ACTIVATION_WARM_UP, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null, touchPoint = "activation_auto"), "")) },
    Screen("Win-back discount offer") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.SubscriptionOfferActivity.WIN_BACK, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    Screen("Win-back resubscribe offer") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.SubscriptionOfferActivity::class.java).putExtra(com.renlenex.subscription.SubscriptionOfferActivity.EXTRA_OFFER_ID, com.renlenex.subscription.SubscriptionOfferActivity.WIN_BACK).putExtra("cancellation_resubscribe_offer", true).putExtra("extra.subscription.transformable.params", com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), ""))) },
    // /sub2c
    // files3
    // /files3
    // editor4
    Screen("Video editor") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.studio.editor.video.previewnew.VideoEditorActivity::class.java).putExtra(com.renlenex.studio.editor.video.previewnew.VideoEditorActivity.EXTRA_PROJECT_DIR, java.io.File(activity.filesDir, "video_projects/last").path).putExtra(com.renlenex.studio.editor.video.previewnew.VideoEditorActivity.EXTRA_RESTORE, true)) },
    // /editor4
    // beautify4
    Screen("Beautify: blemish fix") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.BLEMISH_FIX, null) },
    // /beautify4
    // social3
    Screen("Interested artists") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.studio.profile.InterestedArtistsActivity::class.java).putExtra(com.renlenex.studio.profile.InterestedArtistsActivity.KEY_USER_IDS, "1,2,3")) },
    // /social3
    // files4
    Screen("Cloud storage full") { activity -> com.renlenex.userProjects.internal.storageInfo.storageinfodialog.openStorageFullDialog(activity as androidx.fragment.app.FragmentActivity) },
    // /files4
    // beautify5
    Screen("Beautify: looks") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.LOOKS, null) },
    Screen("Beautify: relight") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.RELIGHT, null) },
    // /beautify5
    // social4
    Screen("Find artists") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.studio.profile.FindArtistsActivity::class.java)) },
    // /social4
    // beautify6
    Screen("Beautify: red eye") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.RED_EYE_REMOVAL, null) },
    // /beautify6
    // beautify7
    Screen("Beautify: face transformation") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.FACE, null) },
    // /beautify7
    // sub1d
    Screen("Gold/Pro tiers paywall") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.SubscriptionOfferActivity.TIERS_OFFER_ID, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    // /sub1d
    // files5
    // /files5
    // files6
    // /files6
    // editor5
    Screen("Invite contacts") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.studio.renlenex.profile.activity.ContactsActivity::class.java).putExtra("contact_key_type", "KEY_SMS")) },
    // /editor5
    // editor6
    // /editor6
    // sub1e
    Screen("Cycle offer") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.SubscriptionOfferActivity.CYCLE_OFFER_ID, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    // /sub1e
    // sub2d
    Screen("Advanced warm-up") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.SubscriptionOfferActivity.WARM_UP_ADVANCED, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    // /sub2d
    // files7
    Screen("Storage info") { activity -> com.renlenex.userProjects.internal.openStorageInfo(activity) },
    // /files7
    // s9
    Screen("Full-screen video offer") { activity -> com.renlenex.subscription.SubscriptionFullScreenVideoActivity.start(activity, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    Screen("Radio button offer") { activity -> com.renlenex.subscription.SubscriptionOfferActivity.start(activity, com.renlenex.subscription.SubscriptionOfferActivity.RADIO_BUTTON_OFFER_ID, com.renlenex.subscription.gold.TransformableScreenParams(com.renlenex.subscription.SubscriptionAnalyticsParam(com.renlenex.studio.common.constants.SourceParam.PROFILE.value, null, java.util.UUID.randomUUID().toString(), null), "")) },
    // /s9
    // o16
    Screen("On-hold notice") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.subscription.grace.GraceOnHoldActivity::class.java).putExtra(com.renlenex.subscription.grace.GraceOnHoldActivity.EXTRA_ON_HOLD, true)) },
    // /o16
    // f11
    Screen("Main tabs (storage widget)") { activity -> com.renlenex.maintabs.openMainTabs(activity) },
    // /f11
    // p12
    Screen("Beautify: hair style") { activity -> com.ixmebex.studio.impl.BeautifyEditorActivity.start(activity, com.ixmebex.studio.settings.entity.BeautifyTools.HAIR_STYLE, null) },
    Screen("Profile followers") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.studio.renlenex.profile.activity.ProfileConnectionsActivity::class.java).putExtra("key.page.type", "page.followers").putExtra("key.user", com.renlenex.user.model.ViewerUser(1L, "Ana", "ana"))) },
    Screen("Profile following") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.studio.renlenex.profile.activity.ProfileConnectionsActivity::class.java).putExtra("key.page.type", "page.following").putExtra("key.user", com.renlenex.user.model.ViewerUser(1L, "Ana", "ana"))) },
    // /p12
    // c14
    Screen("Drawing background") { activity -> activity.startActivity(android.content.Intent(activity, garteto.drawbackground.DrawBackgroundActivity::class.java)) },
    // /c14
    // shop15
    // /shop15
    // fbi
    // /fbi
    // fbl
    Screen("Premium package download") { activity -> com.wrapper.shop.downloadPremiumPackage(activity as androidx.activity.ComponentActivity) },
    // /fbl
    // cb16
    // /cb16
    // d16
    Screen("Drawing") { activity -> activity.startActivity(android.content.Intent(activity, com.socialin.android.photo.draw.DrawingActivity::class.java).putExtra(com.socialin.android.photo.draw.DrawingActivity.EXTRA_SAVE_ONLY_SUPPORTED, true)) },
    Screen("Questionnaire") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.growth.questionnaire.QuestionnaireActivity::class.java).putExtra("source_sid", java.util.UUID.randomUUID().toString())) },
    Screen("Settings") { activity -> activity.startActivity(android.content.Intent(activity, com.socialin.android.preference.PreferencesActivity::class.java)) },
    // /d16
    // lay12
    // /lay12
    // fbs
    // /fbs
    // fby
    // /fby
    // la16
    // /la16
    // cb3
    Screen("AI avatar tabs") { activity -> (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.beginTransaction().replace(android.R.id.content, com.renlenex.editor.aiavatar.main.ui.AiAvatarTabFragment().apply { tabs = arrayListOf(garteto.avatartabs.AvatarTab(android.R.drawable.ic_menu_gallery, "My avatars"), garteto.avatartabs.AvatarTab(android.R.drawable.ic_menu_camera, "Create")) }).addToBackStack(null).commit() },
    // /cb3
    // dash
    Screen("Profile stats dashboard") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.studio.profile.dashboard.activity.DashboardActivity::class.java).putExtra("key.user.id", org.koin.java.KoinJavaComponent.get<garteto.usersession.UserSession>(garteto.usersession.UserSession::class.java).getUserId())) },
    // /dash
    // logc
    Screen("Draw: blank canvas") { activity -> activity.startActivity(android.content.Intent(activity, com.socialin.android.photo.draw.background.DrawBackgroundsActivity::class.java)) },
    // /logc
    // sub3
    Screen("Retention gold page") { activity -> com.renlenex.subscription.goldnew.RetentionGoldPageActivity.start(activity, com.renlenex.subscription.goldnew.RetentionParams("launcher", com.renlenex.subscription.AnalyticCoreParams(source = com.renlenex.studio.common.constants.SourceParam.PROFILE.value), "editor_main_toolbar")) },
    // /sub3
    // fil3
    // /fil3
    // lay3
    // /lay3
    // cha3
    Screen("Challenge details") { activity -> (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.beginTransaction().replace(android.R.id.content, garteto.challenge.ChallengeDetailsFragment().apply { arguments = androidx.core.os.bundleOf("intent.extra.CHALLENGE" to com.renlenex.studio.apiv3.model.Challenge(id = "launcher-challenge", name = "launcher-challenge", displayName = "Draw your pet", desc = "Show us your pet in any style.", rules = "One photo per user.", prize = com.renlenex.studio.apiv3.model.Challenge.Prize("Gold for a month"), tillClose = 90000, submissionsCount = 0)) }).addToBackStack(null).commit() },
    // /cha3
    // shp3
    // /shp3
    // clk3
    // /clk3
    // fbk3
    // /fbk3
    // fbl3
    // /fbl3
    // onb4
    // /onb4
    // rel4
    // /rel4
    // shp4
    Screen("Shop") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.shopNew.activity.ShopActivity::class.java)) },
    // /shp4
    // prm4
    Screen("Gen-AI prompts") { activity -> (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.beginTransaction().replace(android.R.id.content, com.socialin.android.photo.effectsnew.genai.entrypage.EffectGenAiCustomizeFragment()).addToBackStack(null).commit() },
    // /prm4
    // fbk4
    // /fbk4
    // fix4
    // /fix4
    // cb64
    // /cb64
    // vwr5
    // /vwr5
    // fr5
    // /fr5
    // md5
    // /md5
    // lm5
    // /lm5
    // rd6
    // /rd6
    // vcd6
    Screen("House ad") { activity -> activity.startActivity(android.content.Intent(activity, com.renlenex.ads.FullscreenHouseAdActivity::class.java)) },
    // /vcd6
    // cbd6
    // /cbd6
    // str6
    // /str6
    // inj6
    // /inj6
    // pea6
    Screen("Cloud project menu") { activity -> com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu.openCloudProjectMenu(activity as androidx.fragment.app.FragmentActivity) },
    // /pea6
    // fix6
    // /fix6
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
