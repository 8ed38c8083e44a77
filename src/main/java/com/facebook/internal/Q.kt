/*
 * Routes a single View click to one of thirty actions chosen by the integer fixed at construction.
 * Each numbered branch from 0 to 28, and the fallback branch, casts the stored target to the one
 * type it expects, so the constructor pair must match or the cast throws ClassCastException. No
 * state is kept between clicks besides those two values, and every branch reads what it needs from
 * the target at click time. Most branches forward to a method or view model on the target, often
 * tracking analytics before going back or dismissing. Branch 14 instead builds a GIF share
 * controller, shows a progress dialog and starts GIF generation by reflection.
 */
package com.facebook.internal

import android.os.Bundle
import android.view.View
import com.linecorp.linesdk.widget.LoginButton
import com.renlenex.editor.aiavatar.pack.ui.AiAvatarPackFragment
import com.renlenex.editor.aiavatar.styleChooser.AiAvatarStyleChooserFragment
import com.renlenex.editor.utils.EditorHistoryWrapper
import com.renlenex.growth.videotutorial.tutoriallist.VideoTutorialListContract
import com.renlenex.growth.videotutorial.tutoriallist.VideoTutorialListFragment
import com.renlenex.logger.PALog
import com.renlenex.notifications.impl.ui.tabs.NotificationPagingFragment
import com.renlenex.payment.impl.subscription.fake.ui.PaymentFakeDialogFragment
import com.renlenex.payment.impl.subscription.ui.ShopSubscribeViewModel
import com.renlenex.search.ui.fragment.SearchFragment
import com.renlenex.share.ShareViewModel
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.tool.aireplace.AIReplaceFragment
import com.renlenex.studio.editor.tool.aireplace.AIReplaceToolFragment
import com.renlenex.studio.editor.tool.aireplace.MaskReadyCallback
import com.renlenex.studio.editor.tool.gif.GifGenerator
import com.renlenex.studio.editor.tool.remove.ui.ObjectRemovalFragment
import com.renlenex.studio.editor.tool.removebackground.main.generatebg.GenerateBgPromptFragment
import com.renlenex.studio.editor.video.analytics.VEEventsFactory
import com.renlenex.studio.editor.video.fx.VideoFxEffectToolFragment
import com.renlenex.studio.editor.video.fx.VideoFxObservers
import com.renlenex.studio.renlenex.profile.view.DashboardTopsView
import com.renlenex.studio.share.SharePlatformFragment
import com.renlenex.studio.share.fragment.ShareOptionsFragment
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.SubscriptionFullScreenVideoActivity
import com.renlenex.subscription.cancellation.CancellationSurveyFragment
import com.renlenex.subscription.config.PlanReplacementMode
import com.renlenex.subscription.transformable.SubscriptionGrapesDialogFragment
import com.renlenex.subscription.transformable.SubscriptionOfferBoredFragment
import com.renlenex.subscription.unlock.UnlockItemAction
import com.renlenex.subscription.unlock.UnlockItemView
import com.renlenex.userProjects.api.projectEditorActions.ProjectEditorActionsSharedViewModel
import com.renlenex.userProjects.internal.actionInfo.ActionInfoDialog
import com.renlenex.userProjects.internal.chooser.DriveCategoriesBinder
import com.renlenex.userProjects.internal.files.folders.move.MoveToFolderBottomSheetFragment
import com.socialin.android.photo.effectsnew.fragment.EffectFragment
import com.socialin.android.photo.effectsnew.fragment.EffectThumbsFragment
import com.wrapper.SubscriptionFullScreenNavigatorImpl
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import garteto.actioninfo.ActionInfoViewModel
import garteto.aiavatar.AiAvatarAction
import garteto.aiavatarshared.AiAvatarSharedViewModel
import garteto.callbacks.IndexedFunction
import garteto.chooser.HalfChooserToolbarModel
import garteto.drivenav.DriveNavigator
import garteto.effectsettings.EnumSettingsFragment
import garteto.emptystate.EmptyStateView
import garteto.files.CacheDirs
import garteto.filesanalytics.FilesEventTracker
import garteto.gifgen.GifGeneratorListener
import garteto.gifshare.GifCancelListener
import garteto.gifshare.GifDismissListener
import garteto.gifshare.GifGenerationCallback
import garteto.gifshare.GifShareController
import garteto.gifshare.ShareEventFactory
import garteto.history.HistoryData
import garteto.inapp.InAppGifFragment
import garteto.objectremoval.SoftLimitCallback
import garteto.progress.ProgressDialogFragment
import garteto.projectactions.ProjectEditorAction
import garteto.runnables.IndexedRunnable
import garteto.searchnav.SearchNavigator
import garteto.subscription.SubscriptionScreenParams
import garteto.superparams.DefaultSuperParamsProvider
import garteto.titledialog.TitleDialog
import garteto.videofx.SubscriptionDoneCallback
import unnamed.IndexedLambda

/**
 * Click listener that dispatches to one of several targets, chosen by [b_4].
 */
class Q(@JvmField val c: Any, @JvmField val b_4: Int) : View.OnClickListener {
    /**
     * v may be null by the interface signature. Branches 10 and 15 force-unwrap it, while the rest
     * ignore it or pass it on as is.
     */
    override fun onClick(v: View?) {
        // b_4 never changes after construction, so a given listener always takes the same branch.
        // Any value outside 0 to 28, negatives included, falls to the last branch.
        when (b_4) {
            0 -> {
                val targetCast = c as WebDialog
                targetCast.cancel()
            }
            1 -> {
                val targetCast = c as HalfChooserToolbarModel
                targetCast.backButtonClick.invoke()
            }
            2 -> {
                // Any zero-argument function fits here, and its return value is dropped.
                val targetCast = c as Function0<*>
                targetCast.invoke()
            }
            3 -> {
                val targetCast = c as DashboardTopsView
                // The view passes itself as the clicked view to its own listener, and nothing
                // happens when no listener is set.
                targetCast.onClickListener?.onClick(targetCast)
            }
            4 -> {
                val targetCast = c as AiAvatarPackFragment
                targetCast.viewModel().sharedViewModel.processAction(AiAvatarAction.BackClick)
            }
            5 -> {
                val targetCast = c as SearchFragment
                SearchNavigator.navigate(targetCast.searchViewModel(), IndexedLambda(targetCast, 13))
            }
            6 -> {
                val targetCast = c as VideoTutorialListFragment
                // The retry event carries the connectivity value read at click time rather than
                // one stored earlier.
                val vTutorialListPageEvents =
                    VideoTutorialListContract.Event.RetryClick(targetCast.viewModel().networkStateProvider.isConnected)
                targetCast.viewModel().onEvent(vTutorialListPageEvents)
            }
            7 -> {
                val targetCast = c as EffectFragment
                targetCast.onCloseClick()
            }
            8 -> {
                val targetCast = c as EffectThumbsFragment
                targetCast.onCancelClick()
            }
            9 -> {
                val targetCast = c as EmptyStateView
                // The main-button listener runs first, then the click is tracked only when
                // analytics is enabled. A null listener skips the action, but tracking can still
                // happen.
                targetCast.mainButtonClickListener?.onClick(v)
                if (targetCast.analyticsEnabled) targetCast.trackClick("main_button")
            }
            10 -> {
                val targetCast = c as EnumSettingsFragment
                val mRadioButtons = targetCast.radioButtons
                // isDefault is cleared before the loop, so any option click marks the setting as
                // no longer default, even when it reselects the current option.
                targetCast.isDefault = false
                // optionIds and radioButtons are walked by the same index, so radioButtons needs
                // at least as many entries in matching order. The option whose id equals the
                // clicked view's id gets its index written to the parameter and to selectedIndex,
                // and its button shown, while every other button is hidden. Example: ids a, b, c
                // and a click on b shows button 1 and hides buttons 0 and 2. If no id matches, all
                // buttons are hidden and selectedIndex keeps its old value.
                for (i in targetCast.optionIds.indices) {
                    if (v!!.id == targetCast.optionIds[i]) {
                        targetCast.enumParameter?.setIndex(i)
                        mRadioButtons[i].visibility = View.VISIBLE
                        targetCast.selectedIndex = i
                    } else {
                        mRadioButtons[i].visibility = View.INVISIBLE
                    }
                }
                // Runs once after the loop, whether or not any option matched.
                targetCast.onSettingChanged()
            }
            11 -> {
                // Sends the same back action as branch 4, but reaches the shared view model
                // through the fragment's lazy holder.
                val targetCast = c as AiAvatarStyleChooserFragment
                (targetCast.sharedViewModelLazy.value as AiAvatarSharedViewModel).processAction(AiAvatarAction.BackClick)
            }
            12 -> {
                val targetCast = c as ActionInfoDialog
                // All analytics values come from the dialog arguments held by the view model, and
                // the click is logged as an ok action before the dialog closes.
                val viewModel = targetCast.viewModelLazy.value as ActionInfoViewModel
                val arguments = viewModel.dialogArguments
                val analyticsName = arguments.analyticsName
                val analyticParams = arguments.analyticParams
                val source = analyticParams.source
                viewModel.analytics.trackAction("ok", analyticsName, source, analyticParams.sid, false)
                // Allowing state loss keeps the dismissal from throwing when the fragment state
                // was already saved.
                targetCast.dismissAllowingStateLoss()
            }
            13 -> {
                val targetCast = c as NotificationPagingFragment
                targetCast.retry()
            }
            14 -> {
                val targetCast = c as SharePlatformFragment
                val activity = targetCast.activity
                val gifPath = targetCast.shareViewModel().gifPath
                val historyPath = targetCast.shareViewModel().historyPath
                // A fresh controller is built on every click, so nothing from an earlier click is
                // reused except a progress dialog found by tag in the fragment manager.
                val controller = GifShareController()
                controller.activity = activity
                controller.fragment = targetCast
                controller.outputPath = gifPath
                controller.historyPath = historyPath
                // Only with a live activity is the generation runner set and any leftover dialog
                // under the shared tag removed. That removal happens before a new dialog is shown
                // under the same tag.
                if (activity != null && !activity.isFinishing) {
                    controller.generationRunner = IndexedRunnable(controller, 20)
                    if (activity.fragmentManager != null) {
                        controller.progressDialog = activity.supportFragmentManager
                            .findFragmentByTag("gif.generation.progress.dialog") as ProgressDialogFragment?
                    }
                    if (controller.progressDialog != null) {
                        val supportFragmentManager = activity.supportFragmentManager
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.remove(controller.progressDialog)
                        transaction.commit()
                    }
                }
                // The rest of the branch works through the controller taken back from the runner's
                // receiver, which is the controller built above.
                val owner = controller.generationRunner.receiver as GifShareController
                val dismissListener = GifDismissListener(owner)
                val ownerActivity = owner.activity
                val message = ownerActivity.resources.getString(2132018723)
                val cancelListener = GifCancelListener(owner)
                // The dialog is cancelable and shows no buttons, title or percentage. Cancel and
                // dismiss both go to listeners bound to the controller. The dialog is stored on
                // the controller before being shown under the tag the lookup above searches for.
                val progressDialog = ProgressDialogFragment(0)
                progressDialog.customWidth = -1
                progressDialog.customHeight = -1
                progressDialog.positiveButtonText = null
                progressDialog.negativeButtonText = null
                progressDialog.showPositiveButton = false
                progressDialog.cancelable = true
                progressDialog.onShowListener = null
                progressDialog.onCancelListener = cancelListener
                progressDialog.themeResId = 2132083407
                progressDialog.dialogStyle = 1
                progressDialog.layoutResId = 2131558825
                progressDialog.onDismissListener = dismissListener
                progressDialog.message = message
                progressDialog.title = null
                progressDialog.progress = 0
                progressDialog.showPercentage = false
                owner.progressDialog = progressDialog
                progressDialog.show(ownerActivity.supportFragmentManager, "gif.generation.progress.dialog")
                val wrapper = EditorHistoryWrapper()
                val ownerHistoryPath = owner.historyPath
                // Frames are the image paths of the editing history stored at the controller's
                // historyPath.
                val paths = wrapper.imagePaths(ownerHistoryPath)
                val frames = ArrayList<Any?>()
                frames.addAll(paths)
                try {
                    val cacheDir = CacheDirs.gifCacheDir(ownerActivity)
                    // GifGenerator is built and started through reflection, so a changed
                    // constructor or method signature shows up only at run time as one of the
                    // exceptions caught below.
                    val constructor: Constructor<GifGenerator> = GifGenerator::class.java.getConstructor(
                        GifGeneratorListener::class.java,
                        Map::class.java,
                        String::class.java,
                        HistoryData::class.java
                    )
                    val history = EditorHistoryWrapper().loadHistory(ownerHistoryPath)
                    val callback = GifGenerationCallback(owner)
                    val map = HashMap<Int, String>()
                    // Picks 10 evenly spaced frames from the history.
                    val step = (frames.size - 1).toFloat() / 9
                    for (i in 0 until 10) {
                        map[i] = frames[(i * step + 0.5f).toInt()] as String
                    }
                    val generator = constructor.newInstance(callback, map, cacheDir, history)
                    owner.gifGenerator = generator
                    // runGenerationTask is looked up with a boxed Double parameter and called on
                    // the stored generator, which is the instance just created, with outputPath
                    // and 20.0.
                    generator.javaClass
                        .getMethod("runGenerationTask", String::class.java, Double::class.javaObjectType)
                        .invoke(owner.gifGenerator, owner.outputPath, 20.0)
                } catch (e: ClassNotFoundException) {
                    // Reflection failures are only logged. Nothing in this branch dismisses the
                    // progress dialog shown above.
                    PALog.logException(e)
                } catch (e: NoSuchMethodException) {
                    PALog.logException(e)
                } catch (e: IllegalAccessException) {
                    PALog.logException(e)
                } catch (e: InstantiationException) {
                    PALog.logException(e)
                } catch (e: InvocationTargetException) {
                    PALog.logException(e)
                }
            }
            15 -> {
                val targetCast = c as DriveCategoriesBinder
                // Navigation happens before tracking and needs a non-null clicked view.
                val navigator = targetCast.navigatorLazy.value as DriveNavigator
                navigator.openCategories(v!!)
                val dependencies = targetCast.dependencies
                val analyticsManager = dependencies.analyticsManager
                val origin = analyticsManager.analyticParams.origin
                val currentTab = analyticsManager.currentTab()
                val sid = analyticsManager.analyticParams.sid
                // The click is tracked under the fixed name drive_categories, with origin, current
                // tab and session id from the analytics manager. The last two arguments are always
                // null here.
                FilesEventTracker.Companion.trackClick(
                    dependencies.analyticsSource,
                    "drive_categories",
                    origin,
                    currentTab,
                    sid,
                    null,
                    null
                )
            }
            16 -> {
                val targetCast = c as ObjectRemovalFragment
                // The apply event is tracked first, with every value read from the view model and
                // session holder at click time.
                val source = targetCast.viewModel().source()
                val imageFrom = targetCast.viewModel().imageFrom()
                val drawActionsCount = targetCast.viewModel().drawActionsCount()
                val toolSession = targetCast.toolSessionHolder.toolSession()
                val actionType = targetCast.viewModel().actionType()
                targetCast.viewModel().trackApply(
                    source,
                    imageFrom,
                    drawActionsCount,
                    toolSession,
                    actionType
                )
                TitleDialog.isShown()
                val model = targetCast.viewModel()
                val removalSoftLimitThreshold = model.removalSoftLimitThreshold
                val countOfDone = targetCast.viewModel().removalState().history().countOfDone()
                // The soft-limit dialog is tried only when the done count lies from 0 to the
                // threshold inclusive. Outside that range, or when showSoftLimitDialog returns
                // false, removal is applied at once. Example: with threshold 3, a count of 2 tries
                // the dialog and applies directly only on a false result, while a count of 5
                // applies directly without trying it.
                if (countOfDone < 0 || countOfDone > removalSoftLimitThreshold ||
                    !targetCast.showSoftLimitDialog(SoftLimitCallback(targetCast))
                ) {
                    targetCast.applyRemoval(true)
                }
            }
            17 -> {
                val targetCast = c as InAppGifFragment
                // Listeners are told of the dismissal first, then the GIF view stops if present,
                // then the activity finishes if attached.
                targetCast.notifyDismissed(null)
                targetCast.gifImageView?.stop()
                targetCast.activity?.finish()
            }
            18 -> {
                val targetCast = c as VideoFxEffectToolFragment
                // When a subscription is needed, the effect is not applied in this click and the
                // subscription screen opens instead. Nothing happens at all if the fragment has no
                // activity.
                if (targetCast.needsSubscription) {
                    targetCast.activity?.let {
                        val subscriptionNavigator = SubscriptionFullScreenNavigatorImpl()
                        val param = SourceParam.VIDEO_EFFECT_APPLY
                        val value = param.value
                        val sessionId = VEEventsFactory.getInstance().editorSid
                        val value1 = param.value
                        val value2 = SourceParam.FULLSCREEN.value
                        // The first and fourth arguments both get the video-effect-apply value,
                        // the second gets the fullscreen value, and the fifth is empty.
                        val analyticsParam = SubscriptionAnalyticsParam(
                            value,
                            value2,
                            sessionId,
                            value1,
                            "",
                            "video_editor_effects"
                        )
                        val subscriptionScreenParams = SubscriptionScreenParams(analyticsParam, true)
                        val subscriptionResult = targetCast.editorViewModel().subscriptionResult
                        val viewLifecycleOwner = targetCast.viewLifecycleOwner
                        val resultCallback = IndexedFunction(targetCast, 17)
                        // The result observer is tied to the view lifecycle and registered before
                        // the subscription screen opens, so a result posted while it is up reaches
                        // the fragment's callback.
                        subscriptionResult.observe(viewLifecycleOwner, VideoFxObservers.Adapter(resultCallback))
                        subscriptionNavigator.open(it, subscriptionScreenParams, SubscriptionDoneCallback(targetCast))
                    }
                } else {
                    targetCast.applyEffect()
                }
            }
            19 -> {
                val targetCast = c as SubscriptionFullScreenVideoActivity.BackPressListener
                // Invoked with no arguments; the clicked view is not used.
                targetCast.invoke()
            }
            20 -> {
                val targetCast = c as SubscriptionOfferBoredFragment
                targetCast.activity?.let {
                    // The close is tracked with the popup source before any dialog is built, so it
                    // is logged even when no offer dialog follows.
                    targetCast.analyticsViewModel().trackClose(null, SourceParam.POPUP.value)
                    var fragment: SubscriptionGrapesDialogFragment? = null
                    val transformableParams = targetCast.transformableParams
                    // The follow-up dialog exists only when transformableParams is set, and the
                    // params travel in its arguments bundle under the
                    // extra.subscription.transformable.params key.
                    if (transformableParams != null) {
                        fragment = SubscriptionGrapesDialogFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("extra.subscription.transformable.params", transformableParams)
                        fragment.arguments = bundle
                    }
                    val transaction = it.supportFragmentManager.beginTransaction()
                    // With no fragment, the ?. call skips show, so the branch ends after tracking.
                    fragment?.show(transaction, "SubscriptionGrapesDialogFragment")
                }
            }
            21 -> {
                val targetCast = c as MoveToFolderBottomSheetFragment
                // Cancel goes to the activity-scoped view model before the sheet dismisses itself.
                targetCast.activityViewModel.onAction(ProjectEditorAction.Cancel)
                targetCast.dismiss()
            }
            22 -> {
                val targetCast = c as PaymentFakeDialogFragment
                // Sources containing ai_avatar, compared case-sensitively, do nothing. Other
                // sources start a monthly plan purchase with immediate replacement without
                // proration and then close the dialog, but only while an activity is attached.
                if (!targetCast.source.contains("ai_avatar", false)) {
                    targetCast.activity?.let {
                        (targetCast.viewModelLazy.value as ShopSubscribeViewModel).purchase(
                            it,
                            "subscription_renlenex_monthly_p7",
                            null,
                            PlanReplacementMode.IMMEDIATE_WITHOUT_PRORATION
                        )
                        targetCast.dismiss()
                    }
                }
            }
            23 -> {
                val targetCast = c as ShareOptionsFragment
                targetCast.activity?.let {
                    // A finishing activity gets neither the tracked back event nor the back press.
                    if (!it.isFinishing) {
                        (targetCast.shareViewModelLazy.value as ShareViewModel).trackEvent(
                            ShareEventFactory.create(DefaultSuperParamsProvider.instance, SourceParam.BACK.value)
                        )
                        it.onBackPressed()
                    }
                }
            }
            24 -> {
                val targetCast = c as AIReplaceFragment
                // Nothing happens without a brush fragment. Otherwise the mask export reports back
                // through a MaskReadyCallback bound to this fragment.
                targetCast.brushFragment?.exportMask(MaskReadyCallback(targetCast))
            }
            25 -> {
                val targetCast = c as AIReplaceToolFragment
                targetCast.onBackClick()
            }
            26 -> {
                val targetCast = c as CancellationSurveyFragment
                val param = targetCast.analyticCoreParams
                // The secondary-button click is tracked under the winback_special_offer screen
                // name only when core params exist.
                if (null != param) {
                    targetCast.analyticsViewModel().trackButtonClick(
                        param.copy(screenName = "winback_special_offer"),
                        "secondary"
                    )
                }
                val stop = targetCast.analyticCoreParams
                // The survey opens on every click. With null params it receives null instead of a
                // copy renamed to winback_survey.
                targetCast.openSurvey(stop?.copy(screenName = "winback_survey"))
            }
            27 -> {
                val targetCast = c as UnlockItemView
                // The event carries the view id, item id and lock state as they are at click time,
                // and nothing is sent without a listener.
                targetCast.eventListener?.dispatch(
                    UnlockItemAction.UnlockEvent(
                        targetCast.id, targetCast.itemId, targetCast.isLocked
                    )
                )
            }
            28 -> {
                val targetCast = c as LoginButton
                LoginButton.c(targetCast, v)
            }
            else -> {
                val targetCast = c as GenerateBgPromptFragment
                // Any code not matched above lands here, so such a listener must hold a
                // GenerateBgPromptFragment. The back press is skipped when no activity is
                // attached.
                targetCast.activity?.onBackPressed()
            }
        }
    }
}
