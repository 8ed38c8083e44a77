/*
 * Routes each value a LiveData emits to one screen-specific handler, picked by the fixed type
 * code; the target and the value are cast to the classes that code expects, so a target or value
 * of the wrong class throws. Codes 0 to 10 each have their own branch, and every other code goes
 * to the drawing-save branch. Handlers work directly on the target's views, view models and
 * timeline. The red-eye branch finishes its session through the companion helper, which commits or
 * discards drawer state before analytics are sent.
 */
package garteto.observers

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.ixmebex.studio.impl.common.drawers.DrawerType
import com.ixmebex.studio.impl.redEye.presentation.RedEyeFragment
import com.ixmebex.studio.impl.redEye.presentation.RedEyeViewModel
import com.renlenex.detection.ui.SegmentsFragment
import com.renlenex.social.ResponseStatus
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.beautify.main.BodyEnhancementFragment
import com.renlenex.studio.editor.tool.stretch.StretchFragment
import com.renlenex.studio.editor.tool.stretch.StretchViewModel
import com.renlenex.studio.editor.video.music.AiMusicFragment
import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment
import com.renlenex.studio.renlenex.profile.activity.CommentsActivity
import com.renlenex.subscription.grace.OnHoldFragment
import com.renlenex.subscription.limitation.DeviceLimitationFragment
import com.socialin.android.photo.draw.DrawingActivityNew
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import unnamed.FragmentAction
import garteto.events.AnalyticsEvent
import garteto.actions.ToolAction
import garteto.challenge.ChallengeController
import garteto.challengeitems.ResponseItemsUpdater
import garteto.commentevents.CommentEvent
import garteto.comments.CommentInput
import garteto.dialogs.ChallengeMessages
import garteto.drawing.DrawingSaveHelper
import garteto.util.SafeExecutor
import garteto.input.SizeErrorHolder
import androidx.lifecycle.Observer
import garteto.redeye.GraphTask
import garteto.ruler.RulerData
import garteto.social.ImageResponseState
import garteto.subscription.DeviceLimitation
import garteto.time.TimeConverter
import garteto.time.TimeValue
import garteto.timelineconfig.TimelineDimensions
import garteto.timelineitems.ResizableItem

/**
 * type is fixed at construction, so one instance serves one screen and one kind of value.
 */
class ResultObserver(val target: Any, val type: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                // A null value throws here; true means the red-eye edit is applied, false that it
                // is discarded.
                val apply = o as Boolean
                val fragment = target as RedEyeFragment
                fragment.eyeProgress.hide()
                fragment.disableToolBarAndShowAnotherOne.showDefault()
                val toolVM = fragment.requireToolViewModel()
                val graphService = toolVM.redEyeGraphService
                graphService.execute(GraphTask(graphService, 0))
                toolVM.historyState.notifyChanged(true)
                // Cleanup runs before the analytics block below reads the drawer's add-eye data.
                cleanUpAndPickSubTool(apply, toolVM)
                val sharedViewModel = fragment.findSharedViewModel()
                // Analytics are sent only when a shared view model is found; the drawer cleanup
                // has already run either way.
                if (sharedViewModel != null) {
                    val viewModel = fragment.requireToolViewModel()
                    val params = sharedViewModel.getAnalyticsParams()
                    val tracker = viewModel.analytics.tracker
                    val addEyeDrawerData = viewModel.drawerHolder.addEyeDrawerData
                    // Without add-eye data or an eye pair, both flags report false.
                    val isDragged = addEyeDrawerData?.eyePair?.isDragged ?: false
                    val isResized = addEyeDrawerData?.eyePair?.isResized ?: false
                    // One eye was added unless the pair also holds a second one
                    val addedEyeCount = if (addEyeDrawerData?.eyePair?.secondEye == null) 1 else 2
                    val action = if (apply) "apply" else "discard"
                    tracker.track(
                        AnalyticsEvent(
                            "edit_beautify_add_eye_close",
                            mapOf(
                                EventParam.EDITOR_SID.value to params.editorSid,
                                EventParam.OVERLAY_SESSION_ID.value to params.overlaySessionId,
                                EventParam.ORIGIN.value to params.origin,
                                EventParam.SOURCE.value to params.source,
                                EventParam.ITEM.value to "red_eye_removal",
                                EventParam.IS_EYE_DRAGGED.value to isDragged,
                                EventParam.IS_EYE_RESIZED.value to isResized,
                                EventParam.ADDED_EYE_COUNT.value to addedEyeCount,
                                EventParam.TOP_MENU_ITEM_CLICK.value to action
                            )
                        )
                    )
                }
            }

            1 -> {
                // No package on hold (none is bought here): the notice's title stays.
                val messageKey = o as String? ?: return
                val fragment: OnHoldFragment = target as OnHoldFragment
                SafeExecutor.execute(messageKey) {
                    // holdTV may be absent, in which case no text is set.
                    fragment.holdTV?.text =
                        fragment.buildHoldDays(messageKey)
                }

            }

            2 -> {
                val limitationPair = o as DeviceLimitation?
                val fragment: DeviceLimitationFragment = target as DeviceLimitationFragment
                // The empty state is hidden even when the value is null, while the title is left
                // untouched.
                fragment.emptyStateView.visibility = View.GONE
                limitationPair?.let {
                    fragment.limitationInfo = it
                    val text = fragment.titleView.text.toString()
                    // Every %d in the current title is replaced, so the placeholder is used up: a
                    // title with %d and maxDevices 3 then reads 3, and a later value finds no %d
                    // and changes nothing.
                    fragment.titleView.text = text.replace("%d", fragment.limitationInfo?.maxDevices.toString(), false)
                }
            }

            3 -> {
                // The cast only checks the type and smart-casts target; the emitted value is
                // ignored and the draw view is simply redrawn.
                target as BodyEnhancementFragment
                target.requireBinding().drawView.invalidate()
            }

            4 -> {
                // Only true calls the handler; false is ignored and null throws.
                if (o as Boolean) {
                    (target as AiMusicFragment).handleTrigger()
                }
            }

            5 -> {
                val progress = o as Int?
                val fr = target as SegmentsFragment
                // -1 means finished: the progress view is dismissed if visible; any other value,
                // null included, is passed to setProgress.
                if (progress == null || progress != -1) {
                    fr.progressView?.setProgress(progress)
                } else {
                    fr.progressView?.let {
                        if (it.visibility == View.VISIBLE) it.dismiss(false)
                    }
                }
            }

            6 -> {
                // The code below treats the duration as milliseconds when formatting the export
                // time.
                val duration = o as Long
                val fLong = target as VideoPreviewFragment
                val timelineController = fLong.timelineController
                // Without a timeline controller only the export time text is updated.
                if (timelineController != null) {
                    // Resizable items are gathered first; other timeline items keep their width.
                    val resizableItems = ArrayList<ResizableItem>()
                    for (item in timelineController.timelineState.items) {
                        val resizable = item as? ResizableItem
                        if (resizable != null) {
                            resizableItems.add(resizable)
                        }
                    }
                    // Fit each item to the width of the new duration, capped at its maximum width
                    for (item in resizableItems) {
                        // The target width does not depend on the item: a converted length of 2.5
                        // times a unitWidth of 40 gives 100 for every item.
                        val targetWidth =
                            (TimeConverter.convert(TimeValue(duration, 2)) * TimelineDimensions.unitWidth).roundToInt()
                        val bounds = item.bounds
                        val currentWidth = bounds.width
                        // An item already at the target width is skipped; later items are still
                        // fitted.
                        if (targetWidth == currentWidth) {
                            continue
                        }
                        // newWidth becomes min(targetWidth, maxWidth): a target of 300 with
                        // maxWidth 250 gives 250.
                        var newWidth = bounds.maxWidth
                        if (targetWidth <= newWidth) {
                            newWidth = targetWidth
                        }
                        // The difference may be negative, shrinking the bounds; state, layout and
                        // redraw follow so they match the new width.
                        bounds.expandBy(newWidth - currentWidth)
                        item.updateState(item.state.copy(width = newWidth))
                        item.updateLayout()
                        item.invalidateItem()
                    }
                    // Rebuild the time ruler for the new duration
                    val timelineView = timelineController.timelineView
                    val ruler = timelineView.rulerView.ruler
                    // Only the duration changes; minStep is kept from the previous ruler data, and
                    // the new data is stored before the label maths reads ruler.rulerData.
                    val rulerData = RulerData(ruler.rulerData.minStep, duration)
                    ruler.rulerData = rulerData
                    val stateFlow = ruler.stateFlow
                    // Zero duration shows the empty state and skips the maths below, which divides
                    // by the second count and the step width.
                    if (duration == 0L) {
                        stateFlow.value = ruler.emptyState
                    } else {
                        val scale = ruler.scale
                        // stepWidth is the scaled maximum offset clamped to [minStep, maxOffset]:
                        // maxOffset 1000 at scale 2 gives 500, which stays 500 with minStep 40.
                        val scaledWidth = (rulerData.maxOffset / scale).roundToInt()
                        var stepWidth = max(ruler.rulerData.minStep, min(scaledWidth, ruler.rulerData.maxOffset))
                        val currentData = ruler.rulerData
                        val seconds = currentData.duration / 1000L
                        // Only whole seconds count, so 2,500 ms is 2 and a width of 500 gives 250
                        // per second; under one second the full step width is used.
                        val stepsPerSecond = if (seconds == 0L) stepWidth else stepWidth / seconds.toInt()
                        val minStep = currentData.minStep
                        val (labels, extraLabels) = if (stepsPerSecond >= minStep) {
                            // With 250 per second and minStep 40 the index is 6; a missing entry
                            // in labels or extraLabels yields an empty list.
                            val index = stepsPerSecond / minStep
                            val stepLabels = currentData.labels[index] ?: emptyList()
                            val stepExtraLabels = ruler.rulerData.extraLabels[index] ?: emptyList()
                            Pair(ruler.buildLabels(labels = stepLabels), stepExtraLabels)
                        } else {
                            // When a second is narrower than minStep, labels are spaced every
                            // minStep / stepsPerSecond + 1 seconds; when a second is under one
                            // step, the spacing is taken from seconds per step width instead.
                            Pair(ruler.buildLabels(if (stepsPerSecond == 0) minStep * seconds / stepWidth + 1L else minStep / stepsPerSecond + 1L), emptyList<String>())
                        }
                        // The width is split across the gaps between labels: 500 over labels with
                        // lastIndex 5 gives 100; a single label keeps the full width.
                        if (labels.lastIndex != 0) {
                            stepWidth /= labels.lastIndex
                        }
                        val step = ruler.alignToGrid(stepWidth)
                        // remainder is the part of a step the scaled offset has passed: offset
                        // 1030 at scale 2 with stepWidth 100 leaves 15.
                        val remainder = ruler.rulerData.offset / scale % stepWidth
                        // A remainder under one unit truncates to zero and gives no partial step.
                        val remainderStep = if (remainder.toInt() == 0) 0 else ruler.alignToGrid(remainder.roundToInt())
                        // Extra labels come first, so the measured text is the last regular label,
                        // or the last extra label when there are no regular ones.
                        val allLabels = extraLabels + labels
                        val text = allLabels.last()
                        val renderer = ruler.renderer
                        val rect = Rect()
                        renderer.labelDrawer.paint.getTextBounds(text, 0, text.length, rect)
                        ruler.halfLabelWidth = rect.width() / 2
                        stateFlow.value = renderer.createState(allLabels, step, stepWidth, remainderStep, remainder)
                    }
                    // Layout is requested after both the item widths and the ruler state change,
                    // including the zero-duration case.
                    timelineView.requestLayout()
                }
                // Hours are dropped: 3,725,000 ms gives 62 min % 60 = 2 and 5 s, shown as 02:05.
                val min = TimeUnit.MILLISECONDS.toMinutes(duration) % 60L
                val sec = TimeUnit.MILLISECONDS.toSeconds(duration) % 60L
                // Without a time binding the export time is not shown.
                fLong.timeDataBinding?.run {
                    timeInfo.exportTime.text = String.format("%02d:%02d", min, sec)
                }
            }

            7 -> {
                val morphToolType = o as StretchViewModel.MorphTool
                (target as StretchFragment).handleStretchPopups(morphToolType)
            }

            8 -> {
                val result = o as ImageResponseState
                val challengeFragment = target as ChallengeController
                // SUCCESS and LOADING share one path; any status other than these, ERROR and
                // STARTED falls to the empty branch.
                when (result.status) {
                    ResponseStatus.SUCCESS, ResponseStatus.LOADING -> {
                        // A null response returns from onChanged entirely, not just from this
                        // branch.
                        if (result.response == null) return
                        // adapter must be non-null, since !! throws otherwise; the unmodifiable
                        // list is a read-only view of the adapter's items, not a copy.
                        val detailsList = Collections.unmodifiableList(challengeFragment.adapter!!.items)
                        ResponseItemsUpdater(detailsList, result).update()
                    }
                    ResponseStatus.ERROR -> {
                        val source = result.source
                        // Errors from other sources are ignored; only the ended-challenge source
                        // shows the ended message on the fragment's activity.
                        if (SourceParam.ENDED_CHALLENGE.value == source) {
                            ChallengeMessages.showEnded((challengeFragment as Fragment).activity)
                        }
                    }
                    ResponseStatus.STARTED -> {
                        val source = result.source
                        if (SourceParam.ENDED_CHALLENGE.value == source) {
                            // The bundle carries the source under the key source for the tracker.
                            val data = Bundle()
                            data.putString("source", SourceParam.ENDED_CHALLENGE.value)
                            challengeFragment.resultAnalyticUtils?.track(
                                challengeFragment,
                                data,
                                "challenge",
                                FragmentAction(challengeFragment, 4)
                            )
                        }
                    }
                    else -> {}
                }
            }

            9 -> {
                val text = o as String?
                val fragment = target as SizeErrorHolder
                fragment.tvErrorHeight.apply {
                    // INVISIBLE rather than GONE keeps the error line's space, so the layout does
                    // not shift when text appears.
                    visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                    fragment.tvErrorHeight.text = text
                }
            }

            10 -> {
                val e = o as CommentInput
                val ttc = target as CommentsActivity
                val commentsFragment = ttc.findCommentsFragment()
                // If no comments fragment is found, the input is dropped.
                commentsFragment?.let {
                    val commentText = e.text
                    // Input that is not ready, or has empty text, emits Cleared; image details are
                    // sent only for ready input with text.
                    if (!e.isReady || TextUtils.isEmpty(commentText)) {
                        commentsFragment.events().tryEmit(CommentEvent.Input.Cleared)
                    } else {
                        val typePair = if (e.isSticker) {
                            "sticker"
                        } else {
                            "photo"
                        }
                        // The kind is sticker or photo; the arguments go in the order width, text,
                        // height, kind, image id.
                        commentsFragment.events().tryEmit(
                            CommentEvent.Input.ImageAttached(e.width, commentText, e.height, typePair, e.imageId)
                        )
                    }
                }
            }

            else -> {
                // Any type code outside 0 to 10 lands here; false shows the save dialog, true does
                // nothing.
                val result4Save = o as Boolean
                val fragment = target as DrawingActivityNew
                if (!result4Save) DrawingSaveHelper.showSaveDialog(fragment, true)
            }
        }
    }

    companion object {
        /**
         * Finishes the red-eye session. Apply commits and adds the pending added eye pair to the
         * stored pairs. Discard commits only when pairs already exist, and otherwise fires
         * paramsUpdatedTrigger. Both paths then re-apply the stored eye data, mark the model
         * changed and flag params as HQ-prepared.
         */
        private fun cleanUpAndPickSubTool(apply: Boolean, toolVM: RedEyeViewModel) {
            val drawerHolder = toolVM.drawerHolder
            if (apply) {
                drawerHolder.commit(toolVM)
                // The pair is appended only when the added pair, the eye drawer data and its pair
                // list all exist.
                drawerHolder.addEyeDrawerData?.eyePair?.let { currentEye ->
                    drawerHolder.eyeDrawerData?.let { eyeDrawerData ->
                        eyeDrawerData.eyePairs?.let { eyeDataList ->
                            eyeDataList.add(currentEye)
                        }
                    }
                }
                // ADD_RED_EYE is selected again and a refresh is requested after the list changes.
                DrawerHolder.selectDrawer(drawerHolder, DrawerType.ADD_RED_EYE)
                toolVM.sendAction(ToolAction.Refresh)
            } else {
                drawerHolder.eyeDrawerData?.eyePairs?.let { eyeDataList ->
                    if (eyeDataList.isEmpty()) {
                        // With no stored pairs nothing is committed; only the trigger is set.
                        toolVM.paramsUpdatedTrigger.value = true
                    } else {
                        drawerHolder.commit(toolVM)
                        DrawerHolder.selectDrawer(drawerHolder, DrawerType.ADD_RED_EYE)
                        toolVM.sendAction(ToolAction.Refresh)
                    }
                }
            }
            // Runs for both apply and discard, even when the trigger path skipped the commit.
            drawerHolder.eyeDrawerData?.let { toolVM.applyEyeData(it) }
            toolVM.markChanged(true)
            val params = toolVM.paramsLiveData.value
            // A null params value stays null; otherwise a copy with isHqPrepared = true replaces
            // it.
            toolVM.paramsLiveData.value = params?.copy(isHqPrepared = true)
        }

    }
}
