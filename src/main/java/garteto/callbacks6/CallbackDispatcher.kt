/*
 * Routes several unrelated callbacks through one function object: actionId picks a branch, and
 * target and extra carry whatever that branch needs, cast to the expected type on each call. The
 * branches cover adding items to the video preview, completing a task on error, waiting for player
 * readiness, linking effects, tracking challenge loading state, swapping mask bitmaps, rendering
 * questionnaire options, marking downloaded patterns and setting up image requests. Every cast is
 * unchecked, so an actionId paired with the wrong payload throws ClassCastException. Most branches
 * return Unit, and branch 1 returns null.
 */
package garteto.callbacks6

import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.core.widget.TextViewCompat
import androidx.work.WorkInfo
import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainItem
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.tasks.TaskCompletionSource
import com.renlenex.createflow.CreateFlowHelper
import com.renlenex.effect.common.history.AdditionalInfo
import com.renlenex.effect.core.LibInputName
import com.renlenex.effect.core.helpers.EffectsHelper
import com.renlenex.growth.questionnaire.QuestionnaireFragment
import com.renlenex.growth.questionnaire.vm.RenleNexChip
import com.renlenex.imageloader.request.ImageRequest
import com.renlenex.media.transcoder.model.LayerKey
import com.renlenex.studio.challenge.data.resources.ChallengesPagingResource
import com.renlenex.studio.challenge.main.ChallengeMainViewModel
import com.renlenex.studio.editor.tools.addobjects.core.SizedItem
import com.renlenex.studio.editor.tools.addobjects.core.TextSizedItem
import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment
import com.renlenex.studio.editor.video.transcoder.preview.PlayerRow
import com.renlenex.studio.view.FlowLayout
import com.socialin.android.photo.draw.PatternsViewModel
import com.tokens.radius.RadiusSystem
import com.tokens.spacing.SpacingSystem
import com.tokens.typography.FontSize
import com.tokens.typography.LineHeight
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import garteto.adapters.QuestionnaireAdapter
import garteto.bindings.QuestionnaireBinding
import garteto.chips.ChipSelectListener
import garteto.designcolors.semantic.background.ChipBackgroundColors
import garteto.tokens.colors.accent.primary.stroke.SelectedStrokeColors
import garteto.designcolors.semantic.content.ChipTextColors
import garteto.effects.mask.EffectBitmapHolder
import garteto.fonts.FontLoader
import garteto.images.FragmentCallback
import garteto.patterns.ReadyPattern
import garteto.playback.PlaybackReadyListener
import garteto.questionnaire.QuestionnaireOption
import garteto.resources.ColorResolver
import garteto.scroll.ScrollChangedListener
import garteto.tasks.PostedTask
import garteto.typography.TypographyModel
import garteto.dimens.dpToPx
import garteto.util.SizeUtils
import rensatix.tfarc.rotinom.load.R

/**
 * actionId must agree with the runtime types of target, extra and the invoke argument; any value
 * outside 0 to 7 falls to the image-request branch.
 */
class CallbackDispatcher(
    val actionId: Int,
    val target: Any?,
    val extra: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (actionId) {
        0 -> {
            val newemb = arg as SizedItem
            val videoPreviewFragment = target as VideoPreviewFragment
            (newemb as? TextSizedItem)?.overlayPreview = videoPreviewFragment.textOverlayPreview
            // Text items get the fragment's text overlay preview before they are added, so they
            // already carry it when addSizedItem runs.
            videoPreviewFragment.addSizedItem(newemb)
            // The item is stored in layerItems under the LayerKey from extra, which replaces any
            // earlier item kept under that key.
            videoPreviewFragment.getMainViewModel().layerItems[extra as LayerKey] = newemb
            Unit
        }
        1 -> {
            // The task is completed with a null result rather than failed, so code awaiting it
            // carries on as if it succeeded, and the error goes only to reportError; completing
            // the same source twice makes setResult throw IllegalStateException.
            val e = arg as Throwable
            (extra as TaskCompletionSource<Any?>).setResult(null)
            CreateFlowHelper.reportError(e)
            null
        }
        2 -> {
            val player = arg as com.google.android.exoplayer2.ExoPlayer
            val ready = target as (() -> Unit)?
            if (player.playWhenReady) {
                // While the player is set to play, the ready callback is deferred to a
                // PlaybackReadyListener on the player and the row's play state is set to false;
                // otherwise the callback runs at once. A null callback only skips the listener.
                if (ready != null) {
                    val listener = PlaybackReadyListener(player, ready)
                    player.addListener(listener)
                }
                (extra as PlayerRow).updatePlayState(false)
            } else ready?.invoke()
            Unit
        }
        3 -> {
            val effectItem = target as EffectChainItem.EffectItem
            // The output value of extra's effect becomes the image input of target's effect, so
            // extra's effect feeds target's.
            effectItem.fxEffect.setInput(
                LibInputName.INPUT_IMAGE.key,
                (extra as EffectChainItem.EffectItem).fxEffect.outputValue()
            )
            Unit
        }
        4 -> {
            val it = arg as ChallengesPagingResource?
            if (it != null) {
                val viewModel = target as ChallengeMainViewModel
                // A null resource changes nothing and leaves the source attached. A non-null one
                // sets loadingState to true only for LOADING and to false for every other status,
                // then removes extra as a source of the loadingState mediator.
                when (it.status) {
                    ChallengesPagingResource.Status.LOADING -> viewModel.loadingState.value = true
                    else -> viewModel.loadingState.value = false
                }
                (viewModel.loadingState as MediatorLiveData<Boolean>).removeSource(extra as LiveData<Any?>)
            }
            Unit
        }
        5 -> {
            // A null bitmap is passed on unchanged to the mask state and the view model.
            val ins = arg as Bitmap?
            val holder = target as EffectBitmapHolder
            holder.maskState.bitmap = ins
            holder.effectsViewModel.updateSourceBitmap(ins, true)
            // The mask data from extra is applied only after the mask state and the view model's
            // source bitmap hold the new bitmap.
            EffectsHelper.applyMaskInfo(
                holder.effectsViewModel,
                (extra as AdditionalInfo.ChangeMaskInfo).maskData
            )
            Unit
        }
        6 -> {
            // pair.first holds the options in display order, and pair.second holds indices into
            // that list that are shown as selected.
            val pair = arg as Pair<List<QuestionnaireOption>, List<Int>>
            val fragment = target as QuestionnaireFragment
            // In pills mode the scroll view is shown with one chip per option and the recycler
            // view is hidden; otherwise the existing recycler adapter is updated in place.
            if (fragment.usePillsLayout) {
                val binding = extra as QuestionnaireBinding
                binding.pillsScrollView.visibility = View.VISIBLE
                binding.optionsRecyclerView.visibility = View.GONE
                // Visibility is set through the binding passed as extra, while the chips go into
                // fragment.binding; when that binding is null, no chips are built.
                fragment.binding?.let { currentBinding ->
                    val flowLayout = currentBinding.pillsFlowLayout
                    // Clearing the layout first keeps repeated deliveries from stacking duplicate
                    // chips.
                    flowLayout.removeAllViews()
                    pair.first.forEachIndexed { index, option ->
                        val context = fragment.context
                        // No chip is built for an option while the fragment has no context.
                        if (context != null) {
                            val chip = RenleNexChip(context, null, 0)
                            // The night-mode bits of the current configuration pick the dark or
                            // light colors for the selected state, the selected stroke and the
                            // text below.
                            val isDarkMode =
                                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                                    Configuration.UI_MODE_NIGHT_YES
                            val typography = Typography.T4
                            val wights = FontWights.SEMI_BOLD
                            val typographyModel = TypographyModel(typography, wights)
                            val chipContext = chip.context
                            val fontSize = FontSize.fromTypography(typography)
                            val lineHeight = LineHeight.fromTypography(typography)
                            chip.typeface = FontLoader.getFontCompat(wights.resId, chipContext)
                            chip.textSize = fontSize
                            TextViewCompat.setLineHeight(chip, lineHeight)
                            chip.text = option.title
                            chip.setCornerRadius(RadiusSystem.R16.pxValue.toInt())
                            chip.setStrokeColor(ColorResolver.getColor(context, 2131099749))
                            chip.setChipSelectableWithoutIcon(true)
                            chip.textAlignment = View.TEXT_ALIGNMENT_CENTER
                            chip.gravity = Gravity.CENTER
                            chip.setChipSelectedBackgroundColor(ChipBackgroundColors.resolve(isDarkMode))
                            chip.setSelectedStrokeColor(SelectedStrokeColors.color(isDarkMode))
                            chip.setChipSelectedTextColor(ChipTextColors.resolve(isDarkMode))
                            chip.setStrokeSize(SizeUtils.dpToPx(1))
                            chip.setSelectedStrokeSize(dpToPx(1.5f))
                            chip.setChipTextColor(ChipTextColors.resolve(isDarkMode))
                            chip.setChipBackgroundColor(
                                ColorResolver.getColor(context, R.drawable.notification_template_icon_low_bg)
                            )
                            // A chip starts selected when its option's index is listed in
                            // pair.second, and the same index is handed to its click listener.
                            chip.setChipSelected(pair.second.contains(index))
                            chip.setChipHorizontalPadding(SpacingSystem.S16.pxValueInt)
                            chip.setChipVerticalPadding(SpacingSystem.S12.pxValueInt)
                            val spacing = SpacingSystem.S8
                            chip.layoutParams = FlowLayout.LayoutParams(spacing.pxValueInt, spacing.pxValueInt)
                            flowLayout.addView(chip)
                            chip.setOnSelectClickListener(ChipSelectListener(fragment, index))
                            chip.contentDescription = "questionnaire_pills_item"
                        }
                    }
                    val scrollView = currentBinding.pillsScrollView
                    // The indicator stays visible while the pills fill or overflow the scroll area
                    currentBinding.scrollIndicator.visibility =
                        if (scrollView.height - flowLayout.height <= 0) View.VISIBLE else View.INVISIBLE
                    scrollView.viewTreeObserver.addOnScrollChangedListener(ScrollChangedListener(currentBinding))
                }
            } else {
                fragment.binding?.let { currentBinding ->
                    val recyclerView = currentBinding.optionsRecyclerView
                    val adapter = recyclerView.adapter
                    if (adapter is QuestionnaireAdapter) {
                        val dataSet = pair.first
                        val selectedPositions = pair.second
                        // When the adapter already holds every new option, only the selection
                        // changes and the whole range is rebound with the adapter's payload. For
                        // example, existing [a, b, c] with new [a, b, c] takes this path, while
                        // new [a, d] or a null dataSet replaces the data.
                        if (adapter.dataSet?.containsAll(dataSet) == true) {
                            adapter.selectedPositions = selectedPositions
                            adapter.notifyItemRangeChanged(0, adapter.itemCount, adapter.payload)
                        } else {
                            adapter.dataSet = dataSet
                            adapter.selectedPositions = selectedPositions
                            // keyEmpty becomes true when the first option's key is null or empty,
                            // and also for an empty list, because getOrNull(0) then gives null.
                            adapter.keyEmpty = dataSet.getOrNull(0)?.key.isNullOrEmpty()
                            adapter.notifyDataSetChanged()
                        }
                        // The task is posted to the recycler view's queue, so it runs on the UI
                        // thread after the adapter updates above.
                        recyclerView.post(PostedTask(28, currentBinding, fragment))
                    }
                }
            }
            Unit
        }
        7 -> {
            // A null WorkInfo is ignored.
            val workInfo = arg as WorkInfo?
            workInfo?.let {
                // Finished work reports every ready name at once in its output data, while running
                // work reports one name at a time through its progress data.
                if (workInfo.state.isFinished) {
                    workInfo.outputData.keyValueMap["ResultReadyPatterns"]?.let { res ->
                        val list = mutableListOf<String>().apply {
                            (res as? Array<String>)?.run {
                                (target as List<ReadyPattern>).forEach {
                                    // Only patterns that are not yet ready and whose name is in
                                    // the output array are collected; if the value is not a String
                                    // array, the list stays empty and nothing changes.
                                    if (!it.isReady && contains(it.name)) add(it.name)
                                }
                            }
                        }
                        (target as List<ReadyPattern>).forEach {
                            // Each newly ready pattern is flagged, and its name is set on
                            // readyPatternName; setValue must run on the main thread and notifies
                            // active observers once per name.
                            if (!it.isReady && list.contains(it.name)) {
                                it.isReady = true
                                ((extra as PatternsViewModel).readyPatternName as MutableLiveData<String>).value = it.name
                            }
                        }
                    }
                } else {
                    // Only the first pattern with the reported name is marked, whether or not it
                    // was already ready, and a name that matches none is ignored.
                    val name = workInfo.progress.getString("ReadyPatternName")
                    (target as List<ReadyPattern>).find { it.name == name }?.let {
                        it.isReady = true
                        ((extra as PatternsViewModel).readyPatternName as MutableLiveData<String>).value = it.name
                    }
                }
            }
            Unit
        }
        else -> {
            // Any actionId other than 0 to 7 ends up here: target is the URL set on the builder,
            // and extra is the view handed to the FragmentCallback listener together with that
            // same URL.
            val builder = arg as ImageRequest.ImageRequestBuilder
            val url = target as String
            builder.url = url
            val view = extra as SimpleDraweeView
            builder.listener(FragmentCallback(23, view, url))
            Unit
        }
    }
}
