/*
 * Routes callbacks from many interfaces (Play Services tasks, Android views, fragment results,
 * popups, editor tools, analytics providers) to one wrapped target object. Each override casts
 * target to the single type that callback expects and forwards to it or acts on its state, so a k
 * must be built with a target of the matching type or the cast throws ClassCastException. Where
 * one method serves several sites (onSuccess, onComplete(Task), onFailure, then, provideParams),
 * lambdaId picks the branch and the else branch catches every unlisted id. The object holds no
 * state beyond target and lambdaId, and no call order is required between its methods.
 */
package com.facebook.internal

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.Intent
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.t1
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import garteto.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.applovin.impl.fi
import com.facebook.FacebookException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.renlenex.analytics.EventParams
import com.renlenex.collections.CollectionSaveParams
import com.renlenex.createflow.CreateFlowController
import com.renlenex.discovery.impl.ui.pills.details.GroupedFeedFragment
import com.renlenex.discovery.impl.ui.pills.details.GroupedFeedViewModel
import com.renlenex.image.ImageItem
import com.renlenex.jedi.api.portal.MiniAppEntity
import com.renlenex.sidmanager.SidTouchpoints
import com.renlenex.social.auth.google.GoogleAuthFragment
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.component.view.CenterAlignedRecyclerView
import com.renlenex.studio.editor.home.ui.nux.ClusterSelectionListener
import com.renlenex.studio.editor.home.ui.nux.EditorNuxItemModel
import com.renlenex.studio.editor.home.ui.nux.NuxView
import com.renlenex.studio.editor.main.flow.EditorReplayFlow
import com.renlenex.studio.editor.tool.clone.CloneView
import com.renlenex.studio.editor.tool.fit.FitFragment.FitViewModel
import com.renlenex.studio.editor.tool.shape_mask.ShapeMaskView
import com.renlenex.studio.editor.tool.stretch.StretchViewModel
import com.renlenex.studio.editor.tool.text2image.Text2ImageHostFragment
import com.renlenex.studio.editor.tools.addobjects.fragments.ItemEditorCalloutFragment
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import com.renlenex.studio.editor.tools.templates.TemplatesWrapperFragment
import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.renlenex.profile.util.LikeHelper
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.SubscriptionReferralsMiniAppActivity
import com.renlenex.userProjects.api.files.Filter
import com.renlenex.userProjects.internal.files.UserFilesFragment
import com.renlenex.userProjects.internal.files.store.FilesIntent
import java.lang.ref.WeakReference
import java.util.Locale
import garteto.access.AccessChecker
import garteto.analytics.AnalyticsTracker
import garteto.auth.AuthResultHolder
import garteto.callout.CalloutView
import garteto.challenges.ChallengeItemsFragment
import garteto.colorpicker.ColorSampler
import garteto.databinding.TemplatesWrapperBinding
import kotlinx.coroutines.CompletableDeferred
import garteto.doubletap.DoubleTapListener
import garteto.feed.LikeableItemsFragment
import garteto.feedrefresh.RefreshHandler
import garteto.filesanalytics.FilterAnalytics
import garteto.collections.SaveLauncher
import garteto.itemactions.LikeAnimations
import garteto.items.ItemHolder
import garteto.miniapp.MiniAppEvent
import garteto.miniapp.MiniAppParamsProvider
import garteto.popup.PopupController
import garteto.progress.ProgressDialogController
import garteto.prompts.AccessPrompts
import garteto.replayevents.ReplayEvents
import garteto.settings.ItemControlSettings
import garteto.ui.AnalyticsAction

// One callback object for many call sites; lambdaId picks the body that runs when one method serves several sites.
class k(@JvmField val target: Any?, @JvmField val lambdaId: Int) : WebDialog.OnCompleteListener, ClusterSelectionListener,
    ColorSampler.Source, OnSuccessListener<Any?>, SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<Any?>, OnFailureListener,
    MiniAppParamsProvider, fi.b, Continuation<Any?, Any?>, OnApplyWindowInsetsListener, PopupController.DismissListener,
    CalloutView.Listener, DoubleTapListener, CenterAlignedRecyclerView.OnCenterItemChangedListener, FragmentResultListener {

    /**
     * The view argument is ignored and the third argument is fixed at false, so every selection
     * arriving here is forwarded the same way.
     */
    override fun onClusterSelected(cluster: EditorNuxItemModel.Cluster, selected: Boolean, view: View?) {
        (target as NuxView).selectCluster(cluster, selected, false)
    }

    /**
     * Passes target, which must be a Runnable, to fi.e together with the flag and both values
     * unchanged.
     */
    override fun a(flag: Boolean, first: Any?, second: Any?) {
        fi.e(target as Runnable, flag, first, second)
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and offers it to the
     * target edit text, returning true only when the text field took all of it; any early exit
     * returns false.
     */
    fun b(contentInfo: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        var extras = bundle
        val sdk = Build.VERSION.SDK_INT
        var accepted = false
        // On API 25 and up, when bit 1 of flags is set, permission to read the content is
        // requested before the URI is used; if that request throws, the failure is logged and
        // nothing is inserted.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return accepted
            }
            // The unwrapped platform object is stored in the extras, so a receiver of the content
            // can still reach the original input content info.
            val parcelable = contentInfo.impl.unwrap() as Parcelable?
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val info = contentInfo.impl
        // The clip carries the content's own description and a single item holding its content
        // URI.
        val data = ClipData(contentInfo.impl.description, ClipData.Item(info.contentUri))
        val builder: ContentInfoCompat.Builder
        // The compat builder is platform-backed on API 31+ and fills its own fields on older levels,
        // with the same clip and source value in both cases.
        builder = ContentInfoCompat.Builder(data, 2)
        // The link URI is passed as is and may be null.
        builder.setLinkUri(info.linkUri)
        builder.setExtras(extras)
        val payload = builder.build()
        // The content counts as accepted only when performReceiveContent returns null (all of it was
        // taken); any other result leaves it false.
        if (ViewCompat.performReceiveContent(target as AppCompatEditText, payload) == null) {
            accepted = true
        }
        return accepted
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCenterItemChanged(position: Int) {
        // Stores the new center position in selectedIndex first, so observers see the selection
        // even when no item holder is present.
        val viewModel = target as FitViewModel
        (viewModel.selectedIndex as MutableLiveData<Any?>).setValue(position)
        val holder: ItemHolder? = viewModel.itemHolder
        if (holder != null) {
            val item: MaskedItem = holder.getMaskedItem()
            val mode = (viewModel.modeIndex as MutableLiveData<Any?>).getValue() as Int?
            item.maskEnabled = mode == null || mode != 0
            // Refresh runs after the flag change so the item redraws with the new mask state.
            item.refresh()
        }
    }

    /**
     * Nothing happens when the popup is shown; only dismissal is handled.
     */
    override fun onShown() {}

    /**
     * Closing the popup finishes the hosting activity; a fragment no longer attached has a null
     * activity and nothing happens.
     */
    override fun onDismiss(event: PopupController.DismissEvent) {
        val activity = (target as VideoPreviewFragment).activity
        activity?.finish()
    }

    /**
     * Id 10 yields a one-entry map for the referrals screen; every other id builds six entries
     * from the text-to-image host's analytics info.
     */
    override fun provideParams(entity: MiniAppEntity, event: MiniAppEvent): Map<String, Any?> {
        val receiver = target
        return when (lambdaId) {
            10 -> {
                val sourceKey = EventParam.SOURCE.value
                val params: AnalyticCoreParams? = (receiver as SubscriptionReferralsMiniAppActivity).analyticParams
                val source: String? = params?.source
                // A missing params object or missing source both become an empty string, so the
                // map never holds null for this key.
                mapOf(sourceKey to (source ?: ""))
            }
            else -> {
                val sourceSidKey = EventParam.SOURCE_SID.value
                val fragment = receiver as Text2ImageHostFragment
                // Each value is read through a fresh hostViewModel() call rather than a cached
                // reference.
                val sourceSid = fragment.hostViewModel().analyticsInfo.sourceSid
                val sourceSidPair = Pair(sourceSidKey, sourceSid)
                val sidKey = EventParam.SID.value
                val sid = fragment.sessionId.toString()
                val sidPair = Pair(sidKey, sid)
                val sourceKey = EventParam.SOURCE.value
                val source = fragment.hostViewModel().analyticsInfo.source
                val sourcePair = Pair(sourceKey, source)
                val originKey = EventParam.ORIGIN.value
                val origin = fragment.hostViewModel().analyticsInfo.origin
                val originPair = Pair(originKey, origin)
                val typeKey = EventParam.TYPE.value
                // Locale.ROOT keeps the lowercasing free of the device locale, so the value is
                // always "content".
                val type = "CONTENT".lowercase(Locale.ROOT)
                val typePair = Pair(typeKey, type)
                val touchpointKey = EventParam.TOUCHPOINT.value
                val touchpoint = fragment.hostViewModel().analyticsInfo.touchpoint
                mapOf(sourceSidPair, sidPair, sourcePair, originPair, typePair, Pair(touchpointKey, touchpoint))
            }
        }
    }

    override fun onHidden() {}

    /**
     * o must be an ImageItem and target a ChallengeItemsFragment; a missing or finishing activity
     * ends the call with no effect.
     */
    override fun onDoubleTap(o: Any?, os: Array<Any?>, position: Int) {
        val item = o as ImageItem
        val host = target as ChallengeItemsFragment
        val activity: Activity? = (host as Fragment).activity
        if (activity != null && !activity.isFinishing) {
            // Without access the user only sees a prompt; no animation, like or save takes place.
            if (!AccessChecker.check(activity)) {
                AccessPrompts.show(activity)
            } else {
                // The optional first extra argument drives the like animation only when it is a
                // LottieAnimationView.
                if (os.size > 0) {
                    val first = os[0]
                    if (first is LottieAnimationView) {
                        LikeAnimations.play(first, item)
                    }
                }
                // The item-control setting chooses between saving to a collection and liking,
                // never both.
                if (ItemControlSettings.current() == ItemControl.DOUBLE_TAP_TO_SAVE) {
                    // The item is kept on the fragment before the save sheet opens, so the later
                    // save step can find it.
                    host.pendingSaveItem = item
                    SaveLauncher.showSaveToCollection(host, (host as Fragment).view,
                        CollectionSaveParams(position, item, SourceParam.ENDED_CHALLENGE.value))
                } else {
                    val param = SourceParam.CHALLENGES
                    // The like goes through only when tryLike allows it and the item is not
                    // already liked, so a repeat double tap on a liked item does nothing.
                    if ((host as LikeableItemsFragment).tryLike(item, param.value, SourceParam.DOUBLE_TAP_LIKE.value)
                        && !item.isLiked()) {
                        // The action source is set before the like call so that call sees it.
                        item.actionSource = SourceParam.DOUBLE_TAP.value
                        // The activity is passed inside a WeakReference, so the helper does not
                        // hold it strongly.
                        LikeHelper.like(WeakReference(activity), item, param.value)
                    }
                }
            }
        }
    }

    override fun onCalloutClick() {
        (target as ItemEditorCalloutFragment).hideCallout()
    }

    override fun onComplete(bundle: Bundle?, error: FacebookException?) {
        val fragment: Fragment = target as FacebookDialogFragment
        val activity = fragment.activity
        if (activity != null) {
            val intent: Intent = activity.intent
            // Result code -1 (RESULT_OK) is used when there is no error and 0 (RESULT_CANCELED)
            // otherwise; the result intent is built from the intent that started the activity.
            activity.setResult(if (error == null) -1 else 0, NativeProtocol.createProtocolResultIntent(intent, bundle, error))
            activity.finish()
        }
    }

    override fun sampleColor(x: Int, y: Int): Int {
        // Maps a point given in view coordinates into bitmap coordinates and reads that pixel; the
        // view's own matrix and point buffer are overwritten on every call.
        val view = target as ShapeMaskView
        val matrix: Matrix = view.pointMatrix
        matrix.setRectToRect(view.srcRect, view.dstRect, Matrix.ScaleToFit.CENTER)
        val point = view.pointBuffer
        point[0] = x.toFloat()
        point[1] = y.toFloat()
        matrix.mapPoints(point)
        val mappedX = point[0]
        // Both bounds are half-open: with width 100, a mapped x of 99.6 passes and is truncated to
        // pixel 99, while 100.0 or any negative value fails.
        if (!(mappedX < 0.0f) && !(mappedX >= view.imageBitmap.width)) {
            val mappedY = point[1]
            if (!(mappedY < 0.0f) && !(mappedY >= view.imageBitmap.height)) {
                return view.imageBitmap.getPixel(point[0].toInt(), point[1].toInt())
            }
        }
        // Any point mapping outside the bitmap returns the fixed value -16777216 instead of a
        // pixel.
        return -16777216
    }

    override fun onComplete(task: Task<Any?>) {
        when (lambdaId) {
            // Id 6 logs a replay "cancel" event carrying the task's result as a nullable Boolean.
            6 -> {
                val flow = target as EditorReplayFlow
                AnalyticsTracker().track(
                    ReplayEvents.build(flow.eventOrigin(), flow.eventSource(), "cancel", task.result as Boolean?, null))
                return
            }
            // Id 7 completes the current signal with true and then installs a new deferred; doing
            // it in the other order would leave whoever waits on the old signal unresolved.
            7 -> {
                val holder: AuthResultHolder = target as GoogleAuthFragment
                holder.resultSignal.complete(true)
                val signal: CompletableDeferred<Boolean> = CompletableDeferred()
                holder.resultSignal = signal
                return
            }
            else -> {
                // Every other id hands target and the task to t1.b unchanged.
                t1.b(target as t1, task)
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Exception) {
        when (lambdaId) {
            // Id 8 restores the UI after a failed load: the action button (if the binding and
            // button exist) and the actionsEnabled data are re-enabled, and loadFailed is set.
            8 -> {
                val fragment = target as TemplatesWrapperFragment
                val binding: TemplatesWrapperBinding? = fragment.binding
                if (binding != null) {
                    val view: View? = binding.actionButton
                    if (view != null) {
                        view.isEnabled = true
                    }
                }
                (fragment.actionsEnabled as MutableLiveData<Any?>).setValue(true)
                fragment.loadFailed = true
                return
            }
            else -> {
                ((target as StretchViewModel).loading as MutableLiveData<Any?>).postValue(false)
                return
            }
        }
    }

    /**
     * Logs a pull_to_refresh action with source, category and the touchpoints for that source,
     * then reloads the feed, then tells the refresh handler; the event is recorded before the
     * reload starts.
     */
    override fun onRefresh() {
        val fragment = target as GroupedFeedFragment
        val model: GroupedFeedViewModel = fragment.getViewModel()
        val sourceKey = EventParam.SOURCE.value
        val source = fragment.getViewModel().source
        val sourcePair = Pair(sourceKey, source)
        val categoryKey = EventParam.CATEGORY.value
        val category = fragment.getViewModel().category
        val categoryPair = Pair(categoryKey, category)
        val touchpointsKey = EventParams.USER_TOUCHPOINTS.value
        // The touchpoints are derived from the same view-model source placed under the source key.
        val touchpoints = SidTouchpoints.forSource(fragment.getViewModel().source)
        val map = hashMapOf(sourcePair, categoryPair, Pair(touchpointsKey, touchpoints))
        model.trackAction(AnalyticsAction("pull_to_refresh", map))
        fragment.getViewModel().reload(fragment.feedKey, fragment.feedType)
        (fragment.refreshHandlerLazy.value as RefreshHandler).onPullToRefresh()
    }

    /**
     * Ids 4, 9, 11 and the else branch all invoke target as a one-argument function with the
     * success value; only id 24 acts differently.
     */
    override fun onSuccess(o: Any?) {
        when (lambdaId) {
            4 -> {
                (target as (Any?) -> Any?).invoke(o)
                return
            }
            9 -> {
                (target as (Any?) -> Any?).invoke(o)
                return
            }
            11 -> {
                (target as (Any?) -> Any?).invoke(o)
                return
            }
            24 -> {
                // For id 24 the success value carries no data; the call only marks completion.
                o as Void?
                val controller = target as ProgressDialogController
                // The activity is held weakly, so it can be null after collection; the dialog is
                // dismissed only for a live activity and only while it is showing.
                val activity = controller.activityRef.get() as Activity?
                if (activity != null && !activity.isFinishing) {
                    val dialog: Dialog = controller.dialog
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                return
            }
            else -> {
                (target as (Any?) -> Any?).invoke(o)
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val action = target as Function2<View, WindowInsetsCompat, Any?>
        // The supplied function runs for its side effects and its return value is dropped.
        action.invoke(view, insets)
        // The same insets object is returned unchanged.
        return insets
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The request key and bundle are ignored: any result logs the ALL filter and then sends
        // Reload to the files store.
        val fragment = target as UserFilesFragment
        (fragment.filterAnalyticsLazy.value as FilterAnalytics).trackFilter(fragment.filesStore(), Filter.ALL)
        fragment.filesStore().accept(FilesIntent.Reload)
    }

    /**
     * The task argument is never read and both branches return null, so a continuation built on
     * this yields a null result.
     */
    override fun then(task: Task<Any?>): Any? {
        when (lambdaId) {
            15 -> {
                val view = target as CloneView
                // Id 15 flips the clone view's mode, passing the opposite of its current
                // modeEnabled.
                view.applyMode(!view.modeEnabled)
                return null
            }
            else -> {
                (target as CreateFlowController).setBusy(false)
                return null
            }
        }
    }
}
