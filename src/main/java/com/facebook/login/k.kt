/*
 * Routes callbacks from many unrelated sources (feed events, Play services tasks, ad rewards,
 * popups, color pickers, challenge controls) through one class that implements all of their
 * listener interfaces. Each instance is built with kind, target and extra, and each method casts
 * target and extra to the types its caller is expected to have supplied, so building an instance
 * with the wrong pair makes that method throw ClassCastException. Only then() and onCompleted()
 * look at kind; every other method has a single behaviour. No state is shared between calls: each
 * method reads only its constructor values and arguments and acts on the objects they point to.
 */
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.applovin.impl.c0
import com.applovin.impl.z
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.common.ItemType
import com.renlenex.common.SelectionItemModel
import com.renlenex.create.selection.factory.AiEnhanceEffectLoader
import com.renlenex.create.selection.factory.CartoonEffectLoader
import com.renlenex.create.selection.factory.EffectLoader
import com.renlenex.create.selection.factory.GlitterEffectLoader
import com.renlenex.editor.base.ToolType
import com.renlenex.image.ImageItem
import com.renlenex.logger.PALog
import com.renlenex.picore.x.RXSession
import com.renlenex.social.ClickAction
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.colorpicker.ColorPicker
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.core.CacheableBitmap
import com.renlenex.studio.editor.history.action.MaskAction
import com.renlenex.studio.editor.tools.addobjects.text.ui.fragments.AddTextFragment
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import com.renlenex.studio.editor.video.squarefitNew.Mode
import com.renlenex.studio.editor.video.squarefitNew.VideoSquareFitToolFragment
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.renlenex.profile.activity.UserAvatarUploadActivity
import com.renlenex.studio.zoom.ZoomAnimation
import java.io.File
import java.util.UUID
import garteto.events.AnalyticsEvent
import garteto.callables.CallableDispatcher
import garteto.callbacks.InvokableAction
import garteto.cancel.CancelListener
import garteto.challengeapi.ChallengeApi
import garteto.challengedetail.ChallengeController
import garteto.challengedetail.ViewActionDispatcher
import garteto.challengefeed.ChallengeButtonsView
import garteto.challengerepo.RemoveClaimPrizeCallback
import garteto.executors.TaskExecutors
import garteto.continuations.ContinuationDispatcher
import garteto.di.ServiceLocator
import garteto.effectload.EffectLoadCallback
import garteto.feedactions.FeedItemActionListener
import garteto.feedevents.ItemClickEvent
import garteto.feedevents.ItemDoubleTapEvent
import garteto.feedevents.ItemEvent
import garteto.feedevents.ItemLikeEvent
import garteto.feedevents.ItemRemixEvent
import garteto.feedevents.ItemSaveEvent
import garteto.feedholders.FeedImageViewHolder
import garteto.feedlisteners.ItemEventListener
import garteto.fragmentactions.FragmentActionDispatcher
import garteto.fxresources.LoadedFXResource
import garteto.fxresources.LocalFXResourceDescriptor
import garteto.imagepager.ImagePageSlicer
import garteto.itemproviders.ItemProviderFactory
import garteto.common.ActivityLauncher
import garteto.launcher.CallableWrapper
import garteto.maskselection.MaskCategoryListener
import garteto.maskselection.MaskCategoryTemplates
import garteto.maskselection.MaskSelectionFragment
import garteto.imageutils.ImageItemUtils
import garteto.network.NetworkStatusProvider
import garteto.popup.PopupDialogBuilder
import garteto.render.RenderContinuationDispatcher
import garteto.requests.RequestListener
import garteto.responses.ResponseCallbackDispatcher
import garteto.rxsession.SessionCancelable
import garteto.selection.ItemCategory
import garteto.taskresults.TaskResultDispatcher
import garteto.utils.ToastUtils
import garteto.editorflow.ToolDirectory
import garteto.zoomactions.ZoomCallbackDispatcher
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback implementation; [kind] selects the behaviour of the methods that several callers use.
 */
class k(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : ColorPicker.ColorPickerListener,
    com.applovin.impl.r.b,
    ZoomAnimation.ItemActionListener,
    Continuation<Any?, Any?>,
    OnFailureListener,
    ItemEventListener,
    PopupDialogBuilder.Callback,
    OnUserEarnedRewardListener,
    RequestListener,
    OnCompleteListener<Any?>,
    CancelListener.Callback,
    OnSuccessListener<Any?> {

    /**
     * Expects target to be a ChallengeButtonsView.ActionsCallback and extra an ArrayList; the
     * launch uses the callback's buttonsView, the CHALLENGES source name, that list and 0.
     */
    override fun shareChallenges() {
        val callback = target as ChallengeButtonsView.ActionsCallback
        ActivityLauncher.launch(
            callback.buttonsView,
            SourceParam.CHALLENGES.getName(),
            extra as ArrayList<*>,
            0
        )
    }

    /**
     * Removes extra from the session's cancelables so the RXSession stops holding this cancelable
     * once it has been cancelled.
     */
    override fun onCanceled() {
        (target as RXSession).cancelables.remove(extra as SessionCancelable)
    }

    /**
     * Converts each feed gesture into one FeedItemActionListener.onItemAction call for the bound
     * item and adapter position. The listener comes from listenerRef.get(), so when it is null
     * every branch except the zoom path does nothing.
     */
    override fun onItemEvent(event: ItemEvent) {
        val viewHolder = target as FeedImageViewHolder
        val imageItem = extra as ImageItem

        when (event) {
            is ItemClickEvent -> {
                // actionMapper may translate the action; the zoom or restricted handling runs only
                // when ACTION_IMAGE maps back to itself, otherwise control drops to the fallback
                // listener call below.
                val mappedAction = viewHolder.actionMapper(ClickAction.ACTION_IMAGE) as ClickAction?
                val imageAction = if (mappedAction == ClickAction.ACTION_IMAGE) mappedAction else null
                if (imageAction != null) {
                    var handled = false
                    // Items that are restricted and not owned by the user never zoom; the tap goes
                    // straight to the listener.
                    if (imageItem.isRestricted && !imageItem.isOwnedByUser) {
                        val tapCallback = viewHolder.listenerRef.get() as FeedItemActionListener?
                        if (tapCallback != null) {
                            tapCallback.onItemAction(imageItem, viewHolder.absoluteAdapterPosition, viewHolder.actionMapper(ClickAction.ACTION_IMAGE) as ClickAction, arrayOf())
                            // handled stays false when the listener is gone, so the fallback below
                            // runs, gets the same null listener and does nothing.
                            handled = true
                        }
                    } else {
                        // Zoom callbacks go to a ZoomCallbackDispatcher built with this holder and
                        // item, so later zoom actions act on the same feed entry.
                        ZoomAnimation.start(
                            event.view,
                            viewHolder.absoluteAdapterPosition,
                            -1,
                            imageItem.isSticker,
                            ImageItemUtils.previewOf(imageItem),
                            ZoomCallbackDispatcher(12, viewHolder, imageItem)
                        )
                        // Marking the zoom as handled makes the method return, so the fallback
                        // listener call never fires as well.
                        handled = true
                    }
                    if (handled) {
                        return
                    }
                }
                val fallbackCallback = viewHolder.listenerRef.get() as FeedItemActionListener?
                fallbackCallback?.onItemAction(imageItem, viewHolder.absoluteAdapterPosition, viewHolder.actionMapper(ClickAction.ACTION_IMAGE) as ClickAction, arrayOf())
            }
            is ItemDoubleTapEvent -> {
                val callback = viewHolder.listenerRef.get() as FeedItemActionListener?
                callback?.onItemAction(imageItem, viewHolder.absoluteAdapterPosition, viewHolder.actionMapper(ClickAction.ACTION_DOUBLE_TAP) as ClickAction, arrayOf())
            }
            is ItemLikeEvent -> {
                // The listener receives imageItem.copy with isAddedToCollection taken from
                // event.liked, together with the instant-like action.
                val callback = viewHolder.listenerRef.get() as FeedItemActionListener?
                callback?.onItemAction(imageItem.copy(isAddedToCollection = event.liked), viewHolder.absoluteAdapterPosition, viewHolder.actionMapper(ClickAction.ACTION_LIKE_INSTANT) as ClickAction, arrayOf())
            }
            is ItemSaveEvent -> {
                val callback = viewHolder.listenerRef.get() as FeedItemActionListener?
                callback?.onItemAction(imageItem.copy(isSavedToLibrary = event.saved), viewHolder.absoluteAdapterPosition, viewHolder.actionMapper(ClickAction.ACTION_SAVE_INSTANT) as ClickAction, arrayOf())
            }
            is ItemRemixEvent -> {
                val callback = viewHolder.listenerRef.get() as FeedItemActionListener?
                if (callback != null) {
                    val position = viewHolder.absoluteAdapterPosition
                    // A remix request on a restricted item the user does not own is sent as a
                    // plain image tap instead of ACTION_IMAGE_REMIX.
                    val clickAction = if (imageItem.isRestricted && !imageItem.isOwnedByUser) {
                        ClickAction.ACTION_IMAGE
                    } else {
                        ClickAction.ACTION_IMAGE_REMIX
                    }
                    callback.onItemAction(imageItem, position, viewHolder.actionMapper(clickAction) as ClickAction, arrayOf())
                }
            }
        }
    }

    /**
     * The id of the extra view decides which gradient end changes: a match updates the start
     * colour, and any other id updates the end colour. position is passed on as the colour value
     * to both the view model and the TextItem.
     */
    override fun onGradientChanged(position: Int, gradient: String, isMainColor: Boolean) {
        val fragment = target as AddTextFragment
        // With no TextItem on the fragment, the change is dropped and nothing is refreshed.
        val item = fragment.item as TextItem? ?: return

        if ((extra as View).id == 2131362084) {
            fragment.textViewModel().setGradientStartColor(position)
            item.setGradientStartColor(position)
            item.fillState.isGradientColor1Changed = true
        } else {
            fragment.textViewModel().setGradientEndColor(position)
            item.setGradientEndColor(position)
            item.fillState.isGradientColor2Changed = true
        }
        // Set for both ends, after the per-end flag, so the fill state records a gradient edit and
        // its fill name before refresh(true) redraws.
        item.fillState.isGradientModified = true
        item.fillState.setFillName(SourceParam.GRADIENT.value)
        fragment.refresh(true)
    }

    override fun onPairEvent(eventType: String, eventName: String) {}

    /**
     * finish() does not stop this method, so a non-null result is still forwarded to
     * handleUploadResult even when avatarPath is empty.
     */
    override fun onComplete(task: Task<Any?>) {
        val activity = target as UserAvatarUploadActivity
        val intentExtra = extra as Intent

        if (TextUtils.isEmpty(activity.avatarPath)) {
            activity.finish()
        }
        // The result is read as an Int only when the task produced a non-null value; otherwise
        // nothing more happens.
        if (task.result != null) {
            val avatarPath = activity.avatarPath
            activity.handleUploadResult(task.result as Int, avatarPath, intentExtra)
        }
    }

    /**
     * Selects the mask category that should show the applied mask and then applies it. If no
     * category holds the mask's resource, the mask is added to a recent category, which is created
     * on demand.
     */
    override fun onSuccess(result: Any?) {
        val fragment = target as MaskSelectionFragment
        val action = extra as MaskAction

        // Look for the category that already holds the applied mask.
        var selectedCategory: ItemCategory? = null

        // The labeled break stops at the first match across all categories. For example, with
        // categories A and B and the resource id found in B's second provider, B is chosen and
        // later categories are not searched.
        if (action.resource != null) {
            val resourceId = action.resource.resourceId
            outer@ for (category in fragment.categoryAdapter.categories) {
                for (provider in category.items) {
                    if (TextUtils.equals(provider.id, resourceId)) {
                        selectedCategory = category
                        break@outer
                    }
                }
            }
        } else {
            // Without a resource the first category is used, so this branch expects the adapter to
            // hold at least one category.
            selectedCategory = fragment.categoryAdapter.categories[0]
        }

        // selectedCategory can be null only in the search branch, so action.resource is non-null
        // here and the !! below holds.
        if (selectedCategory == null) {
            // The JSONObject is created before the first put, so if a put throws JSONException the
            // exception is logged and the partly filled object is still passed on.
            var jsonObject: JSONObject? = null
            try {
                jsonObject = JSONObject()
                val resource = action.resource!!
                jsonObject.put("source_type", resource.sourceType)
                jsonObject.put("license", resource.license)
                jsonObject.put("type", resource.type)
                jsonObject.put("package", resource.packageName)
                jsonObject.put("resource_id", resource.resourceId)
                jsonObject.put("resource_url", resource.resourceUrl)
                jsonObject.put("is_paid", resource.isPaid)
            } catch (e: JSONException) {
                PALog.e("MaskSelectionFragment: ", e)
            }

            // The recent item provider is rebuilt from the serialized resource fields under the
            // "recent" key with the MASK type.
            val recentItem = ItemProviderFactory.create(fragment.context, ItemType.MASK, "recent", jsonObject)

            // An existing recent category is reused; a new one gets a MaskCategoryListener and is
            // added to the adapter before the item is inserted.
            var recentCategory = fragment.categoryAdapter.findRecentCategory()
            if (recentCategory == null) {
                recentCategory = fragment.createCategory(MaskCategoryTemplates.recent())
                val listener = MaskCategoryListener(fragment)
                recentCategory.listeners.add(listener)
                fragment.categoryAdapter.addCategory(recentCategory)
            }

            // The contains check uses the provider's equality to stop the same mask from being
            // added twice.
            if (!recentCategory.items.contains(recentItem)) {
                recentCategory.items.add(recentItem)
            }

            fragment.selectCategory(recentCategory)
            // layoutManager is asserted non-null; the list is scrolled back to its start before
            // the mask is applied.
            fragment.recyclerView.layoutManager!!.scrollToPosition(0)
            fragment.applyMask(action)
        } else {
            fragment.selectCategory(selectedCategory)
            fragment.applyMask(action)
        }
    }

    /**
     * taskType is ignored and both branches show the dialog before running extra. Kind 9 invokes
     * extra as an InvokableAction; any other kind casts extra to com.appsflyer.a and calls run().
     */
    override fun onCompleted(taskType: String) {
        when (kind) {
            9 -> {
                val dialog = target as PopupDialogBuilder
                dialog.show()
                val action = extra as InvokableAction
                action.invoke()
            }
            else -> {
                val dialog = target as PopupDialogBuilder
                dialog.show()
                val closeScreen = extra as com.appsflyer.a
                closeScreen.run()
            }
        }
    }

    /**
     * Task continuation chosen by kind: 4 and 5 deliver generated effects, 6 collects loaded FX
     * resources, and any other kind caches a rendered bitmap for the square-fit tool.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Kinds 4 and 5 differ only in the fallback message. A successful, non-null result
            // goes to onLoaded and returns Unit; with no callback the result is dropped and null
            // is returned.
            4 -> {
                val effectLoaded = target as EffectLoadCallback?
                if (task.isSuccessful && task.result != null) {
                    if (effectLoaded != null) {
                        effectLoaded.onLoaded(task.result as SelectionItemModel)
                        return Unit
                    }
                    return null
                } else {
                    // The fallback exception is used when the task carries none, for example a
                    // successful task whose result is null.
                    val ex: Exception = task.exception ?: Exception("genAi loading failed")
                    extra as AiEnhanceEffectLoader
                    EffectLoader.notifyFailure(effectLoaded, ex)
                    return Unit
                }
            }
            5 -> {
                val effectLoaded = target as EffectLoadCallback?
                if (task.isSuccessful && task.result != null) {
                    if (effectLoaded != null) {
                        effectLoaded.onLoaded(task.result as SelectionItemModel)
                        return Unit
                    }
                    return null
                } else {
                    val ex: Exception = task.exception ?: Exception("cartoon loading failed")
                    extra as CartoonEffectLoader
                    EffectLoader.notifyFailure(effectLoaded, ex)
                    return Unit
                }
            }
            // A null path returns null and adds nothing. Otherwise the LoadedFXResource is added
            // to the target list and the Boolean from add is returned as the continuation's value.
            6 -> {
                val path = task.result as String?
                if (path != null) {
                    val src = extra as LocalFXResourceDescriptor?
                    val loadedResource = LoadedFXResource(path, src)
                    @Suppress("UNCHECKED_CAST")
                    return (target as ArrayList<Any?>).add(loadedResource)
                }
                return null
            }
            else -> {
                val fragment = target as VideoSquareFitToolFragment
                // The previous cached bitmap is recycled before it is replaced, so the old one is
                // not left holding memory.
                fragment.cachedBitmap?.recycle()
                // The result is cast to a non-null Bitmap, so a null result throws here, after the
                // old bitmap has already been recycled.
                val bitmap = task.result as Bitmap
                val cacheDir = ToolDirectory.cacheDir(ToolType.SQUARE_FIT)
                // A random UUID file name keeps each render's cache file separate in the
                // SQUARE_FIT cache directory.
                val cacheFile = File(cacheDir, UUID.randomUUID().toString())
                fragment.cachedBitmap = CacheableBitmap(bitmap, cacheFile, true)
                val onRendered = FragmentActionDispatcher(fragment, 13)
                val resultSupplier = TaskResultDispatcher(task, 12)
                // The follow-up work runs on the computation executor and is chained to a
                // RenderContinuationDispatcher holding the fragment, the Mode from extra and the
                // fragment action dispatcher.
                val innerTask = Tasks.call(
                    TaskExecutors.computationExecutor,
                    CallableWrapper(resultSupplier, 5)
                )
                val mode = extra as Mode
                innerTask.continueWith(RenderContinuationDispatcher(fragment, 2, mode, onRendered))
                return Unit
            }
        }
    }

    /**
     * Forwards the failure to EffectLoader.notifyFailure with extra as the callback; target must
     * be a GlitterEffectLoader or the cast throws first.
     */
    override fun onFailure(e: Exception) {
        target as GlitterEffectLoader
        EffectLoader.notifyFailure(extra as EffectLoadCallback?, e)
    }

    /**
     * Passes the earned reward and the extra string to the static GoogleMediationAdapter.a helper
     * along with the adapter held in target.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        GoogleMediationAdapter.a(target as GoogleMediationAdapter, extra as String?, item)
    }

    /**
     * The activity must be a MaxDebuggerAdUnitDetailActivity; it is passed with target and extra
     * to c0.b.
     */
    override fun a(activity: Activity) {
        val debuggerActivity = activity as MaxDebuggerAdUnitDetailActivity
        c0.b(target as z?, extra as com.applovin.impl.sdk.j?, debuggerActivity)
    }

    /**
     * Dispatches on control.ordinal, so the numbers below depend on ItemControl's declaration
     * order, and reordering that enum changes which branch runs.
     */
    override fun handleControlAction(
        view: SimpleDraweeView,
        control: ItemControl,
        model: Any?,
        args: Array<Any?>
    ) {
        val item = model as ImageItem?
        val controller = target as ChallengeController
        val ordinal = control.ordinal
        when (ordinal) {
            // When the list is null or does not contain the item, the index is -1; the item is
            // then fetched on the background executor and handled on the main executor by a
            // ContinuationDispatcher.
            1 -> {
                val items = controller.repository.items()
                val remixIndex = items?.indexOf(item) ?: -1
                if (remixIndex < 0) {
                    val repository = controller.repository
                    Tasks.call(TaskExecutors.backgroundExecutor, CallableDispatcher(2, repository, item))
                        .continueWith(
                            TaskExecutors.mainExecutor,
                            ContinuationDispatcher(controller, 5, view, item)
                        )
                    return
                }
                val activity = controller.activity
                // Pages are opened only while the controller's activity exists and is not
                // finishing.
                if (activity != null && !activity.isFinishing) {
                    // The slice result is used as a pair of the page list and the index to open
                    // within it; both it and the item must be non-null.
                    val pair = ImagePageSlicer.slice(activity, items, remixIndex)
                    if (pair != null && item != null) {
                        @Suppress("UNCHECKED_CAST")
                        controller.openImages(view, pair.second as Int, item, pair.first as List<ImageItem>)
                    }
                }
            }
            else -> {
                // This cast runs for every ordinal other than 1, so even unhandled ordinals throw
                // if extra is not a View.
                val anchorView = extra as View
                when (ordinal) {
                    // Opens a one-item list at index 0; the item must be non-null.
                    3 -> {
                        val list = ArrayList<ImageItem>()
                        list.add(item!!)
                        controller.openImages(anchorView, 0, item, list)
                    }
                    4 -> {
                        controller.challengeNavigator.openChallenge(
                            controller.activity,
                            item!!.challenge.id,
                            SourceParam.ENDED_CHALLENGE.getName()
                        )
                    }
                    28 -> {
                        // The optional redirect URL comes from the first argument and is null when
                        // no arguments are given.
                        val redirectUrl = if (args.size > 0) args[0] as String? else null
                        // Connectivity is read once and reused for both checks below.
                        val networkStatus = ServiceLocator.get(controller.activity, NetworkStatusProvider::class.java) as NetworkStatusProvider
                        val activity = controller.activity
                        val challengeId = controller.challengeId
                        val isConnected = networkStatus.isConnected()
                        val onPrizeClaimed = ViewActionDispatcher(anchorView, 0)
                        // Nothing happens if the activity is null or finishing; when offline, only
                        // a toast is shown and no analytics event is tracked.
                        if (activity != null && !activity.isFinishing) {
                            if (!isConnected) {
                                ToastUtils.show(0, activity, activity.getString(2132019758))
                            } else {
                                val analyticUtils = AnalyticUtils.getInstance(activity)
                                val event = AnalyticsEvent("challenge_prize_click")
                                event.put(challengeId, EventParam.CHALLENGE_ID.getName())
                                analyticUtils.track(event)
                                // TextUtils.isEmpty treats null and "" alike, so either makes the
                                // flow use claimPrize instead of opening a URL.
                                if (!TextUtils.isEmpty(redirectUrl)) {
                                    if (!isConnected) {
                                        ToastUtils.show(0, activity, activity.getString(2132019758))
                                    } else {
                                        // The removal request reports to RemoveClaimPrizeCallback,
                                        // which holds the challenge id, the ViewActionDispatcher
                                        // built around the anchor view and the activity.
                                        ChallengeApi.getInstance().service.removeClaimPrize(challengeId)
                                            .enqueue(RemoveClaimPrizeCallback(challengeId, onPrizeClaimed, activity))
                                    }
                                    // The URL is opened with ACTION_VIEW right after the removal
                                    // request is queued, without waiting for its response, and is
                                    // tagged with the challenges_prize source.
                                    val intent = Intent("android.intent.action.VIEW", Uri.parse(redirectUrl))
                                    intent.putExtra("source", "challenges_prize")
                                    intent.putExtra("intent.extra.ANALYTICS_SOURCE", "challenges_prize")
                                    activity.startActivity(intent)
                                } else {
                                    // Without a redirect URL the prize is claimed directly, and
                                    // the response is handled by a ResponseCallbackDispatcher with
                                    // the activity and the same ViewActionDispatcher.
                                    ChallengeApi.getInstance().service.claimPrize(challengeId)
                                        .enqueue(ResponseCallbackDispatcher(3, activity, onPrizeClaimed))
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
