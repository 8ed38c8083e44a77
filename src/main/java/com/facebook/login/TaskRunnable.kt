/*
 * Stores a deferred call as an integer selector plus three untyped slots (target, argument,
 * extra), then run casts the slots back to the types that selector expects and performs one
 * action. The actions include completing a custom-tab login, opening a space item, showing an
 * onboarding tooltip, share alerts and analytics, ad callbacks, a push-queue flush, banner
 * display, choosing a files empty view, restoring drawing state and processing an intent. Nothing
 * checks the slot types when the object is built. A mismatch only surfaces as a cast failure when
 * run executes, usually on whatever thread or handler it was posted to.
 */
package com.facebook.login

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.applovin.impl.fc
import com.applovin.impl.h4
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver
import com.facebook.FacebookException
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.E0
import com.inmobi.media.hd
import com.renlenex.chooser.ChooserAnalyticsData
import com.renlenex.opjectexportanalytics.api.Destination
import com.renlenex.share.ShareViewModel
import com.renlenex.spaces.impl.presenter.spaceitempage.SpaceItemFragment
import com.renlenex.studio.ShareItem
import com.renlenex.studio.brushlib.textart.DrawTextStyle
import com.renlenex.studio.brushlib.util.DrawingImageGraphHandler
import com.renlenex.studio.brushlib.util.DrawingImageGraphHolder
import com.renlenex.studio.brushlib.util.DrawingResourceSourceContainerHolder
import com.renlenex.studio.brushlib.view.DrawingView
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.common.source.ResourceSourceContainer
import com.renlenex.studio.editor.tools.templates.TemplatesWrapperFragment
import com.renlenex.studio.share.fragment.SecondaryShareFragment
import com.renlenex.userProjects.internal.files.UserFilesFragment as FilesFragment
import com.renlenex.userProjects.internal.files.store.FilesStore
import com.socialin.android.photo.draw.DrawingActivity
import com.socialin.android.photo.textart.TextArtStyle
import com.socialin.android.photo.textart.utils.TextArtUtils
import java.io.ObjectInputStream
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.UUID
import garteto.adlisteners.BannerAdLoadListener
import garteto.ads.BannerAd
import garteto.ads.BannerAdManager
import garteto.alert.AlertAnalyticsModel
import garteto.databinding.TemplatesWrapperBinding
import garteto.converter.ImageConverter
import garteto.delayed.DelayedAction
import garteto.drawingtasks.DrawingRestoreTask
import garteto.executors.TaskExecutor
import garteto.executors.TaskQueue
import garteto.files.ErrorStatus
import garteto.messaging.IntentTaskHandler
import garteto.push.PushQueueHelper
import garteto.shareanalytics.ShareAnalyticsHelper
import garteto.spaces.SpaceItem
import garteto.templates.TooltipAnimationListener
import garteto.transition.TransitionImpl

// Runs one of several deferred actions, chosen by taskType.
class TaskRunnable : Runnable {
    /**
     * Values 0 to 15 have their own branches in run, and any other value falls through to intent
     * processing.
     */
    val taskType: Int
    /**
     * Usually the object acted on, such as a handler, fragment, activity or container. Its
     * required type depends on taskType.
     */
    val target: Any?
    val argument: Any?
    val extra: Any?

    constructor(target: Any?, extra: Bundle?, argument: Bundle?, taskType: Int) {
        // In this constructor extra comes before argument in the parameter list, the reverse of
        // the other constructor. Swapping them makes run read the wrong Bundle: taskType 15, for
        // example, reads argument as launch extras and extra as saved state.
        this.taskType = taskType
        this.target = target
        this.extra = extra
        this.argument = argument
    }

    /**
     * General form, taking any objects in the order target, taskType, argument, extra.
     */
    constructor(target: Any?, taskType: Int, argument: Any?, extra: Any?) {
        this.taskType = taskType
        this.target = target
        this.argument = argument
        this.extra = extra
    }

    /**
     * Each branch casts the slots it needs. A value of the wrong type throws ClassCastException,
     * and a null cast to a non-null type also throws. Nullable casts such as as Bundle? let null
     * through.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                // All three slots must be non-null here.
                val handler = target as CustomTabLoginMethodHandler
                val request = argument as LoginClient.Request
                val values = extra as Bundle

                // If the first onComplete throws FacebookException, it is called again with null values
                // and the exception. Any other exception escapes run. (The code exchange that came first
                // is protected in the served SDK, whose own custom-tab completion runs it.)
                try {
                    handler.onComplete(request, values, null)
                } catch (ex: FacebookException) {
                    handler.onComplete(request, null, ex)
                }
            }
            1 -> {
                // Both the item and the identifier may be null. They are handed to openSpaceItem
                // unchanged.
                val spaceItem = argument as SpaceItem?
                val fragmentIdentifier = extra as String?
                (target as SpaceItemFragment).openSpaceItem(spaceItem, fragmentIdentifier)
            }
            // Builds a subscription onboarding tooltip anchored to the binding's subscription
            // button and shows it after a delay.
            2 -> {
                val templatesWrapperFragment = target as TemplatesWrapperFragment
                // A fresh random id is stored first, so the builder gets it through setSessionId
                // below. If onBoardingInfo is null nothing is stored, and the session id passed on
                // is null.
                templatesWrapperFragment.onBoardingInfo?.sessionId = UUID.randomUUID().toString()
                val converter = ImageConverter.getInstance()
                val context = templatesWrapperFragment.context
                val binding = argument as TemplatesWrapperBinding
                val button = binding.subscriptionButton
                // The safe-call chain yields null if any link is missing, and null is then passed
                // as the tooltip text.
                val tooltipText = templatesWrapperFragment.onBoardingInfo?.data?.tooltipInfo?.text
                val builder = converter.createTooltipBuilder(null, context, button, tooltipText, null)
                builder.gravity = 80
                val animatorSet = extra as AnimatorSet
                // The AnimatorSet from extra and the binding go to the listener, so the tooltip's
                // events can act on them.
                builder.listener = TooltipAnimationListener(animatorSet, binding)
                builder.onBoardingId = templatesWrapperFragment.onBoardingInfo?.data?.id
                val onBoardingInfo = templatesWrapperFragment.onBoardingInfo
                builder.origin = onBoardingInfo?.origin
                builder.source = "subscription_onboarding"
                val sessionId = if (onBoardingInfo != null) onBoardingInfo.sessionId else null
                builder.setSessionId(sessionId)
                val tooltip = builder.build()
                // The built tooltip is wrapped in a DelayedAction and posted to the button's queue
                // to run 3000 ms later.
                val runnable = DelayedAction(8, templatesWrapperFragment, tooltip)

                binding.subscriptionButton.postDelayed(runnable, 3000L)
            }
            3 -> {
                val shareAsTemplateFragment = target as SecondaryShareFragment
                // Everything in this branch runs only when extra is null; any non-null extra makes
                // the task do nothing.
                if (extra == null) {
                    val bundle = argument as Bundle?
                    if (bundle != null) {
                        val message = bundle.getString("notification.message")
                        if (!TextUtils.isEmpty(message)) {
                            shareAsTemplateFragment.alertView.setAnalyticsModel(
                                AlertAnalyticsModel(
                                    SourceParam.SECONDARY_SHARE_SCREEN.value,
                                    null,
                                    shareAsTemplateFragment.shareItem.sessionId
                                )
                            )
                            shareAsTemplateFragment.alertView.show(message)
                        }
                        val message2 = bundle.getString("notification_info_message")
                        if (!TextUtils.isEmpty(message2)) {
                            shareAsTemplateFragment.infoAlertView.setAnalyticsModel(
                                AlertAnalyticsModel(
                                    SourceParam.SECONDARY_SHARE_SCREEN.value,
                                    null,
                                    shareAsTemplateFragment.shareItem.sessionId
                                )
                            )
                            shareAsTemplateFragment.infoAlertView.show(message2)
                        }
                    }
                    val shareItem = shareAsTemplateFragment.shareItem
                    // Only a video export whose source equals the video editor value, ignoring
                    // case, reaches this block. There it shows a save alert, sets shareSource to
                    // the secondary share screen, and records two analytics events: trackSave and
                    // an export event for the LOCAL destination.
                    if (shareItem.exportDataType == ShareItem.ExportDataType.VIDEO && SourceParam.VIDEO_EDITOR.value.equals(
                            shareAsTemplateFragment.shareItem.source,
                            ignoreCase = true
                        )
                    ) {
                        shareAsTemplateFragment.alertView.show(shareAsTemplateFragment.getString(2132020744))
                        shareAsTemplateFragment.shareItem.shareSource =
                            SourceParam.SECONDARY_SHARE_SCREEN.value
                        val activity = shareAsTemplateFragment.activity
                        val currentItem = shareAsTemplateFragment.shareItem
                        ShareAnalyticsHelper.trackSave(
                            activity, currentItem,
                            Destination.LOCAL.value, SourceParam.SECONDARY_SHARE_SCREEN.value
                        )
                        val shareViewModelLazy = shareAsTemplateFragment.shareViewModelLazy
                        val shareViewModel = shareViewModelLazy.value as ShareViewModel
                        // The event parameters start from the export analytics base parameters and
                        // add the item, the destination and the screen source.
                        val eventParamsCollector = ShareAnalyticsHelper.createEventParams(
                            (shareViewModelLazy.value as ShareViewModel).exportAnalyticsLazy.value
                                .collectBaseParams(),
                            currentItem,
                            Destination.LOCAL,
                            true,
                            SourceParam.SECONDARY_SHARE_SCREEN.value
                        )
                        shareViewModel.exportAnalyticsLazy.value.track(eventParamsCollector)
                    }
                }
            }
            4 -> {
                val impl = target as TransitionImpl
                val lastInEpicenterRect = extra as Rect
                // The view may be null. The Rect from extra must be non-null, or the cast throws.
                val view = argument as View?
                impl.getBoundsOnScreen(view, lastInEpicenterRect)
            }
            5 -> {
                // All three slots are cast to nullable types, so nulls are passed on and only a
                // value of the wrong type throws.
                val appLovinAd = argument as AppLovinAd?
                val map = extra as Map<*, *>?
                fc.r(target as AppLovinAdRewardListener?, appLovinAd, map)
            }
            6 -> {
                // As in the branch above, every slot is nullable, and each value is forwarded
                // after its cast.
                val activity: Activity? = argument as Activity?
                val taskData: h4.b? = extra as h4.b?
                h4.c(target as h4?, activity, taskData)
            }
            7 -> {
                val taskExecutor = target as TaskExecutor
                // The runnable and callback may both be null. Together with the selector 17, they
                // go into the object handed to taskExecutor.executor.
                val callback = extra as TaskQueue.Callback?
                val runnable = argument as Runnable?
                val wrapped: Runnable = com.facebook.appevents.j(17, runnable, callback)
                taskExecutor.executor.execute(wrapped)
            }
            8 -> {
                // Nullable casts again: the error and listener may be null when forwarded.
                val appLovinError = argument as AppLovinError?
                val appLovinAdLoadListener = extra as AppLovinAdLoadListener?
                AppLovinAdServiceImpl.c(target as AppLovinAdServiceImpl?, appLovinError, appLovinAdLoadListener)
            }
            // Flushes the push queue of the CleverTap instance for the account named in the
            // notification bundle, then reports to the receiver that the work ended.
            9 -> {
                val context = argument as Context?
                val fromIntent = extra as Bundle?
                val cleverTapPushReceiver = target as CTFirebaseMessagingReceiver
                try {
                    // getGlobalInstance returns null when no instance matches, and then no flush
                    // happens.
                    val api = CleverTapAPI.getGlobalInstance(
                        context,
                        com.clevertap.android.sdk.pushnotification.PushNotificationUtil.getAccountIdFromNotificationBundle(fromIntent)
                    )
                    if (api != null) {
                        // context must be non-null once an instance is found. Otherwise !! throws,
                        // and the catch below logs that failure like any other.
                        PushQueueHelper.flushQueue(api, "CTRM#flushQueueSync", "PI_R", context!!)
                    }
                } catch (th: Exception) {
                    // Any exception, including one from getGlobalInstance, is printed and logged
                    // rather than rethrown.
                    th.printStackTrace()
                    com.clevertap.android.sdk.Logger.v(
                        "CTRM",
                        "Failed executing CTRM flushQueueSync thread.",
                        th
                    )
                } finally {
                    // Runs on success, on failure, and when api is null, so the receiver is always
                    // told the flush ended.
                    // "flush from receiver is done!": the receiver's own finish is private in the served
                    // SDK; its public rendered callback finishes it the same way.
                    cleverTapPushReceiver.onNotificationRendered(true)
                }
            }
            10 -> {
                // All three slots are required non-null here.
                val bannerAdContainer = target as FrameLayout
                val touchPoint = extra as String
                val bannerAd = argument as BannerAd
                bannerAdContainer.visibility = View.VISIBLE
                // While the requested banner is still loading, a fallback banner that is already
                // loaded is shown in its place. The loading banner then gets a
                // BannerAdLoadListener holding the fallback, container, banner and touch point. A
                // banner that is not loading is shown directly.
                if (bannerAd.isLoading) {
                    val fallbackAd = BannerAdManager.getInstance().fallbackAd
                    if (fallbackAd != null && fallbackAd.isLoaded) {
                        // Any listener on the fallback is cleared before it is shown in this
                        // container.
                        fallbackAd.setAdListener(null)
                        fallbackAd.show(
                            WeakReference<FrameLayout>(bannerAdContainer),
                            touchPoint
                        )
                        fallbackAd.markDisplayed()
                    }
                    bannerAd.setAdListener(
                        BannerAdLoadListener(fallbackAd, bannerAdContainer, bannerAd, touchPoint)
                    )
                } else {
                    bannerAd.setAdListener(null)
                    bannerAd.show(
                        WeakReference<FrameLayout>(
                            bannerAdContainer
                        ), touchPoint
                    )
                }
                // Runs on both paths, after the banner decision.
                BannerAdManager.getInstance().refresh()
            }
            11 -> {
                val imageView = extra as ImageView?
                val sdk = target as com.applovin.impl.sdk.j?
                val bitmap = argument as Bitmap?
                ImageViewUtils.f(sdk, bitmap, imageView)
            }
            12 -> {
                val function0 = argument as kotlin.jvm.functions.Function0<*>?
                val function1 = extra as kotlin.jvm.functions.Function1<*, *>?
                E0.a(target as E0?, function0, function1)
            }
            13 -> {
                val inMobiCacheCallback = argument as hd?
                val context = extra as Context?
                hd.a(target as AdConfig.WebAssetCacheConfig?, inMobiCacheCallback, context)
            }
            14 -> {
                // The error state wins over the list contents. extra is only cast when there is no
                // error, so with ErrorStatus it may be any value. For example, an error status
                // with an empty list shows errorView, a non-error state with an empty list shows
                // emptyView, and a non-empty list removes the empty view.
                val hasError = (target as FilesStore.FilesState).status is ErrorStatus
                val filesFragment = argument as FilesFragment

                if (hasError) {
                    val content = filesFragment.binding.content
                    content.filesList.setEmptyView(content.errorView)
                } else if ((extra as List<*>).isEmpty()) {
                    val content = filesFragment.binding.content
                    content.filesList.setEmptyView(content.emptyView)
                } else {
                    filesFragment.binding.content.filesList.setEmptyView(null)
                }
            }
            15 -> {
                // With saved state in extra, this reapplies modes, overlay data, resources and
                // brush timings. Without it, the screen starts in BRUSH/DRAW, and an existing
                // drawing loads its resource holder from the stored graph file. Both paths then
                // set session ids and chooser analytics.
                val drawingActivity = target as DrawingActivity
                val savedState: Bundle? = extra as Bundle?
                if (savedState != null) {
                    // A missing editMode falls back to BRUSH, while a missing drawMode is passed
                    // on as null.
                    val editingMode = savedState.getSerializable("editMode") as DrawingView.EditingMode?
                    val drawingMode =
                        savedState.getSerializable("drawMode") as DrawingView.DrawingMode?
                    drawingActivity.drawingView.setEditingMode(
                        editingMode ?: DrawingView.EditingMode.BRUSH
                    )
                    drawingActivity.drawingView.setDrawingMode(drawingMode)

                    // The branch follows the view's mode after setEditingMode, not the raw saved
                    // value. A null editMode therefore lands on BRUSH and restores no overlay.
                    when (drawingActivity.drawingView.editingMode) {
                        DrawingView.EditingMode.SHAPE -> {
                            val bundle = savedState.getBundle("shapeOverlayControllerData")
                            // The shape bundle may be null here; it is passed to restoreState as
                            // is.
                            drawingActivity.drawingView.shapeOverlayController.restoreState(bundle)
                        }
                        DrawingView.EditingMode.IMAGE -> {
                            val bundle = savedState.getBundle("imageOverlayControllerData")
                            if (bundle != null) {
                                // Image overlay data is restored by a posted DrawingRestoreTask,
                                // so it runs after the view processes earlier queued work, and
                                // only if that data was saved.
                                drawingActivity.drawingView.post(DrawingRestoreTask(0, drawingActivity, bundle))
                            }
                        }
                        DrawingView.EditingMode.TEXT -> {
                            val textOverlayController = drawingActivity.drawingView.textOverlayController
                            // Text mode requires the text bundle; !! throws if it is missing. The
                            // styleData cast to TextArtStyle below is non-null too.
                            val bundle = savedState.getBundle("textOverlayControllerData")!!
                            textOverlayController.style = bundle.getSerializable("style") as DrawTextStyle?
                            textOverlayController.text = bundle.getSerializable("text") as String?
                            textOverlayController.styleData = bundle.getParcelable("styleData")
                            textOverlayController.isFontPremium = bundle.getBoolean("isFontPremium", false)
                            // Two fresh Paints are filled from the restored style, then used with
                            // the text, style and premium flag to redraw the text overlay.
                            val paint = Paint()
                            val textPaint = Paint()
                            TextArtUtils.initTextArtForDrawing(
                                drawingActivity,
                                textOverlayController.styleData as TextArtStyle,
                                textPaint,
                                paint
                            )
                            textOverlayController.applyText(
                                textOverlayController.text, textPaint, paint,
                                textOverlayController.style, textOverlayController.styleData,
                                textOverlayController.isFontPremium
                            )
                        }
                        else -> {}
                    }
                    // The holder is replaced only when the key exists, and the view state gets the
                    // same holder the activity keeps.
                    if (savedState.containsKey("resource_source_container_holder")) {
                        drawingActivity.resourceSourceContainerHolder =
                            savedState.getParcelable("resource_source_container_holder")
                        drawingActivity.drawingView.state.resources.sourceContainerHolder =
                            drawingActivity.resourceSourceContainerHolder
                    }
                    val brushController = drawingActivity.drawingView.brushController
                    // Each timing map replaces the controller's current one only when it was
                    // saved.
                    val eraserTime = savedState.getSerializable("eraserTime") as HashMap<*, *>?
                    if (eraserTime != null) {
                        brushController.eraserTime = eraserTime
                    }
                    val brushController1 = drawingActivity.drawingView.brushController
                    val brushTime = savedState.getSerializable("brushTime") as HashMap<*, *>?
                    if (brushTime != null) {
                        brushController1.brushTime = brushTime
                    }
                    // getInt returns 0 when brushId was not saved, so brush 0 is selected for the
                    // restored drawing mode.
                    drawingActivity.drawingView.brushHistory.setSelectedBrush(
                        savedState.getInt("brushId"),
                        drawingMode
                    )
                } else {
                    drawingActivity.drawingView.setEditingMode(DrawingView.EditingMode.BRUSH)
                    drawingActivity.drawingView.setDrawingMode(DrawingView.DrawingMode.DRAW)
                    var holder: DrawingResourceSourceContainerHolder? = null

                    // New drawings skip the graph file and keep whatever holder the activity
                    // already has.
                    if (!drawingActivity.isNewDrawing) {
                        val graphFile = drawingActivity.drawingView.state.projectFiles.directory.findFile("igf.aa")
                        if (graphFile != null && graphFile.exists()) {
                            try {
                                val stream = drawingActivity.contentResolver.openInputStream(graphFile.getUri())
                                // use closes the object stream and the stream it wraps, whether
                                // reading succeeds or fails.
                                ObjectInputStream(stream).use { objectStream ->
                                    val o = objectStream.readObject()

                                    // The stored graph may be in one of the earlier formats; convert it when possible.
                                    holder = try {
                                        (o as DrawingImageGraphHandler).convertToNewVersion()
                                    } catch (e: Exception) {
                                        // The casts are tried in order: handler, then graph
                                        // holder, then plain holder. If the last cast fails, the
                                        // exception reaches the outer catch and holder stays null.
                                        // A null stream from openInputStream also ends in that
                                        // catch.
                                        try {
                                            (o as DrawingImageGraphHolder).convertToNewVersion()
                                        } catch (e1: Exception) {
                                            o as DrawingResourceSourceContainerHolder
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Any read or cast failure ends here with an empty holder, so the
                            // assertion below holds on every path.
                            if (holder == null) {
                                holder = DrawingResourceSourceContainerHolder()
                            }
                        } else {
                            holder = DrawingResourceSourceContainerHolder()
                        }
                        drawingActivity.resourceSourceContainerHolder = holder!!
                    }
                    // argument carries the launch extras and must be a non-null Bundle on this
                    // path.
                    val bundle = argument as Bundle
                    val tag = bundle.getString("extra_source_tag")
                    if (tag != null) {
                        drawingActivity.sourceTracker.setSource(tag)
                    }
                    val paramsSourceContainer =
                        bundle.getParcelable<ResourceSourceContainer>("resource_source_container")
                    if (paramsSourceContainer != null) {
                        // For a new drawing this relies on the activity already holding a
                        // resourceSourceContainerHolder whenever the launch bundle carries a
                        // container.
                        drawingActivity.resourceSourceContainerHolder!!.addResourceSourceContainer(
                            paramsSourceContainer
                        )
                    }
                    // The view state gets the holder only when one exists, which can be false for
                    // a new drawing.
                    if (drawingActivity.resourceSourceContainerHolder != null) {
                        drawingActivity.drawingView.state.resources.sourceContainerHolder =
                            drawingActivity.resourceSourceContainerHolder
                    }
                }
                // This and the steps below run for both the restored and the fresh path.
                val sessionId = drawingActivity.sessionId
                if (sessionId != null) {
                    drawingActivity.brushSettingsViewModel.sessionId = sessionId
                    drawingActivity.drawLayersViewModel.sessionId = sessionId
                }
                val chooserAnalyticsData: ChooserAnalyticsData
                // Opening from the editor records the editor's session with EDITOR then DRAWING as
                // sources. Otherwise the drawing's own session is recorded with DRAWING then
                // DEFAULT.
                chooserAnalyticsData = if (drawingActivity.isFromEditor()) {
                    ChooserAnalyticsData(
                        drawingActivity.editorSessionId,
                        SourceParam.EDITOR.value,
                        SourceParam.DRAWING.value
                    )
                } else {
                    ChooserAnalyticsData(
                        drawingActivity.sessionId,
                        SourceParam.DRAWING.value,
                        SourceParam.DEFAULT.value
                    )
                }
                chooserAnalyticsData.subSource = SourceParam.DRAWING_TEXT_BRUSH.value
                drawingActivity.brushSettingsViewModel.chooserAnalyticsData = chooserAnalyticsData
                // A brush is selected only when both views exist and no brush state is set yet, so
                // an existing state is not overwritten.
                if (drawingActivity.brushSettingsPanel != null && drawingActivity.brushPreview != null) {
                    val selectedBrushId =
                        drawingActivity.drawingView.brushHistory.getSelectedBrushId(
                            drawingActivity.drawingView.drawingMode
                        )
                    if (drawingActivity.brushSettingsViewModel.brushState.value == null) {
                        drawingActivity.selectBrush(selectedBrushId)
                    }
                }
            }
            else -> {
                // Any taskType outside 0 to 15 ends here, and all three slots may be null.
                val handler = target as IntentTaskHandler?
                val intent = argument as Intent?
                val taskData: TaskCompletionSource<*>? = extra as TaskCompletionSource<*>?
                IntentTaskHandler.processIntent(handler, intent, taskData)
            }
        }
    }
}
