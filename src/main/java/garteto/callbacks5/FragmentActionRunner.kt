/*
 * Holds many small deferred actions in one Function0. The constructor captures a target object and
 * a case index, and invoke casts the target to the type that case expects, then runs that case's
 * step. Some cases act only for their side effect and return Unit. Others build and return a
 * value, such as Koin parameters, a layout manager, a view, a loader spec or a store state. The
 * caller must pair the target with the right index, because a mismatched target fails with a
 * ClassCastException at the cast. Any index outside 0 to 28 falls to the last branch, which reads
 * a store's state.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package garteto.callbacks5

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixmebex.studio.impl.hairColor.presentor.HairColorFragment
import com.ds.cascade.atoms.loader.CascadeLoader
import com.renlenex.chooser.half.font.presenter.FontItemsHalfAdapter
import com.renlenex.chooser.media.grid.presenter.GridCollageItemsFragment
import com.renlenex.chooser.media.multy.added.AddedItemsFragment
import com.renlenex.chooser.media.multy.presenter.MultiChooserBaseFragment
import com.renlenex.chooser.root.collections.presenter.ChooserCollectionsViewModel
import com.renlenex.collections.CollectionItemsFragment
import com.renlenex.collections.viewmodel.SelectionState
import com.renlenex.drive.miniapp.sharelink.ShareWithMiniAppFragment
import com.renlenex.drive.miniapp.sharelink.store.ShareLinkStore
import com.renlenex.miniappcommon.DefaultFragmentMiniAppExport
import com.renlenex.miniappcommon.MiniAppContainerFragment
import com.renlenex.mvi.coroutines.SuspendExecutor
import com.renlenex.nux.impl.presenter.analytics.AnalyticsContext
import com.renlenex.nux.impl.presenter.download.DownloadFragment
import com.renlenex.nux.impl.presenter.download.DownloadViewModelData
import com.renlenex.sharesheet.api.ShareTargetData
import com.renlenex.social.view.ReplayHistoryBeforeAfterPlayerView
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.core.CacheableBitmap
import com.renlenex.studio.editor.tool.curves.CurvesFragment
import com.renlenex.studio.editor.tool.drawing.DefaultDistillationUiHandler
import com.renlenex.studio.editor.tool.enhance.EnhancementFragment
import com.renlenex.studio.editor.tool.frame.FrameFragment
import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment
import com.renlenex.studio.editor.video.transcoder.export.RowDecoder
import com.renlenex.subscription.premiumhub.PremiumHubActivity
import com.renlenex.userProjects.internal.files.UserFilesFragment
import com.renlenex.userProjects.internal.files.store.FilesStore
import com.renlenex.userProjects.internal.widget.EmailsInputLayout
import com.renlenex.view.extensions.ExpandableTextView
import kotlin.jvm.internal.Ref
import garteto.animation.ExpandAnimatorListener
import garteto.chooser.ChooserCollectionState
import garteto.collectionitems.CollectionItemsAdapter
import garteto.comparator.ValueComparator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import garteto.listeners.AnimatorUpdateCallback
import garteto.loader.CascadeLoaderSpec
import org.koin.core.parameter.parametersOf
import androidx.core.os.BundleCompat
import org.koin.android.ext.android.getKoinScope
import garteto.screen.ScreenCallback
import garteto.screen.ScreenState
import garteto.selection.SelectionRequest
import garteto.sharedata.ShareDataMapper
import garteto.stroke.StrokeInfo
import garteto.tooldata.ToolDataSource

// Runs one deferred action on the captured target; the index picks which one
class FragmentActionRunner(private val target: Any, private val caseIndex: Int) : Function0<Any?> {
    /**
     * Every branch returns from inside the when, so nothing runs after the chosen case.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val fragment = target as HairColorFragment
                // The loader is shown before the model action starts, and the failure path in
                // HairColorResultHandler case 1 hides it again.
                fragment.showLoading(true)
                fragment.onPerformModelAction()
                return Unit
            }
            1 -> {
                (target as CurvesFragment).applyCurves()
                return Unit
            }
            2 -> {
                val activity = target as PremiumHubActivity
                // The close is recorded through the analytics view model before the premium hub
                // view model handles it.
                activity.getAnalyticsViewModel().trackClose()
                activity.getPremiumHubViewModel().onClose()
                return Unit
            }
            // Wraps the data source's value as the single positional parameter for a Koin
            // definition.
            3 -> return parametersOf((target as ToolDataSource).provide())
            4 -> return (target as FontItemsHalfAdapter).currentIndex
            5 -> return parametersOf(target as String)
            6 -> {
                val fragment = target as GridCollageItemsFragment
                val context = fragment.context
                // The grid uses spanCount as its spans per row, so a value of 3 lays items out
                // three to a row.
                val spanCount = fragment.spanCount.value
                return GridLayoutManager(context, spanCount)
            }
            7 -> return (target as ScreenState).current
            8 -> return DefaultFragmentMiniAppExport(target as MiniAppContainerFragment)
            9 -> {
                (target as Ref.BooleanRef).element = true
                return Unit
            }
            10 -> {
                (target as DefaultDistillationUiHandler).dismiss()
                return Unit
            }
            11 -> {
                (target as VideoPreviewFragment).viewModel.closePreview()
                return Unit
            }
            12 -> {
                val fragment = target as DownloadFragment
                // The download handler and the editor flag are read before the arguments are
                // checked, so both are read even when empty parameters are returned.
                val downloadHandler = fragment.downloadHandler.value
                val fromProjectEditor = fragment.projectEditorActionsViewModel.value.isFromProjectEditor()
                val parentFragment = fragment.parentFragment
                // All download data comes from the parent fragment's arguments, and a missing
                // parent or missing arguments gives an empty parameter list.
                if (parentFragment != null) {
                    val arguments = parentFragment.arguments
                    if (arguments != null) {
                        val bitmap: Any?
                        var analyticsContext: AnalyticsContext?
                        // From API 33 the parcelables are read through the typed helpers
                        if (Build.VERSION.SDK_INT >= 33) {
                            // The bitmap is fetched as a plain Parcelable and cast to
                            // CacheableBitmap afterwards, so a missing entry becomes null and a
                            // Parcelable of another type fails at that cast.
                            bitmap = BundleCompat.getParcelable(arguments, "intent.extra.SHARE_CACHEABLE_BITMAP", Parcelable::class.java)
                            analyticsContext = BundleCompat.getParcelable(arguments, "analytics_context", AnalyticsContext::class.java)
                            // A missing analytics context is replaced with a default instance, so
                            // DownloadViewModelData always receives one.
                            if (analyticsContext == null) {
                                analyticsContext = AnalyticsContext()
                            }
                        } else {
                            bitmap = arguments.getParcelable<Parcelable>("intent.extra.SHARE_CACHEABLE_BITMAP")
                            analyticsContext = arguments.getParcelable<AnalyticsContext>("analytics_context")
                            if (analyticsContext == null) {
                                analyticsContext = AnalyticsContext()
                            }
                        }
                        val activity = fragment.activity
                        val cacheableBitmap = bitmap as CacheableBitmap?
                        val shareItemLazy = fragment.shareItem
                        // Both reads take the same share item: the first goes into the view model
                        // data as it is, and the second decides whether target data is mapped.
                        val shareItem = shareItemLazy.value
                        val gifFrames = arguments.getStringArrayList("intent.extra.GIF_FRAMES")
                        val shareItem2 = shareItemLazy.value
                        // The data stays null without a share item; otherwise the item is mapped
                        // with the secondary share screen as its source and with the editor flag.
                        var data: ShareTargetData? = null
                        if (shareItem2 != null) {
                            data = ShareDataMapper.map(shareItem2, SourceParam.SECONDARY_SHARE_SCREEN.value, fromProjectEditor)
                        }
                        // Koin parameters are positional, so the receiving definition must expect
                        // the activity, then the handler, then the data bundle in this order.
                        return parametersOf(activity, downloadHandler, DownloadViewModelData(cacheableBitmap, shareItem, gifFrames, analyticsContext, data))
                    }
                }
                return parametersOf()
            }
            13 -> {
                (target as EnhancementFragment).onPerformModelAction()
                return Unit
            }
            14 -> {
                val fragment = target as CollectionItemsFragment
                // While the fragment is loading, the selection update is dropped, not queued.
                if (!fragment.isLoading) {
                    val model = fragment.viewModel
                    // The full item list, the explicitly selected items and the select-all state
                    // are sent together, so the view model gets the whole selection picture in one
                    // call.
                    val items = (fragment.itemsAdapter as CollectionItemsAdapter).items()
                    val selectAll = fragment.selectionViewModel.uiState.value.selectionState() == SelectionState.SELECT_ALL
                    val selectedItems = fragment.selectedItemsAdapter.selectedItems
                    model.updateSelection(items, SelectionRequest(selectedItems, selectAll))
                }
                return Unit
            }
            15 -> {
                val strokeInfo = target as StrokeInfo
                val config = strokeInfo.config
                val comparator = ValueComparator(28)
                val ratio = config.ratio
                // The result is the first item that compares equal to the config ratio, or the
                // default size when none matches; an empty item list always gives the default.
                val found = config.items.firstOrNull { comparator.compare(it, ratio) == 0 }
                return found ?: strokeInfo.defaults.value.defaultSize
            }
            16 -> {
                val spec = CascadeLoaderSpec()
                // Only the icon size, in whole pixels, is copied from the loader, and the spec's
                // other fields keep what the constructor set.
                spec.iconSize = (target as CascadeLoader).loaderSize.iconSize.pxValueInt
                return spec
            }
            17 -> {
                val fragment = target as UserFilesFragment
                return parametersOf(fragment, (fragment.store.stateFlow.value as FilesStore.FilesState).config.key, fragment.analyticsManager)
            }
            18 -> {
                val view = target as ExpandableTextView
                // When both texts are equal, only the flag flips, because neither the text shown
                // nor the height would change.
                if (view.fullText == view.collapsedText) {
                    view.isExpanded = !view.isExpanded
                } else {
                    view.isExpanded = !view.isExpanded
                    // The current height is saved before the text swap, so the animation can start
                    // from it.
                    val height = view.height
                    view.text = if (view.isExpanded) view.fullText else view.collapsedText
                    view.setLimitedMaxLines(0)
                    // Measuring at the fixed current width with an unspecified height makes
                    // measuredHeight the height the new text needs.
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.UNSPECIFIED)
                    )
                    val measuredHeight = view.measuredHeight
                    val running = view.animator
                    // Any running animation is cancelled first, so two animators never drive the
                    // height at the same time.
                    if (running != null) {
                        running.cancel()
                    }
                    // Duration follows the height change
                    val duration = (Math.abs(measuredHeight - height) * 2L).coerceAtMost(300L)
                    // The duration is two milliseconds per pixel of change, capped at 300, so a
                    // 100 px change takes 200 ms and a 400 px change takes 300 ms.
                    val animator = ValueAnimator.ofInt(height, measuredHeight)
                    animator.interpolator = FastOutSlowInInterpolator()
                    animator.duration = duration
                    animator.addUpdateListener(AnimatorUpdateCallback(view, 5))
                    animator.addListener(ExpandAnimatorListener(view))
                    animator.start()
                    // The animator is kept on the view so the next toggle can cancel it.
                    view.animator = animator
                }
                return Unit
            }
            19 -> return ConstraintLayout(target as Context)
            20 -> {
                val decoder = target as RowDecoder
                // The video decoder is disposed and released, and only then is the frame reference
                // held for it cleared.
                decoder.videoDecoder.dispose()
                decoder.videoDecoder.release()
                decoder.decoderDataHolder.frame = null
                return Unit
            }
            21 -> {
                val fragment = target as AddedItemsFragment
                // Added items sit in one horizontal row, starting from the start edge.
                return LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
            }
            22 -> return ChooserCollectionState.createContent(target as ChooserCollectionState)
            23 -> {
                (target as ChooserCollectionsViewModel).cachedCollections.clear()
                return Unit
            }
            24 -> {
                val fragment = target as ShareWithMiniAppFragment
                val callback = ScreenCallback(fragment, 21)
                // Koin calls the ScreenCallback lambda when it needs the store's parameters, and
                // its result is cast to ParametersHolder.
                return fragment.getKoinScope().get<ShareLinkStore>(ShareLinkStore::class, null) { callback() as org.koin.core.parameter.ParametersHolder }
            }
            25 -> {
                (target as FrameFragment).close()
                return Unit
            }
            26 -> {
                val view = target as ReplayHistoryBeforeAfterPlayerView
                // Each call counts pendingFrames down by one, and the view becomes ready only on
                // the call that takes it to exactly zero, for example 2, then 1, then 0; once
                // ready, it stays ready.
                if (--view.pendingFrames == 0) {
                    view.isReady = true
                }
                if (view.isReady) {
                    if (view.isAnimated) {
                        val duration = view.animationDuration
                        val startX = view.startX
                        val measuredWidth = view.measuredWidth
                        // The slide ends at the full measured width, or at that width minus the
                        // divider width when reversed, so 1080 and 8 give 1072.
                        val animator = view.createSlideAnimator(
                            duration,
                            startX,
                            if (view.isReversed) measuredWidth - view.dividerWidth else measuredWidth,
                            ScreenCallback(view, 24),
                            null
                        )
                        animator.start()
                        view.slideAnimator = animator
                    } else {
                        // Without animation, playback finishes at once and both before and after
                        // labels are hidden.
                        view.finishPlayback()
                        view.afterLabel.visibility = View.GONE
                        view.beforeLabel.visibility = View.GONE
                    }
                } else {
                    // Until the view is ready, each call only continues playback.
                    view.continuePlayback()
                }
                return Unit
            }
            27 -> {
                (target as MultiChooserBaseFragment).viewModel.reloadItems()
                return Unit
            }
            28 -> {
                val systemService = (target as EmailsInputLayout).context.getSystemService("input_method")
                // Returns null instead of failing when the service is not an InputMethodManager.
                return if (systemService is InputMethodManager) systemService else null
            }
            else -> {
                val suspendExecutor = target as SuspendExecutor<*, *, *, *, *>
                // requireNotNull throws IllegalArgumentException when storeHost is null; otherwise
                // the current value of the store's state flow is returned.
                return requireNotNull(suspendExecutor.storeHost).store.stateFlow.value
            }
        }
    }
}
