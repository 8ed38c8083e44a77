/*
 * Drives the blooper preview screen. Frames from the view model's current image are drawn into the
 * player view. On Android S and later, that view fades in for Ghost mode and out for any other
 * mode. The edit-words button opens the sentence at the current playback time. The view lifecycle
 * starts and stops the player, and onDestroyView stops and releases the view model's ExoPlayer.
 */
package com.renlenex.video.blooper.blooperFragments

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.animation.addListener
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.renlenex.video.blooper.BEPlayer
import com.renlenex.video.blooper.R
import com.renlenex.video.blooper.enums.Mode
import com.renlenex.video.blooper.navCoordinators.BlooperPreviewCoordinator
import com.renlenex.video.blooper.viewmodels.BlooperViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import garteto.colors.ColorPalette
import garteto.databinding.FragmentBlooperEditorPreviewBinding
import garteto.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class BlooperPreviewFragment : BaseBlooperFragment<BlooperPreviewCoordinator>(R.layout.fragment_blooper_editor_preview) {
    val viewModel: BlooperViewModel by sharedStateViewModel()
    private val binding by viewBinding(FragmentBlooperEditorPreviewBinding::bind)
    /**
     * Rebuilt in onViewCreated, so the player is fetched from the current view rather than one
     * whose binding was destroyed.
     */
    private var playbackLazy: Lazy<BEPlayer> = lazy { binding.bePlayerView.getPlayer() }
    private var fadeAnimator: ValueAnimator? = null
    private var fadeLazy: Lazy<View> = lazy { binding.bePlayerView }

    private fun animateAlpha(start: Float, end: Float) {
        // A running fade is reversed instead of restarted, and start and end are then ignored. For
        // example, a fade-in at alpha 0.4 that meets a non-Ghost mode runs back toward 0 from
        // there.
        when (fadeAnimator) {
            null -> {
                ValueAnimator.ofFloat(start, end).apply {
                    duration = 400
                    addUpdateListener { fadeLazy.value.alpha = it.animatedValue as Float }
                    // Kept in the field so a call during the animation takes the reverse branch.
                    // The end listener clears it and makes the view invisible only when alpha
                    // finished at 0.
                    fadeAnimator = this
                }.addListener(
                    onEnd = {
                        binding.bePlayerView.isInvisible = binding.bePlayerView.alpha == 0f
                        fadeAnimator = null
                    },
                    onStart = {
                        binding.bePlayerView.isVisible = true
                    }
                )
                fadeAnimator?.start()
            }

            else -> fadeAnimator?.reverse()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any fade so its update listener no longer writes alpha to the player view.
        fadeAnimator?.cancel()
        binding.bePlayerView
        // Stops and releases the player held by the view model
        viewModel.player.apply {
            exoPlayer?.stop()
            // Both listeners are removed before release, and the field is then cleared so the view
            // model keeps no released player.
            playerListener?.let { listener -> exoPlayer?.removeListener(listener) }
            eventListener?.let { listener -> exoPlayer?.removeAnalyticsListener(listener) }
            exoPlayer?.release()
            exoPlayer = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Each of these three callbacks forwards one event to the same view-model method.
        viewModel.onSaveInstanceState(BlooperViewModel.BlooperEvent.Pause)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onSaveInstanceState(BlooperViewModel.BlooperEvent.Resume)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(BlooperViewModel.BlooperEvent.SaveInstance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playbackLazy = lazy { binding.bePlayerView.getPlayer() }
        fadeLazy = lazy { binding.bePlayerView }

        binding.previewLayout.setBackgroundColor(ColorPalette.Background.runningColor)
        viewModel.let { viewModel ->
            viewModel.currentImage.observe(viewLifecycleOwner, ::setBitmap)
            // Below Android S the mode flow is not collected, so the view's alpha is never
            // animated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                viewModel.mode.onEach { mode ->
                    if (mode == Mode.Ghost) {
                        animateAlpha(0f, 1f)
                    } else {
                        animateAlpha(1f, 0f)
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }

        binding.bePlayerView.setOnClickListener {
            viewModel.resetToInitial()
        }
        // The button stays disabled while the sentence list is empty.
        viewModel.sentences.onEach { binding.editWords.isEnabled = it.isNotEmpty() }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Opens the words of the sentence at the current time.
        binding.editWords.setOnClickListener {
            val time = viewModel.currentTimeMs.value
            // For sentences A (start 0, 2000 ms), removed B (2000, 1000) and C (3000, 2000) at
            // time 2500, A ends at 2000, B is skipped and C ends at 5000, giving index 2. A time
            // past every sentence gives -1, which becomes 0.
            val index = viewModel.sentences.value.indexOfFirst { !it.isRemoved && time < it.startMs + it.durationMs }.coerceAtLeast(0)
            navCoordinator.openWords(this, index, viewModel.isVideoPlaying.value)
        }

        // Observes the view's lifecycle, so playback starts on ON_START and
        // stops on ON_STOP; the first ON_START creates the player through playbackLazy.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { source, event ->
                when (event) {
                    // Stop and start reuse the same player, fetched once per view.
                    Lifecycle.Event.ON_START -> playbackLazy.value.start()
                    Lifecycle.Event.ON_STOP -> playbackLazy.value.stop()
                    else -> {}
                }
            }
        )
    }

    /**
     * A null bitmap is passed on unchanged.
     */
    private fun setBitmap(bitmap: Bitmap?) {
        binding.bePlayerView.setImageBitmap(bitmap)
    }
}
