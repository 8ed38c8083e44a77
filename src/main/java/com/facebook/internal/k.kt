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
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.t1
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
import com.renlenex.studio.editor.tool.fit.FitViewModel
import com.renlenex.studio.editor.tool.shape_mask.ShapeMaskView
import com.renlenex.studio.editor.tool.stretch.StretchViewModel
import com.renlenex.studio.editor.tool.text2image.Text2ImageHostFragment
import com.renlenex.studio.editor.tools.addobjects.fragments.ItemEditorCalloutFragment
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import com.renlenex.studio.editor.tools.templates.TemplatesSuccessCallback
import com.renlenex.studio.editor.tools.templates.TemplatesWrapperFragment
import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.renlenex.profile.util.LikeHelper
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.SubscriptionReferralsMiniAppActivity
import com.renlenex.userProjects.api.files.Filter
import com.renlenex.userProjects.internal.files.UserFilesFragment
import com.renlenex.userProjects.internal.files.store.FilesAction
import java.lang.ref.WeakReference
import java.util.Locale
import garteto.B1.D
import garteto.B1.b0
import garteto.B1.h
import garteto.B1.s0
import garteto.G1.f
import garteto.W1.p
import garteto.access.AccessChecker
import garteto.analytics.AnalyticsTracker
import garteto.auth.AuthResultHolder
import garteto.callout.CalloutView
import garteto.challenges.ChallengeItemsFragment
import garteto.colorpicker.ColorSampler
import garteto.databinding.TemplatesWrapperBinding
import garteto.deferred.ResultSignal
import garteto.doubletap.DoubleTapListener
import garteto.feed.LikeableItemsFragment
import garteto.feedrefresh.RefreshHandler
import garteto.filesanalytics.FilterAnalytics
import garteto.itemactions.CollectionSaver
import garteto.itemactions.LikeAnimations
import garteto.items.ItemHolder
import garteto.miniapp.MiniAppEvent
import garteto.miniapp.MiniAppParamsProvider
import garteto.popup.PopupController
import garteto.progress.ProgressDialogController
import garteto.prompts.AccessPrompts
import garteto.providers.LazyValue
import garteto.replayevents.ReplayEvents
import garteto.results.ResultConsumer
import garteto.settings.ItemControlSettings
import garteto.signals.Signals
import garteto.successcallbacks.SuccessCallback
import garteto.taskresults.TaskResultConsumer
import garteto.ui.AnalyticsAction

// One callback object for many call sites; lambdaId picks the body that runs when one method serves several sites.
class k(@JvmField val target: Any?, @JvmField val lambdaId: Int) : S.c, ClusterSelectionListener,
    ColorSampler.Source, OnSuccessListener<Any?>, SwipeRefreshLayout.f, OnCompleteListener<Any?>, OnFailureListener,
    MiniAppParamsProvider, fi.b, Continuation<Any?, Any?>, SearchView.j, D, PopupController.DismissListener,
    CalloutView.Listener, DoubleTapListener, CenterAlignedRecyclerView.OnCenterItemChangedListener, p {

    override fun onClusterSelected(cluster: EditorNuxItemModel.Cluster, selected: Boolean, view: View?) {
        (target as NuxView).selectCluster(cluster, selected, false)
    }

    override fun a(flag: Boolean, first: Any?, second: Any?) {
        fi.e(target as Runnable, flag, first, second)
    }

    fun b(contentInfo: f, flags: Int, bundle: Bundle?): Boolean {
        var extras = bundle
        val sdk = Build.VERSION.SDK_INT
        var accepted = false
        // On API 25+ with the lowest flag bit set, permission is requested before anything is
        // committed; if that request throws, the method returns false and nothing is inserted.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.a.c()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return accepted
            }
            // The content info is attached to the extras so the receiver can reach the
            // permission-granted object.
            val parcelable = contentInfo.a.a() as Parcelable?
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val info = contentInfo.a
        val data = ClipData(contentInfo.a.description, ClipData.Item(info.b()))
        val builder: h.b
        // API 31+ uses the platform-backed builder; older levels fill the compat builder's fields
        // directly, with the same clip and source value in both cases.
        if (sdk >= 31) {
            builder = h.a(data, 2)
        } else {
            val compatBuilder = h.c()
            builder = compatBuilder
            compatBuilder.a = data
            compatBuilder.b = 2
        }
        builder.a(info.d())
        builder.setExtras(extras)
        val payload = builder.build()
        // The content counts as accepted only when b0.k returns null; any other result leaves it
        // false.
        if (b0.k(target as AppCompatEditText, payload) == null) {
            accepted = true
        }
        return accepted
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCenterItemChanged(position: Int) {
        // Stores the new center position first, then updates the mask so it uses the current mode.
        val viewModel = target as FitViewModel
        (viewModel.selectedIndex as androidx.lifecycle.s<Any?>).l(position)
        val holder: ItemHolder? = viewModel.itemHolder
        if (holder != null) {
            val item: MaskedItem = holder.getMaskedItem()
            // The mask is off only when the mode is exactly 0. A null mode (not set yet) or 1
            // keeps it on.
            val mode = (viewModel.modeIndex as androidx.lifecycle.s<Any?>).d() as Int?
            item.maskEnabled = mode == null || mode != 0
            item.refresh()
        }
    }

    override fun onShown() {}

    override fun onDismiss(event: PopupController.DismissEvent) {
        // Finishes the host activity whenever the popup closes, whatever the dismiss event was.
        val activity = (target as VideoPreviewFragment).activity
        activity?.finish()
    }

    override fun provideParams(entity: MiniAppEntity, event: MiniAppEvent): Map<String, Any?> {
        val receiver = target
        // Id 10 serves the referrals activity. Every other id is treated as the text-to-image
        // host, so a wrong id fails on the cast.
        return when (lambdaId) {
            10 -> {
                val sourceKey = EventParam.SOURCE.value
                val params: AnalyticCoreParams? = (receiver as SubscriptionReferralsMiniAppActivity).analyticParams
                val source: String? = params?.source
                // A missing analytics source is sent as an empty string instead of null.
                com.appsflyer.internal.l.u(sourceKey, source ?: "")
            }
            else -> {
                val sourceSidKey = EventParam.SOURCE_SID.value
                val fragment = receiver as Text2ImageHostFragment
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
                // The type value is always the lowercase "content", using the root locale so the
                // result does not change with the device language.
                val type = "CONTENT".lowercase(Locale.ROOT)
                val typePair = Pair(typeKey, type)
                val touchpointKey = EventParam.TOUCHPOINT.value
                val touchpoint = fragment.hostViewModel().analyticsInfo.touchpoint
                kotlin.collections.e.i(sourceSidPair, sidPair, sourcePair, originPair, typePair, Pair(touchpointKey, touchpoint))
            }
        }
    }

    override fun onHidden() {}

    override fun onDoubleTap(o: Any?, os: Array<Any?>, position: Int) {
        val item = o as ImageItem
        val host = target as ChallengeItemsFragment
        val activity: Activity? = (host as Fragment).activity
        // Does nothing when the host is detached or its activity is finishing.
        if (activity != null && !activity.isFinishing) {
            if (!AccessChecker.check(activity)) {
                AccessPrompts.show(activity)
            } else {
                // The animation runs only when the first extra view is a Lottie view. An empty
                // array skips it.
                if (os.size > 0) {
                    val first = os[0]
                    if (first is LottieAnimationView) {
                        LikeAnimations.play(first, item)
                    }
                }
                // The user setting chooses between saving the item and liking it. The item is
                // remembered on the host before the save starts.
                if (ItemControlSettings.current() == ItemControl.DOUBLE_TAP_TO_SAVE) {
                    host.pendingSaveItem = item
                    CollectionSaver.save(host, (host as Fragment).view,
                        CollectionSaveParams(position, item, SourceParam.ENDED_CHALLENGE.value))
                } else {
                    val param = SourceParam.CHALLENGES
                    if ((host as LikeableItemsFragment).tryLike(item, param.value, SourceParam.DOUBLE_TAP_LIKE.value)
                        && !item.isLiked()) {
                        item.actionSource = SourceParam.DOUBLE_TAP.value
                        LikeHelper.like(WeakReference(activity), item, param.value)
                    }
                }
            }
        }
    }

    override fun onCalloutClick() {
        (target as ItemEditorCalloutFragment).hideCallout()
    }

    override fun m(bundle: Bundle?, error: FacebookException?) {
        val fragment: Fragment = target as m
        val activity = fragment.activity
        if (activity != null) {
            val intent: Intent = activity.intent
            // RESULT_OK (-1) on success and RESULT_CANCELED (0) on error; the error and bundle are
            // packed into the result intent.
            activity.setResult(if (error == null) -1 else 0, E.f(intent, bundle, error))
            activity.finish()
        }
    }

    override fun sampleColor(x: Int, y: Int): Int {
        val view = target as ShapeMaskView
        val matrix: Matrix = view.pointMatrix
        // The matrix is rebuilt on every call, so a change to either rect is picked up right away.
        matrix.setRectToRect(view.srcRect, view.dstRect, Matrix.ScaleToFit.CENTER)
        val point = view.pointBuffer
        point[0] = x.toFloat()
        point[1] = y.toFloat()
        matrix.mapPoints(point)
        val mappedX = point[0]
        // Checked on the mapped float before truncating. For example, 99.7 with a width of 100
        // passes and reads pixel 99, while -0.3 is rejected even though it would truncate to 0.
        if (!(mappedX < 0.0f) && !(mappedX >= view.imageBitmap.width)) {
            val mappedY = point[1]
            if (!(mappedY < 0.0f) && !(mappedY >= view.imageBitmap.height)) {
                return view.imageBitmap.getPixel(point[0].toInt(), point[1].toInt())
            }
        }
        // Fixed color returned for any point that maps outside the bitmap.
        return -16777216
    }

    override fun onComplete(task: Task<Any?>) {
        when (lambdaId) {
            6 -> {
                val flow = target as EditorReplayFlow
                AnalyticsTracker.track(
                    ReplayEvents.build(flow.eventOrigin(), flow.eventSource(), "cancel", task.result as Boolean?, null))
                return
            }
            7 -> {
                // Completes the current signal, then swaps in a fresh one so the next wait does
                // not see an already completed signal. Reversing these steps would complete the
                // new signal instead.
                val holder: AuthResultHolder = target as GoogleAuthFragment
                holder.resultSignal.complete(true)
                val signal: ResultSignal = Signals.create()
                holder.resultSignal = signal
                return
            }
            else -> {
                t1.b(target as t1, task)
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Exception) {
        when (lambdaId) {
            8 -> {
                val fragment = target as TemplatesWrapperFragment
                val binding: TemplatesWrapperBinding? = fragment.binding
                if (binding != null) {
                    val view: View? = binding.actionButton
                    if (view != null) {
                        view.isEnabled = true
                    }
                }
                (fragment.actionsEnabled as androidx.lifecycle.s<Any?>).l(true)
                fragment.loadFailed = true
                return
            }
            else -> {
                ((target as StretchViewModel).loading as androidx.lifecycle.s<Any?>).i(false)
                return
            }
        }
    }

    override fun onRefresh() {
        val fragment = target as GroupedFeedFragment
        val model: GroupedFeedViewModel = fragment.feedViewModel()
        val sourceKey = EventParam.SOURCE.value
        val source = fragment.feedViewModel().source
        val sourcePair = Pair(sourceKey, source)
        val categoryKey = EventParam.CATEGORY.value
        val category = fragment.feedViewModel().category
        val categoryPair = Pair(categoryKey, category)
        val touchpointsKey = EventParams.USER_TOUCHPOINTS.value
        val touchpoints = SidTouchpoints.forSource(fragment.feedViewModel().source)
        val map = kotlin.collections.e.h(sourcePair, categoryPair, Pair(touchpointsKey, touchpoints))
        // The refresh is tracked before the reload starts, using the source and category as they
        // were before reloading.
        model.trackAction(AnalyticsAction("pull_to_refresh", map))
        fragment.feedViewModel().reload(fragment.feedKey, fragment.feedType)
        ((fragment.refreshHandlerLazy as LazyValue).value as RefreshHandler).onPullToRefresh()
    }

    override fun onSuccess(o: Any?) {
        when (lambdaId) {
            4 -> {
                (target as ResultConsumer).invoke(o)
                return
            }
            9 -> {
                (target as TemplatesSuccessCallback).invoke(o)
                return
            }
            11 -> {
                (target as TaskResultConsumer).invoke(o)
                return
            }
            // Id 24 expects a Void result. The dialog is dismissed only while its activity is
            // still alive and not finishing, and only if it is showing.
            24 -> {
                o as Void?
                val controller = target as ProgressDialogController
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
                (target as SuccessCallback).invoke(o)
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun p(insets: s0, view: View): s0 {
        val action = target as Function2<View, s0, Any?>
        action.invoke(view, insets)
        // The insets are returned unchanged. The callback only watches them and never consumes
        // them.
        return insets
    }

    override fun r(bundle: Bundle, requestKey: String) {
        val fragment = target as UserFilesFragment
        ((fragment.filterAnalyticsLazy as LazyValue).value as FilterAnalytics).trackFilter(fragment.filesStore(), Filter.ALL)
        fragment.filesStore().accept(FilesAction.Reload(true))
    }

    override fun then(task: Task<Any?>): Any? {
        when (lambdaId) {
            // Id 15 toggles the clone mode. Every other id clears the busy flag. The task result
            // is ignored either way, and null is returned.
            15 -> {
                val view = target as CloneView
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
