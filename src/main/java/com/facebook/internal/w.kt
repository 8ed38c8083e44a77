/*
 * Runs one of many small posted actions, chosen by a numeric code. run() switches on type, casts
 * target to the class that code expects, and makes one call or a short sequence of calls on it.
 * Each instance holds a single target and code, fixed at construction, so one Runnable class
 * serves many unrelated callers. A target of the wrong class for its code fails with
 * ClassCastException only when run. Codes 0 to 28 are matched explicitly, and any other value,
 * negative ones included, falls to the else branch and is treated as a centered recycler view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.facebook.internal

import android.content.SharedPreferences
import android.os.Trace
import android.view.View
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBAdMRAIDBannerController
import com.amazon.device.ads.DTBAdMRAIDInterstitialController
import com.applovin.impl.ca
import com.applovin.impl.lg
import com.applovin.impl.p9
import com.applovin.impl.rg
import com.applovin.impl.t9
import com.applovin.impl.u9
import com.applovin.impl.wm
import com.ironsource.sdk.mediation.R
import com.renlenex.discovery.impl.ui.pills.details.GroupedFeedFragment
import com.renlenex.editor.base.EditorFragment
import com.renlenex.spaces.impl.presenter.consts.SpaceBrowsingAction
import com.renlenex.spaces.impl.presenter.spacespage.SpacesFragment
import com.renlenex.studio.brushlib.controller.controllerNew.ShapeOverlayControllerNew
import com.renlenex.studio.editor.beautify.main.MakeupFragment
import com.renlenex.studio.editor.component.view.CenterAlignedRecyclerView
import com.renlenex.studio.editor.main.EditorActivity
import com.renlenex.studio.editor.tool.border.BorderFragment
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.paymentreminder.PaymentReminderHalfFragment
import com.socialin.android.photo.effectsnew.fragment.EffectFragment
import garteto.actions.DeferredAction
import garteto.loading.LoadingScreen
import garteto.refresh.RefreshableScreen
import garteto.tracking.TrackingController

/**
 * Runnable that performs one of several posted actions on [target], selected by [type].
 */
class w(val target: Any?, val type: Int) : Runnable {
    override fun run() {
        // Nothing is cached between runs, so running the same instance twice repeats its action.
        when (type) {
            0 -> {
                target as FetchedAppSettingsManager.FetchedAppSettingsCallback
            }
            1 -> {
                (target as LoadingScreen).startLoading()
            }
            2 -> {
                // The bar shows after its delay unless a hide comes first; a pending hide is
                // cancelled, and repeated calls within the delay do not stack.
                (target as ContentLoadingProgressBar).show()
            }
            3 -> {
                (target as EditorActivity).postLayoutDone = true
            }
            4 -> {
                (target as RefreshableScreen).refresh()
            }
            5 -> {
                target as GroupedFeedFragment
                // Scroll-to-top runs only when the view model enables it and the fragment's
                // binding is non-null; otherwise the run does nothing.
                if (target.getViewModel().scrollToTopEnabled) {
                    val binding = target.binding
                    if (binding != null) {
                        val recyclerView = binding.recyclerView
                        // canScrollVertically(-1) is false when the list already shows its top, so
                        // no scroll starts. The layout-manager check guards the cast on the next
                        // line, so lists with other layout managers are skipped.
                        if (recyclerView.canScrollVertically(-1) && recyclerView.layoutManager is GridLayoutManager) {
                            val layoutManager = recyclerView.layoutManager as GridLayoutManager
                            val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                            // scrollPosition.value must hold a Number or the cast throws. Example:
                            // with value 20 and first visible item 150, the list jumps to 20 and
                            // then animates from 20 to 0. With first visible item 12, no jump is
                            // made and the animation runs from 12.
                            val scrollPosition = target.scrollPosition
                            // Jump close to the top first so the smooth scroll stays short
                            if (findFirstVisibleItemPosition > (scrollPosition.value as Number).toInt()) {
                                recyclerView.scrollToPosition((scrollPosition.value as Number).toInt())
                            }
                            recyclerView.smoothScrollToPosition(0)
                        }
                    }
                }
            }
            6 -> {
                target as AndroidComposeViewAccessibilityDelegateCompat
                // The Trace section closes in finally, so begin and end stay paired even if the
                // wrapped call throws.
                Trace.beginSection("measureAndLayout")
                try {
                    target.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                // The semantics check and its flag are the delegate's own: it runs its checker.
                target.onSemanticsChange()
            }
            7 -> {
                target as ApsInterstitialActivity
                val findViewById = target.findViewById<View>(R.id.mraid_close_indicator)
                // Visibility 4 (INVISIBLE) hides the close indicator but keeps its layout space,
                // and 0 (VISIBLE) shows it; c() decides which.
                findViewById.setVisibility(if (target.c()) 4 else 0)
            }
            8 -> {
                target as EffectFragment
                // getView() is null before the fragment's view is created and after it is
                // destroyed, so the preview is redrawn only while the fragment has a view.
                if (target.getView() != null) {
                    target.getBinding().previewView.invalidate()
                }
            }
            9 -> {
                target as MediaView
                // After playback starts, the placeholder is set to GONE (8), so it no longer takes
                // layout space; a null placeholder is skipped.
                target.onPlaybackStarted()
                val placeholderView = target.placeholderView
                if (placeholderView != null) {
                    placeholderView.setVisibility(8)
                }
            }
            10 -> {
                (target as ShapeOverlayControllerNew).invalidateOverlay()
            }
            11 -> {
                target as SpacesFragment
                // Reports the overview view with 0 as the numeric argument and the fragment's own
                // analytics source.
                target.getViewModel().analytics.trackBrowsingAction(
                    SpaceBrowsingAction.OVERVIEW_VIEW,
                    0,
                    target.getAnalyticsSource()
                )
            }
            12 -> {
                target as TrackingController.Holder
                target.tracker.startTracking(true)
            }
            13 -> {
                DTBAdMRAIDBannerController.j(target as DTBAdMRAIDBannerController)
            }
            14 -> {
                DTBAdMRAIDInterstitialController.i(target as DTBAdMRAIDInterstitialController)
            }
            15 -> {
                (target as DeferredAction).perform()
            }
            16 -> {
                target as MakeupFragment
                val fragmentControlPanelBinding = target.binding
                if (fragmentControlPanelBinding != null) {
                    // Elevation 0 drops the control panel's shadow; nothing happens when the
                    // binding is null.
                    fragmentControlPanelBinding.controlPanel.setElevation(0.0f)
                }
            }
            17 -> {
                target as com.google.android.exoplayer2.source.l
                if (!target.M) {
                    val callback = target.r
                    callback!!.b(target)
                }
            }
            18 -> {
                target as PaymentReminderHalfFragment
                target.dismiss()
            }
            19 -> {
                target as ca
                ca.a(target)
            }
            20 -> {
                target as lg
                lg.e(target)
            }
            21 -> {
                target as p9
                p9.B(target)
            }
            22 -> {
                target as rg
                rg.i(target)
            }
            23 -> {
                target as t9
                target.L()
            }
            24 -> {
                u9.E(target as u9)
            }
            // commit() writes the pending edits synchronously on whatever thread runs this
            // Runnable, and its boolean success result is discarded here.
            25 -> {
                (target as SharedPreferences.Editor).commit()
            }
            26 -> {
                wm.l(target as wm)
            }
            27 -> {
                // The listener receives the border fragment through its EditorFragment base type,
                // and onToolReady is given the fragment itself.
                val fragment: EditorFragment = target as BorderFragment
                fragment.toolListener.onToolReady(fragment)
            }
            28 -> {
                target as ConstraintLayout
                // Scales to 120% on both axes using ViewPropertyAnimator's default duration and
                // interpolator; nothing here scales it back.
                target.animate().scaleX(1.2f).scaleY(1.2f).start()
            }
            else -> {
                (target as CenterAlignedRecyclerView).alignToCenter()
            }
        }
    }
}
