/*
 * Holds the preview screen's views and wires them to the activity-scoped VideoMainViewModel. The
 * player's ExoPlayer draws into the texture view, the graph's render is shown as a bitmap over it,
 * and each layout of the preview area stores its size in VideoMathUtils. onViewCreated registers
 * the fragment with the view model and attaches the texture, click listeners, back callback and
 * observers; onDestroyView undoes the registration, texture and render hook before it drops the
 * binding. Every view-touching method goes through the nullable binding or watermark holder, so
 * calls made outside the view's lifetime do nothing. After recreation, the saved position is
 * applied only when onItemRestored is told that all items are in.
 */
package com.renlenex.studio.editor.video.previewnew

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.graphics.Matrix
import android.util.Size
import android.util.SizeF
import garteto.callbacks6.WatermarkAssetRunnable
import garteto.callbacks6.WatermarkLoadRunnable
import garteto.videobinding.WatermarkViewHolder
import garteto.watermark.WatermarkParams
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import com.renlenex.studio.editor.tools.addobjects.core.SizedItem
import com.renlenex.studio.editor.video.navigationCordinator.BaseNavCoordinator
import com.renlenex.studio.editor.video.navigationCordinator.VideoPreviewNavCoordinator
import garteto.callbacks6.PreviewCountdownTask
import garteto.callbacks6.VideoPreviewActions
import kotlin.jvm.internal.Ref.IntRef
import androidx.lifecycle.map
import com.renlenex.studio.R
import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.main.VideoMainViewModel
import com.renlenex.studio.editor.video.transcoder.preview.PreviewPlayer
import com.renlenex.studio.editor.video.view.timeline.main.TimelineController
import com.renlenex.studio.editor.video.navigationCordinator.MusicRecorderNavCoordinator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The project's time shown over the timeline: the length of the video to export. */
class TimeInfoBinding(val exportTime: android.widget.TextView)

class TimeDataBinding(val timeInfo: TimeInfoBinding)

/** The view over the preview that tools draw on; it tells its listener when what the preview shows changes. */
class PreviewToolView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var listener: (() -> Unit)? = null

    /**
     * Holds at most one listener: a new one replaces the old, and null removes it.
     */
    fun setOnPreviewUpdateListener(listener: (() -> Unit)?) {
        this.listener = listener
    }

    /**
     * The listener runs only from performClick, after the base handling, and the base result is
     * returned unchanged.
     */
    override fun performClick(): Boolean = super.performClick().also { listener?.invoke() }
}

/** The views of the preview screen. */
class VideoPreviewBinding(val root: View) {
    /**
     * All lookups run once, when the binding is built in onViewCreated.
     */
    val previewArea: FrameLayout = root.findViewById(R.id.preview_area)
    val textureView: TextureView = root.findViewById(R.id.preview_texture)
    val layersView: ImageView = root.findViewById(R.id.preview_layers)
    val toolView: PreviewToolView = root.findViewById(R.id.preview_tool_view)
    val playButton: View = root.findViewById(R.id.preview_play_button)
    val timelineLayout: View = root.findViewById(R.id.timeline_layout)
    val bottomPanel: View = root.findViewById(R.id.bottom_panel)
    val backPanel: View = root.findViewById(R.id.back_panel)
}

/** The items on the preview and the one that is selected. */
class SizedItemController {
    /**
     * Kept in the order added. restoreItems appends here directly, while select appends only items
     * not already present.
     */
    val items = mutableListOf<SizedItem>()
    var selectedItem: SizedItem? = null
        private set

    /**
     * An item that is already listed keeps its place and only becomes selected. Membership is
     * checked with SizedItem's equals.
     */
    fun select(item: SizedItem) {
        if (item !in items) items += item
        selectedItem = item
    }
}

/**
 * Each wrapper owns a fresh controller unless one is passed in.
 */
class SizedToolWrapper(val controller: SizedItemController = SizedItemController())

/** The video editor's preview: the player's picture, the play button, the timeline and the bottom panel, set up for each timeline mode. */
class VideoPreviewFragment : VideoBaseFragment() {
    /**
     * Scoped to the activity, so the player, graph and layer items outlive this fragment's view.
     */
    val viewModel: VideoMainViewModel by activityViewModel()
    private val recorderNavigation: MusicRecorderNavCoordinator by inject()
    private val navCoordinator: VideoPreviewNavCoordinator by inject()
    val sizedToolWrapper = SizedToolWrapper()
    /**
     * Non-null only between onViewCreated and onDestroyView; every view helper below checks it.
     */
    var binding: VideoPreviewBinding? = null
        private set
    var timelineController: TimelineController? = null
        private set
    var timeDataBinding: TimeDataBinding? = null
        private set

    /**
     * These are two separate switches. The tool view is enabled only while both are on, so turning
     * one back on never overrides the other being off.
     */
    private var gesturesEnabled = true
    private var gestureListenersEnabled = true

    /** The view that a text item is previewed on. */
    val textOverlayPreview: View? get() = binding?.toolView

    /**
     * Set in onViewCreated and cleared in onDestroyView; the watermark methods do nothing without
     * it.
     */
    var watermarkHolder: WatermarkViewHolder? = null
        private set

    /** Shows the watermark at [url] (the bundled one when there is none, or when it fails), [size] big in the video, placed on the preview by [matrix]. */
    fun showWatermark(url: String?, size: SizeF, matrix: FloatArray, params: WatermarkParams?) {
        // Without a holder the request is dropped, not queued.
        val holder = watermarkHolder ?: return
        // Posting defers the work to the watermark view's message queue. A null or empty url picks
        // the asset runnable, and any other url picks the loading one.
        holder.videoWatermarkView.post(
            if (url.isNullOrEmpty()) WatermarkAssetRunnable(holder, this, size, matrix, params)
            else WatermarkLoadRunnable(holder, url, this, size, matrix, params)
        )
    }

    /** The loaded watermark, [size] big in the video, mapped onto the preview by [matrix] (an android Matrix's values). */
    fun placeWatermark(size: SizeF, matrix: FloatArray, params: WatermarkParams?) {
        val view = watermarkHolder?.videoWatermarkView ?: return
        // The view is sized to the watermark's video size and then scaled and moved. With the
        // pivot at the top-left, a scale of 0.5 and a translation of (20, 40) show a 200×100
        // watermark as 100×50 at (20, 40).
        view.layoutParams = view.layoutParams.apply { width = size.width.toInt(); height = size.height.toInt() }
        view.pivotX = 0f
        view.pivotY = 0f
        view.scaleX = matrix[Matrix.MSCALE_X]
        view.scaleY = matrix[Matrix.MSCALE_Y]
        view.translationX = matrix[Matrix.MTRANS_X]
        view.translationY = matrix[Matrix.MTRANS_Y]
        // Without params the watermark is fully opaque.
        view.alpha = params?.opacity ?: 1f
        view.visibility = View.VISIBLE
    }

    fun getMainViewModel() = viewModel

    fun getParentActivity(): FragmentActivity? = activity

    fun getNavCoordinator(): BaseNavCoordinator = navCoordinator

    /** A new item on the canvas becomes the selected one. */
    fun addSizedItem(item: SizedItem) = VideoPreviewActions(this, 0).invoke(item)

    /** The canvas's items come back one by one; when the last is in, the player returns to [position] and the preview redraws. */
    fun onItemRestored(state: Bundle, position: Long?, allRestored: Boolean) {
        // Calls made before the last item do nothing. A null position skips the seek, but the
        // preview still refreshes.
        if (!allRestored) return
        position?.let(viewModel::seekTo)
        refreshPreview()
    }

    private fun restoreItems(state: Bundle) {
        // Items come from the view model's current layers, copied into a new list. The bundle
        // carries only the position.
        val items = ArrayList(viewModel.layerItems.values)
        // A missing or negative saved position becomes null.
        val position = state.getLong(KEY_POSITION, -1).takeIf { it >= 0 }
        // With no items there is nothing to wait for, so restoring finishes at once.
        if (items.isEmpty()) return onItemRestored(state, position, true)
        // One IntRef and the full item list are shared by every task created in this loop. Each
        // item joins the controller before its task runs.
        val counter = IntRef()
        items.forEach { item ->
            sizedToolWrapper.controller.items += item
            PreviewCountdownTask(counter, this, state, position, items).invoke()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the player's position in milliseconds so that restoreItems can seek back to it.
        outState.putLong(KEY_POSITION, viewModel.previewPlayer.exoPlayer.currentPosition)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.video_preview_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The local value shadows the property, so the rest of this method uses a non-null
        // binding.
        val binding = VideoPreviewBinding(view).also { binding = it }
        watermarkHolder = WatermarkViewHolder(view.findViewById(R.id.video_watermark))
        // onDestroyView clears this registration only if it still points to this instance.
        viewModel.previewFragment = this
        timelineController = TimelineController(view.findViewById(R.id.timeline_view))
        timeDataBinding = TimeDataBinding(TimeInfoBinding(view.findViewById(R.id.export_time)))
        // The same texture view is detached in onDestroyView before the binding is dropped.
        viewModel.previewPlayer.exoPlayer.setVideoTextureView(binding.textureView)
        binding.playButton.setOnClickListener {
            // Toggles playback based on whether the player is playing at this moment.
            with(viewModel.previewPlayer) { if (exoPlayer.isPlaying) pauseVideo() else playVideo() }
        }
        // Each button navigates the tool navigation host: voice over opens the music recorder and
        // audio opens the audio editor. Nothing happens when no controller is found.
        mapOf(R.id.voice_over_button to R.id.musicRecorderFragment, R.id.audio_button to R.id.audioEditorMainToolFragment).forEach { (button, tool) ->
            view.findViewById<View>(button).setOnClickListener {
                recorderNavigation.getVideoToolNavController(this)?.let { recorderNavigation.safeNavigate(it, tool) {} }
            }
        }
        // Every layout pass overwrites the shared size, so it stays 0×0 until the area is first
        // laid out.
        binding.previewArea.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            VideoMathUtils.previewAreaSize = Size(v.width, v.height)
        }
        // Tied to the view lifecycle, so the callback goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { VideoPreviewActions(this@VideoPreviewFragment, 1).invoke(null) }
        // Runs only after recreation, because a first open has no saved state.
        savedInstanceState?.let(::restoreItems)
        viewModel.timelineMode.observe(viewLifecycleOwner, TimelineModeObserver(this))
        viewModel.rootLayer.map { it.duration().value }.observe(viewLifecycleOwner, garteto.observers.ResultObserver(this, 6))
        // Each new graph gets this fragment's redraw hook and is drawn once straight away.
        viewModel.graph.observe(viewLifecycleOwner) { graph ->
            graph.onRender = ::showLayers
            showLayers()
        }
    }

    override fun onDestroyView() {
        // Another preview fragment may have registered since, so only this fragment's own
        // registration is cleared.
        if (viewModel.previewFragment === this) viewModel.previewFragment = null
        // Must run before the binding is nulled, because the texture view is read from it.
        viewModel.previewPlayer.exoPlayer.clearVideoTextureView(binding?.textureView)
        viewModel.graph.value?.onRender = null
        binding = null
        watermarkHolder = null
        super.onDestroyView()
    }

    /**
     * Like the show helpers below, this does nothing while there is no view.
     */
    fun setPlayButtonVisible(isPlayButtonVisible: Boolean) = binding?.playButton.show(isPlayButtonVisible)
    fun showTimelineRelatedLayout() = binding?.timelineLayout.show(true)
    fun hideTimelineRelatedLayout() = binding?.timelineLayout.show(false)
    fun showBottomPanel() = binding?.bottomPanel.show(true)
    fun hideBottomPanel() = binding?.bottomPanel.show(false)

    /**
     * Seeking to the current position makes the player show that frame again, and then the layers
     * are redrawn over it.
     */
    fun refreshPreview() {
        viewModel.previewPlayer.refresh()
        showLayers()
    }

    /** Shows the project's layers, blended by its graph, over the video. */
    private fun showLayers() {
        // A missing graph or a null render clears the image.
        binding?.layersView?.setImageBitmap(viewModel.graph.value?.render())
    }

    fun setRepeatMode(mode: PreviewPlayer.RepeatMode) {
        viewModel.previewPlayer.repeatMode = mode
    }

    fun setPlayAllTrack(isPlayAllTrack: Boolean) {
        viewModel.previewPlayer.playAllTrack = isPlayAllTrack
    }

    /** Touches on the preview move its content only while gestures and their listeners are both on. */
    fun setGesturesEnabled(isEnabled: Boolean) {
        gesturesEnabled = isEnabled
        binding?.toolView?.isEnabled = gesturesEnabled && gestureListenersEnabled
    }

    fun enableGestureListeners(isEnabled: Boolean) {
        gestureListenersEnabled = isEnabled
        binding?.toolView?.isEnabled = gesturesEnabled && gestureListenersEnabled
    }

    /**
     * The size is in pixels. The panel is made visible here and is never hidden by this fragment.
     */
    fun setBackPanelSize(size: Size) {
        val panel = binding?.backPanel ?: return
        panel.layoutParams = panel.layoutParams.apply { width = size.width; height = size.height }
        panel.visibility = View.VISIBLE
    }

    private fun View?.show(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden views take no layout space.
        this?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private companion object {
        const val KEY_POSITION = "preview_position"
    }
}
