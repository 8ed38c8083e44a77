/*
 * Takes one argument and runs one of 23 screen callbacks on a held target: cases 0 to 21, plus a
 * default branch for every other caseIndex. The branch is fixed when the object is built, and each
 * call passes through `invoke`. Each branch casts `target` and `arg` to the types it expects, then
 * reads or writes that target's views, view models or adapters. The dispatcher keeps no mutable
 * state of its own. Most branches return Unit; cases 0, 10, 11 and 17 return a Boolean, a cached
 * value, null and a computed value respectively.
 */
package garteto.callbacks2

import android.graphics.Bitmap
import android.os.RemoteException
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixmebex.studio.impl.common.errorHandling.ApplyType
import com.ixmebex.studio.impl.styles.ui.RetouchStylesFragment
import com.ds.cascade.base.BaseButton
import com.renlenex.appstart.items.CleverTapInit
import com.renlenex.chooser.media.multy.presenter.MultiChooserBaseFragment
import com.renlenex.chooser.media.presenter.MediaChooserBaseFragment
import com.renlenex.chooser.media.presenter.MediaChooserBaseViewModel
import com.renlenex.chooser.multidownload.MultiDownloadDialogFragment
import com.renlenex.chooser.root.discover.presenter.ChooserDiscoverFragment
import com.renlenex.chooser.root.discover.presenter.ChooserDiscoverViewModel
import com.renlenex.chooser.sticker.presenter.StickerChooserFragment
import com.renlenex.collections.CollectionActivity
import com.renlenex.collections.CollectionItemsFragment
import com.renlenex.collections.CollectionSaveParams
import com.renlenex.effect.core.EffectPipeline
import com.renlenex.growth.questionnaire.QuestionnaireActivity
import com.renlenex.growth.videotutorial.player.FullScreenPlayerDialog
import com.renlenex.growth.videotutorial.player.VideoTutorialPlayerFragment
import com.renlenex.logger.PALog
import com.renlenex.nux.impl.presenter.posttopicsart.PostToRenlenexFragment
import com.renlenex.picore.x.RXSession
import com.renlenex.shopNew.buy_button.BuyButtonController
import com.renlenex.studio.editor.component.helper.Tool
import com.renlenex.studio.editor.tool.mask.MaskEditor
import com.renlenex.subscription.ribbon.SubscriptionRibbonFragment
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.internal.files.FilesViewController
import com.socialin.android.photo.draw.DrawProjectsActivity
import garteto.adapters.ItemsAdapter
import garteto.bindings.ProgressBinding
import garteto.chooserconfig.ChooserConfig
import garteto.chooserui.ChooserEvent
import garteto.chooserui.ChooserPresenter
import garteto.chooserui.ChooserTabView
import garteto.chooser.MediaItem
import garteto.collectionitems.CollectionItemsAdapter
import garteto.resources.ColorResolver
import garteto.chain.ChainCacheHelper
import garteto.findartists.CollectionFragmentBase
import garteto.items.NamedItem
import garteto.failures.LoadResult
import garteto.posting.actions.PostRequest
import garteto.posttypes.PostType
import garteto.progress.ProgressViewHolder
import garteto.collections.SaveLauncher
import garteto.saveresult.SaveResult
import rensatix.tfarc.rotinom.load.R
import rensatix.tfarc.rotinom.ChooserResultModel
import rensatix.tfarc.rotinom.StickerItemLoaded

// Runs one of several screen callbacks, chosen by caseIndex, on the given target.
class LambdaDispatcher(
    private val target: Any?,
    private val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Nothing checks that `target` and `arg` match `caseIndex`, so a wrong pairing fails at the
     * cast with ClassCastException, or with NullPointerException where a non-null cast meets null.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0 acts as a predicate: it returns true only when the item's name has
                // exactly the same content as the target string, compared case-sensitively.
                val item = arg as NamedItem
                return item.name() == target as String

            }
            1 -> {
                // A local extension lets the body read CollectionActivity members directly. A flag
                // of true enters selection mode and false leaves it, and every toggle below
                // follows that flag.
                fun CollectionActivity.observeSelectionMode(flag: Boolean) {
                    isSelectionMode = flag
                    bottomActionBar.visibility =
                        if (flag) View.VISIBLE else View.GONE
                    // The floating action button and the home-as-up arrow show only outside
                    // selection mode.
                    showFab = !flag
                    supportActionBar?.setDisplayHomeAsUpEnabled(!flag)
                    if (supportFragmentsEnabled) {
                        selectAllButton.let {
                            // Select-all appears, reset to unchecked, only when entering selection
                            // mode while `defaultSelectionMode` is false; in every other case it
                            // is hidden.
                            if (flag && !defaultSelectionMode) {
                                it.isChecked = false
                                it.visibility = View.VISIBLE
                            } else {
                                it.visibility = View.GONE
                            }
                        }
                        // Shared-data state is the inverse of the flag, so it is off for as long
                        // as items are being selected.
                        collectionViewModel().sharedDataState.value = !flag
                        deselectItemMenu?.isVisible = flag
                    }
                    tabLayout?.let { tabs ->
                        tabs.setSelectedTabIndicatorColor(
                            ColorResolver.getColor(
                                tabs.context,
                                if (flag) R.color.tab_selected_text_color else R.color.tab_indicator_color
                            )
                        )
                        for (index in 0 until tabs.tabCount) {
                            // A tab with no view is skipped, and the loop goes on to the next tab.
                            val tabView = tabs.getTabAt(index)?.view ?: continue
                            tabView.isEnabled = !flag
                            (tabView.getChildAt(1) as? TextView)?.isEnabled = !flag
                            // Only the selected tab is laid out again; with three tabs and tab 1
                            // selected, only index 1 gets `requestLayout`.
                            if (index == tabLayout?.selectedTabPosition) {
                                tabView.requestLayout()
                            }
                        }
                    }
                }
                (target as CollectionActivity).observeSelectionMode(arg as Boolean)
                return Unit

            }
            2 -> {
                // A null or failed result skips the whole update, so no result code is set on the
                // activity.
                val result = arg as LoadResult?
                if (result != null && !result.isFailed) {
                    val fragment = target as CollectionItemsFragment
                    fragment.selectionViewModel().itemsCount.value = Pair(1, false)
                    val model = fragment.itemsViewModel()
                    val list = (fragment.itemsAdapter() as CollectionItemsAdapter).items()
                    model.onItemsLoaded(result.data, list)
                    // -1 is Activity.RESULT_OK, so whoever started the activity receives a success
                    // result.
                    fragment.activity?.setResult(-1)
                }
                return Unit

            }
            3 -> {
                // The ApplyType is only checked by the cast; its value is not used.
                arg as ApplyType

                val stylesFragment = target as RetouchStylesFragment
                // The flag check keeps the loading view from being shown a second time.
                if (!stylesFragment.isLoadingShown) {
                    stylesFragment.loadingView.show()
                }
                val model = stylesFragment.stylesViewModel()
                val lastStyle = model.lastStyle()
                // If no style has been applied yet, nothing is applied again, but the loading view
                // shown above stays visible.
                if (lastStyle != null) {
                    model.applyStyle(lastStyle)
                }
                return Unit

            }
            4 -> {
                val type = arg as ViewType
                val controller = target as FilesViewController
                val filesList = controller.binding.filesContent.recyclerView
                // LIST gets a linear layout; every other ViewType gets a staggered grid with 2
                // spans and orientation 1, which is vertical.
                val layoutManager = if (type == ViewType.LIST) {
                    LinearLayoutManager(filesList.context)
                } else {
                    StaggeredGridLayoutManager(2, 1)
                }
                filesList.layoutManager = layoutManager
                val content = controller.binding.filesContent
                val recyclerView = content.recyclerView
                val adapter = recyclerView.adapter
                // The current adapter's observer is unregistered before `filesAdapter` is attached
                // in its place.
                if (adapter != null) {
                    adapter.unregisterAdapterDataObserver(recyclerView.dataObserver)
                }
                content.recyclerView.adapter = controller.filesAdapter
                return Unit

            }
            5 -> {
                val postType = arg as PostType

                val request = PostRequest(postType)
                (target as PostToRenlenexFragment).dispatch(request)
                return Unit

            }
            6 -> {
                val progress = arg as Int

                // The dialog is found by its tag. If it is absent or of another type, the progress
                // value is dropped.
                val fragment = (target as MultiChooserBaseFragment).childFragmentManager
                    .findFragmentByTag("TAG_MULTI_DOWNLOAD_DIALOG")

                if (fragment is MultiDownloadDialogFragment) {
                    // makes sure the dialog's view model is created
                    fragment.downloadViewModel
                    // The binding is null until the dialog's view exists, and progress sent before
                    // then is lost.
                    fragment.binding?.progressBar?.progress = progress
                }
                return Unit

            }
            7 -> {
                val item = arg as MediaItem
                val fragment = target as MediaChooserBaseFragment
                val model = fragment.baseViewModel() as MediaChooserBaseViewModel
                val data = fragment.chooserAnalyticsData()
                // The click is sent with position -1, together with the fragment's chooser
                // analytics data.
                model.onItemClick(ChooserEvent(item, -1, data))

                return Unit

            }
            8 -> {
                val result = arg as ChooserResultModel<*>
                val stickerChooserFragment = target as StickerChooserFragment
                val model = stickerChooserFragment.stickerViewModel()
                // The chosen item must be a loaded sticker; its fields feed the analytics copy
                // below.
                val sticker = result.item as StickerItemLoaded
                val analyticsData = model.analyticsData()
                val info = result.analyticsInfo
                // adds the loaded sticker's details to the analytics data
                val data = analyticsData.copy(
                    source = model.analyticsData().source,
                    origin = info.origin,
                    sid = info.sourceSid,
                    isPremium = sticker.isPremium,
                    itemId = sticker.id,
                    packageId = sticker.packageId,
                    license = sticker.license ?: "",
                    category = sticker.category.value
                )
                // Analytics are tracked before the presenter receives the result, so the event is
                // recorded even if handling the result later throws.
                model.analyticsTracker.track(data)
                (stickerChooserFragment.chooserPresenter() as ChooserPresenter).onChooserResult(result)
                return Unit

            }
            9 -> {
                val booleanValue = arg as Boolean
                val progressIndicator = (target as ProgressViewHolder).progressIndicator
                // False uses GONE rather than INVISIBLE, so the indicator also stops taking layout
                // space.
                progressIndicator.visibility = if (booleanValue) View.VISIBLE else View.GONE
                return Unit

            }
            10 -> {
                // The session is only type-checked; the branch works from the pipeline's source
                // alone.
                arg as RXSession
                val source = (target as EffectPipeline).source
                var result: Any? = null
                // An Effect source always passes its effect's output to the cache, or null when
                // there is no effect. A Node source is cached only while not yet cached, and any
                // other source returns null.
                if (source is EffectPipeline.Source.Effect) {
                    val outputValue = source.effect?.outputValue()
                    result = ChainCacheHelper.cacheValue(outputValue, "chainCache", 4)
                } else if (source is EffectPipeline.Source.Node) {
                    if (!source.isCached) {
                        result = ChainCacheHelper.cacheValue(source.node, "chainCache", 4)
                    }
                }
                // The result is null for a node that is already cached and for unmatched source
                // types.
                return result

            }
            11 -> {
                // A null bitmap is replaced by a new ARGB_8888 bitmap the size of the source
                // image.
                val bitmap = arg as Bitmap?
                val editor = target as MaskEditor
                (editor.maskTool as Tool).maskBitmap = bitmap ?: Bitmap.createBitmap(
                    editor.sourceImage.width,
                    editor.sourceImage.height, Bitmap.Config.ARGB_8888
                ).apply {
                    // -1 as an ARGB int is opaque white, the value of Color.WHITE, so every pixel
                    // of the fresh mask starts filled.
                    eraseColor(-0x1)
                }
                // The canvas is invalidated so the new mask is drawn on the next frame.
                editor.canvasView.invalidate()
                // Unlike the other branches, this one returns null instead of Unit.
                return null

            }
            12 -> {
                val saveResult = arg as SaveResult
                val fragment = target as CollectionFragmentBase
                val item = fragment.pendingItem
                // The save-to-collection UI opens only after a successful save with an item
                // waiting. Clearing `pendingItem` stops a later success from opening it again,
                // while a failure keeps the item waiting.
                if (saveResult is SaveResult.SaveSuccess && item != null) {
                    val view = fragment.view
                    val data = CollectionSaveParams(item.position, item, fragment.collectionSource)
                    SaveLauncher.showSaveToCollection(fragment, view, data)
                    fragment.pendingItem = null
                }
                return Unit

            }
            13 -> {
                val show = arg as Boolean
                // Only true dismisses the ribbon; false changes nothing.
                if (show) {
                    (target as SubscriptionRibbonFragment).dismissRibbon()
                }
                return Unit

            }
            14 -> {
                val enabled = arg as Boolean

                val supportActionBar = (target as QuestionnaireActivity).supportActionBar
                if (supportActionBar != null) {
                    // Showing the home icon and the up arrow are switched together, so both follow
                    // `enabled`.
                    supportActionBar.setDisplayShowHomeEnabled(enabled)
                    supportActionBar.setDisplayHomeAsUpEnabled(enabled)
                }
                return Unit

            }
            15 -> {
                val expanded = arg as Boolean
                // Only the collapsed state changes the layout. Expanding does nothing here, so the
                // smaller sizes are not restored.
                if (!expanded) {
                    val binding = target as ProgressBinding
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so these sizes scale with the user's
                    // font setting.
                    binding.title.setTextSize(2, 20f)
                    binding.subtitle.setTextSize(2, 18f)
                    binding.description.setTextSize(2, 18f)
                    val caption = binding.caption
                    // An empty caption is hidden, and the anchor is pinned below the title so it
                    // moves up into the freed space.
                    if (caption.text.isNullOrEmpty()) {
                        caption.visibility = View.GONE
                        val anchor = binding.anchor
                        val layoutParams = anchor.layoutParams
                        // The change applies only to ConstraintLayout params, and assigning the
                        // params back makes the view pick it up.
                        if (layoutParams is ConstraintLayout.LayoutParams) {
                            layoutParams.topToBottom = binding.title.id
                            anchor.layoutParams = layoutParams
                        }
                    }
                }
                return Unit

            }
            16 -> {
                val pair = arg as Pair<*, *>
                // Going through Number accepts either Int or Long; a pair of (3, 2) refreshes
                // positions 3 and 4.
                val position = (pair.first as Number).toInt()
                val itemCount = (pair.second as Number).toInt()
                (target as ItemsAdapter).notifyItemRangeChanged(position, itemCount)
                return Unit

            }
            17 -> {
                // The result comes entirely from `processValue` and is returned unchanged.
                return CleverTapInit.processValue(target as CleverTapInit, arg as String)

            }
            18 -> {
                val disabled = arg as Boolean
                val activity = target as DrawProjectsActivity
                // Only the item at position 0 is refreshed, and nothing happens while the list has
                // no adapter.
                activity.binding.thumb_drawed.adapter?.notifyItemChanged(0)
                (activity.binding.strokePanel.btnStrokeText as BaseButton).isEnabled = !disabled
                return Unit

            }
            19 -> {
                val playing = arg as Boolean
                (target as FullScreenPlayerDialog).playerControls?.setPlaying(playing)
                return Unit

            }
            20 -> {
                val position = arg as Long
                val viewModel = (target as VideoTutorialPlayerFragment).playerViewModel()
                // Posting Unit signals that a scrub happened; the log that follows records the
                // position it moved to.
                viewModel.scrubEvent.value = Unit
                viewModel.logAction("scrubber_action", viewModel.tutorialInfo, position)
                return Unit

            }
            21 -> {
                // The progress value is only written to the debug log, and the controller's click
                // listener is read but not called.
                val progress = arg as Int
                val controller = target as BuyButtonController

                try {
                    controller.clickListener.let {
                        PALog.debug("shop_buy_btn", "download progress $progress")
                    }
                } catch (e: RemoteException) {
                }
                return Unit

            }
            else -> {
                // Every caseIndex outside 0 to 21, negative values included, ends up here.
                val config = arg as ChooserConfig

                val fragment = target as ChooserDiscoverFragment

                (fragment.discoverViewModel() as ChooserDiscoverViewModel)
                    .setSectionEnabled(config.isEnabled && !fragment.chooserArgs().isSearchMode)
                (fragment.tabViewModel() as ChooserTabView).refresh()
                return Unit

            }
        }
    }
}
