/*
 * Runs one of many unrelated UI, analytics or SDK actions, chosen by an integer tag, against a
 * single captured object. Each instance pairs the target c with selector b_4. When run() executes,
 * it casts c to the type that branch expects and calls into it, so a target that does not match
 * its tag fails with ClassCastException. Branch 18 may re-post a fresh s with the same target and
 * tag to the main executor, so that branch finishes on the main looper.
 */
package com.facebook.internal

import android.content.res.ColorStateList
import android.graphics.Matrix
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.applovin.impl.lg
import com.applovin.impl.rg
import com.applovin.impl.tr
import com.applovin.impl.xm
import com.renlenex.chooser.sticker.StickerChooserViewModel
import com.renlenex.discovery.impl.ui.pills.details.GroupedFeedFragment
import com.renlenex.effect.common.component.EffectComponent
import com.renlenex.effect.common.lifecycle.FragmentLifecyclePlugin
import com.renlenex.picore.effects.parameters.FXEnumParameter
import com.renlenex.search.ui.fragment.SearchResultBaseFragment
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.brushlib.editor.draw.DrawController
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.component.view.CenterAlignedRecyclerView
import com.renlenex.studio.editor.tool.adjust.AdjustFragment
import com.renlenex.studio.editor.tool.removebackground.main.RemoveBackgroundFragment
import com.renlenex.studio.editor.tools.templates.TemplatesWrapperFragment
import com.renlenex.studio.editor.video.analytics.VEEventsFactory
import com.renlenex.studio.editor.video.music.AudioEditorMainToolFragment
import com.renlenex.studio.share.SharePlatformFragment
import com.socialin.android.photo.effectsnew.fragment.EffectThumbsFragment
import garteto.actions.ActionCallback
import garteto.albums.AlbumsHolder
import garteto.events.AnalyticsEvent
import garteto.clicks.ClickCallback
import garteto.util.DialogUtils
import garteto.eventhelpers.EventHelper
import garteto.executors.TaskExecutors
import garteto.grid.GridTool
import garteto.converter.ImageConverter
import garteto.overlay.PanelHolder
import garteto.panels.PanelController
import garteto.process.ProcessRunner
import garteto.subscreen.SubscreenPresenter
import garteto.theme.ColorPalette
import garteto.tools.ToolPresenter
import garteto.tooltip.TooltipParams
import garteto.video.DeleteCallback

/**
 * c is the only state a branch reads, and b_4 picks the branch. Both are public JvmField values
 * that never change after construction, so one instance always performs the same action each time
 * it runs.
 */
class s(@JvmField val c: Any, @JvmField val b_4: Int) : Runnable {

    override fun run() {
        // Tags 0 through 28 have their own branches, and every other value falls through to the
        // final else branch. There is no range check, so an unknown tag still casts c.
        when (b_4) {

            0 -> (c as FetchedAppGateKeepersManager.Callback).onCompleted()

            1 -> (c as TooltipParams).run {
                // The dark-mode flag is computed once and passed to both color lookups, so the
                // background tint and the text color resolve against the same theme.
                val isDarkMode = (context.resources.configuration.uiMode and 0x30) == 32
                // The dimension is negated before it is used as the vertical offset, so a positive
                // resource value shifts the tooltip against the direction of a positive offset.
                val offset = -context.resources.getDimensionPixelSize(2131166843).toFloat()
                ImageConverter.getInstance()
                val tooltip = ImageConverter.createTooltip(
                    SourceParam.CREATE_FLOW.value,
                    context,
                    anchorView,
                    message,
                    null
                )
                // Every property is assigned before show(), so the tooltip appears already
                // configured.
                tooltip.gravity = 80
                tooltip.dismissListener = dismissListener
                tooltip.clickListener = clickListener
                tooltip.cancelable = false
                tooltip.backgroundTint =
                    ColorStateList.valueOf(ColorPalette.backgroundColors.primary.resolve(isDarkMode))
                tooltip.textColor = ColorPalette.textColors.secondary.resolve(isDarkMode)
                tooltip.verticalOffset = offset
                tooltip.show()
            }

            2 -> (c as EffectComponent).apply {
                // If there is no preview view, the branch returns early, and neither a transform
                // update nor a layout listener is registered.
                val view = this.getPreviewContainer().getView() ?: return
                val owner = (this as FragmentLifecyclePlugin).fragment.viewLifecycleOwner
                // View width and height are only meaningful after layout, so the update is
                // deferred to a listener until the view has been laid out.
                if (view.isLaidOut) {
                    val imageSize = this.imageModel?.getImageSize()
                    val handler = getTransformHandler()
                    // Falling back to 1 for both widths keeps the scale division defined when the
                    // image model or bitmap is missing.
                    val sourceWidth = imageSize?.width ?: 1
                    val currentImageWidth = this.imageModel?.getBitmap()?.width ?: 1
                    // Scale the stored transform from the source image size to the current bitmap size
                    val matrix = this.transformMatrix?.let {
                        Matrix(it).apply {
                            // For example, a source width of 2000 and a bitmap width of 500 give
                            // 0.25. preScale applies this before the stored transform's own
                            // mapping, and a null transformMatrix passes null on to update.
                            val scaleIndex = currentImageWidth.toFloat() / sourceWidth
                            preScale(scaleIndex, scaleIndex)
                        }
                    }
                    handler.update(
                        view.width,
                        view.height,
                        imageSize?.width ?: 1,
                        imageSize?.height ?: 1,
                        matrix
                    )
                } else {
                    // With a view lifecycle owner, the listener is wrapped in a lifecycle
                    // observer. Without one, it is attached straight to the view tree observer.
                    EffectComponent.LayoutListener(view, this).also {
                        if (owner == null) {
                            view.viewTreeObserver.addOnGlobalLayoutListener(it)
                        } else {
                            owner.lifecycle.addObserver(
                                EffectComponent.LayoutLifecycleObserver(view, it)
                            )
                        }
                    }
                }
            }

            3 -> (c as SearchResultBaseFragment).run {
                onSearchFinished()
                // The progress view is hidden after the finish callback, and nothing happens to it
                // when it is null.
                progressView?.visibility = View.GONE
            }

            4 -> (c as ContentLoadingProgressBar).hide()

            5 -> (c as GroupedFeedFragment).binding?.run {
                // A null binding skips this branch. Otherwise the work is posted to contentView's
                // queue instead of running inline.
                contentView.post(com.appsflyer.internal.i(contentView, 9))
            }

            6 -> (c as EffectThumbsFragment).run {
                val thumbAdapter = adapter
                val listView = effectThumbsListView
                // The scroll position falls back to 0 when the adapter, the onboarding data or its
                // item key is absent.
                EffectThumbsFragment.scrollToItem(
                    thumbAdapter,
                    listView,
                    thumbAdapter?.positionOf(onBoardingInfo?.data?.getInfo()?.getItemKey()) ?: 0,
                    false
                )
            }

            7 -> (c as AlbumsHolder).run {
                subAlbumsContainer.visibility = View.GONE
            }

            8 -> (c as ActionCallback).invoke()

            9 -> (c as ClickCallback).invoke()

            10 -> (c as DrawController).refresh()

            11 -> (c as SharePlatformFragment).run {
                val measuredHeight = binding.bottomPanel.measuredHeight
                val layoutParams = binding.bottomPanel.layoutParams
                // The scroll happens only when the bottom panel's measured height equals its
                // constraint maximum. For example, a height of 600 leads to smoothScrollTo(0,
                // -600, 250), which runs over 250 ms.
                if (measuredHeight == (layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight) {
                    val r = -binding.bottomPanel.measuredHeight
                    binding.scrollView.smoothScrollTo(0, r, 250)
                }
            }

            12 -> DialogUtils.show((c as androidx.fragment.app.DialogFragment).dialog)

            13 -> (c as AdjustFragment).imageView?.invalidate()

            14 -> (c as TemplatesWrapperFragment).run {
                // The helpers are released only while the tool is not finishing. Logging, closing
                // the tool and the three resets below run in both cases.
                if (!isFinishing) {
                    primaryHelper?.release()
                    secondaryHelper?.release()
                }
                logAction("cancel")
                // The tool closes before the lazy presenters are reset. Reading each value
                // initializes it if it was not already created.
                toolHost.closeTool(this)
                (subscreenPresenterLazy.value as SubscreenPresenter).reset()
                (stickerChooserLazy.value as StickerChooserViewModel).reset()
                (toolPresenterLazy.value as ToolPresenter).reset()
            }

            15 -> (c as ProcessRunner).start()

            16 -> (c as GridTool).replaceListener?.onReplace()

            17 -> (c as PanelHolder).panelView.visibility = View.GONE

            18 -> (c as RemoveBackgroundFragment).run {
                // Re-post to the main executor when called from a background thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // The new instance carries tag 18 again, so on the main thread it takes the
                    // finishTool path.
                    TaskExecutors.MainExecutor.execute(s(this, 18))
                } else {
                    finishTool()
                }
            }

            19 -> lg.c(c as lg)

            20 -> rg.n(c as rg)

            21 -> tr.g(c as WebView)

            22 -> xm.h(c as xm)

            // The worker's setup (delegate, work spec, constraint tracking) is private to WorkManager:
            // its public startWork runs it on the worker's background executor.
            23 -> (c as ConstraintTrackingWorker).startWork()

            24 -> com.applovin.impl.adview.a.p(c as com.applovin.impl.adview.a)

            25 -> (c as CenterAlignedRecyclerView).centerContent()

            26 -> (c as AudioEditorMainToolFragment).run {
                val actionType = VEEventsFactory.ActionType.DELETE
                // The layer index is read before removeLayer, so DeleteCallback receives the
                // position the layer held before deletion.
                val layerId = getVideoEditorViewModel().indexOfLayer(audioLayer)
                val viewModel = getVideoEditorViewModel()
                viewModel.removeLayer(audioLayer, actionType, DeleteCallback(viewModel, layerId, 4))
                // The preview is refreshed after the removal, and only then is the deletion
                // reported and the navigator moved back.
                getVideoEditorViewModel().previewFragment?.refreshPreview()

                onAudioDeleted()
                getToolNavigator().back(this)

                val analyticsEvent = AnalyticUtils.getInstance()
                val screenName = VEEventsFactory.Companion.getInstance().editorSid
                val layerId2 = audioLayer.id
                // The event carries the editor session id and the deleted layer's id, and the
                // helper call adds the layer parameter and tracks the event.
                val eventName = AnalyticsEvent("audio_layer_delete")
                eventName.addParam(screenName, EventParam.EDITOR_SID.value)
                EventHelper.addParamAndTrack(EventParam.LAYER_ID, eventName, layerId2, analyticsEvent, eventName)
            }

            27 -> (c as PanelController).run {
                // The flag is set before applyPendingState runs, so the apply step sees the
                // pending state.
                isPending = true
                applyPendingState()
            }

            28 -> FXEnumParameter.notifyValueChanged(c as FXEnumParameter)

            else -> com.applovin.impl.sdk.j.q(c as com.applovin.impl.sdk.j)

        }
    }

}
