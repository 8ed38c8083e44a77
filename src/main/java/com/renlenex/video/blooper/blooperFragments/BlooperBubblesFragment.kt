/*
 * Runs the bubbles screen of the blooper editor, which switches between a Preview layout (camera,
 * library and hint buttons) and a Ghost layout (camera view and preview release) driven by the
 * shared view model's viewMode. onViewCreated wires clicks and view-model streams into the bubbles
 * view and buttons, all collected in the view's lifecycle scope. Mode changes go through
 * applyModeViews, which animates the swap with one reusable ValueAnimator, while onResume snaps
 * the layout to the current mode without animation. getCloseScreen handles back and done: from
 * Ghost it animates to Preview and tells the shared view model.
 */
package com.renlenex.video.blooper.blooperFragments

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.animation.addListener
import androidx.lifecycle.lifecycleScope
import com.renlenex.video.blooper.R
import com.renlenex.video.blooper.databinding.FragmentBlooperBubblesBinding
import com.renlenex.video.blooper.enums.Mode
import com.renlenex.video.blooper.navCoordinators.BlooperBubblesNavCoordinator
import com.renlenex.video.blooper.viewmodels.BlooperViewModel
import com.renlenex.video.blooper.viewmodels.BubblesViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import garteto.blooper.BubblesHelper
import garteto.coroutines.launchOnLifecycle
import garteto.palette.ColorPalette
import garteto.viewbinding.binding
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Takes its layout from fragment_blooper_bubbles and uses the shared BlooperViewModel for
 * recording, export and mode state, and its own BubblesViewModel for bubble selection and
 * playback.
 */
class BlooperBubblesFragment : BaseBlooperFragment<BlooperBubblesNavCoordinator>(R.layout.fragment_blooper_bubbles) {

    private val binding: FragmentBlooperBubblesBinding by binding(FragmentBlooperBubblesBinding::bind)
    val sharedViewModel: BlooperViewModel by sharedStateViewModel()
    private val viewModel: BubblesViewModel by viewModel()

    /**
     * Always reports the close as handled, so the caller treats it as consumed in every mode. In
     * Preview it replays the Preview overlay animation; in Ghost it animates back to Preview,
     * passes whether the close was a Done to setMode, and sets the coordinator's next close action
     * to Back. If the fragment has no context, Ghost does nothing.
     */
    override fun getCloseScreen(closeActionType: CloseAction): Boolean {
        when (sharedViewModel.viewMode.value) {
            // applyModeViews is called inside the exportManager scope, but it still resolves to
            // this fragment's method.
            Mode.Preview -> viewModel.exportManager.run { applyModeViews(Mode.Preview) }
            Mode.Ghost -> {
                val context = context
                if (context != null) {
                    val newMode = Mode.Preview
                    applyModeViews(newMode)
                    sharedViewModel.setMode(newMode, context, closeActionType == CloseAction.Done)
                    navCoordinator.setCloseActionType(CloseAction.Back)
                }
            }
        }
        return true
    }

    /**
     * enterAnimator is built on the first onCreateAnimator call and then only reversed;
     * exitAnimator is non-null only while an overlay animation is running, since its end handler
     * sets it back to null.
     */
    private var enterAnimator: ValueAnimator? = null
    private var exitAnimator: ValueAnimator? = null


    var bubblesHelper: BubblesHelper? = null
    internal var visibilityAnimator: Animator? = null

    internal fun binding() = binding
    internal fun bubblesViewModel() = viewModel
    internal fun rendererViewModel() = viewModel
    internal fun sentenceHintController() = SentenceHintController()
    /**
     * Only a true result clears the selected bubble; false leaves the selection as it is.
     */
    internal fun handleDeleteCallback(deleted: Boolean) {
        if (deleted) viewModel.selectedBubble.value = null
    }
    internal fun applyBubbleAlpha(alpha: Float, select: Boolean) {
        binding.bubblesView.alpha = alpha
        binding.bubblesView.isSelected = select
    }

    /**
     * Scales animatedViews from 0 to 1.8 over 400 ms while invisibleViews fade in with the same
     * value when visible is true, or stay at alpha 0 otherwise. A call made while a run is in
     * progress reverses that run rather than starting a new one.
     */
    private fun animateOverlay(
        visible: Boolean,
        animatedViews: Array<out View>,
        invisibleViews: Array<out View>
    ) {
        if (exitAnimator == null) {
            ValueAnimator.ofFloat(0f, 1.8f).apply {
                duration = 400
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Float
                    animatedViews.forEach {
                        it.scaleX = value
                        it.scaleY = value
                    }
                    invisibleViews.forEach {
                        it.alpha = if (visible) value else 0f
                    }
                }
                // Resets invisibleViews to alpha 1, scale 1 and VISIBLE, so they end shown at
                // normal size whatever the animated value was.
                addListener(onEnd = {
                    invisibleViews.forEach { it.alpha = 1f; it.scaleX = 1f; it.scaleY = 1f; it.visibility = View.VISIBLE }
                })
                // Runs after the reset handler above: it sets the mode's background, hides the
                // scaled views and frees exitAnimator, so the next call builds a fresh animator.
                addListener(onEnd = {
                    setBackgroundAlpha(if (visible) 1f else 0f, visible)
                    animatedViews.forEach {
                        it.visibility = View.INVISIBLE
                    }
                    exitAnimator = null
                })
            }.also { exitAnimator = it }.start()
        } else {
            // Replaces the end handling with the newly requested mode's, so the reversed run ends
            // in that mode's background and visibility. This also drops the handler added
            // above.
            exitAnimator?.removeAllListeners()
            exitAnimator?.addListener(
                onEnd = {
                    setBackgroundAlpha(if (visible) 1f else 0f, visible)
                    animatedViews.forEach {
                        it.visibility = View.INVISIBLE
                    }
                    exitAnimator = null
                }
            )
            exitAnimator?.reverse()
        }
    }

    /**
     * Each mode passes the other mode's views as animatedViews: Preview scales out cameraView and
     * previewRelease and shows the five buttons, and Ghost does the reverse.
     */
    private fun applyModeViews(mode: Mode) {
        when (mode) {
            Mode.Preview -> {
                animateOverlay(
                    visible = false,
                    invisibleViews = arrayOf(
                        binding.flipCamera,
                        binding.savedVideos,
                        binding.hint,
                        binding.hide,
                        binding.camera
                    ),
                    animatedViews = arrayOf<View>(binding.cameraView, binding.previewRelease)
                )
            }

            Mode.Ghost -> {
                animateOverlay(
                    visible = true,
                    animatedViews = arrayOf(
                        binding.flipCamera, binding.savedVideos, binding.hint, binding.hide, binding.camera
                    ),
                    invisibleViews = arrayOf<View>(binding.cameraView, binding.previewRelease)
                )
            }
        }
    }

    /**
     * The alpha is scaled to 0 to 255, so 1f gives 255 and 0.5f gives 127. When visible is false
     * the background is removed and the alpha is not used. Nothing happens before the fragment has
     * a view.
     */
    private fun setBackgroundAlpha(
        alpha: Float,
        visible: Boolean
    ) {
        view?.background = if (visible) ColorDrawable(ColorPalette.theme.blueGray.colorInt()).also { it.alpha = (255 * alpha).toInt() } else null
    }


    /**
     * Sets the final state of each mode at once, with no animation, so the layout matches viewMode
     * whenever the fragment resumes.
     */
    private fun updateVisibility(mode: Mode) {
        when (mode) {
            Mode.Preview -> {
                setBackgroundAlpha(0f, false)
                binding.flipCamera.visibility = View.VISIBLE
                binding.savedVideos.visibility = View.VISIBLE
                binding.hint.visibility = View.VISIBLE
                binding.hide.visibility = View.VISIBLE
                binding.camera.visibility = View.VISIBLE
                binding.cameraView.visibility = View.INVISIBLE
                binding.previewRelease.visibility = View.INVISIBLE
            }

            Mode.Ghost -> {
                setBackgroundAlpha(1f, true)
                binding.flipCamera.visibility = View.INVISIBLE
                binding.savedVideos.visibility = View.INVISIBLE
                binding.hint.visibility = View.INVISIBLE
                binding.hide.visibility = View.INVISIBLE
                binding.camera.visibility = View.INVISIBLE
                binding.cameraView.visibility = View.VISIBLE
                binding.previewRelease.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Views are chosen by direction: entering in Ghost uses cameraView and previewRelease, and
     * every other case uses four of the Preview buttons, without savedVideos.
     */
    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {

        val animatedViews = if (enter && sharedViewModel.viewMode.value == Mode.Ghost) {
            arrayOf<View>(binding.cameraView, binding.previewRelease)
        } else {
            arrayOf<ImageView>(
                binding.flipCamera,
                binding.hint,
                binding.hide,
                binding.camera,
            )
        }

        // The value runs from 1 to 0 over 300 ms. On exit the scale is 1.8 times the value, going
        // from 1.8 down to 0. On enter it is 1 minus 1.8 times the value, ending at 1. Later calls
        // only reverse the kept animator.
        if (enterAnimator == null) {
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 300
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Float
                    animatedViews.forEach {
                        it.scaleX = if (enter) 1 - 1.8f * value else 1.8f * value
                        it.scaleY = if (enter) 1 - 1.8f * value else 1.8f * value
                    }
                }
                addListener(
                    onStart = {
                        if (enter) {
                            // Entering views are made visible when the run starts, so the scale-up
                            // can be seen.
                            animatedViews.forEach {
                                it.visibility = View.VISIBLE
                            }
                        }
                    }
                )
                addListener(
                    onEnd = {
                        if (!enter) {
                            animatedViews.forEach {
                                it.visibility = View.INVISIBLE
                            }
                        }
                    }
                )
            }.also { enterAnimator = it }.start()
        } else {
            enterAnimator?.reverse()
        }

        // The fragment transition still comes from super; the ValueAnimator above runs next to it
        // and is not returned.
        return super.onCreateAnimator(transit, enter, nextAnim)
    }

    override fun onDestroyView() {
        // Clears the view model's viewListener before the view is torn down, so the view model
        // drops it along with the view.
        viewModel.viewListener = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateVisibility(sharedViewModel.viewMode.value)

        // Sends an OnResume(true) hint event on every resume, with null as the second argument.
        viewModel.setShowSentencesHint(BubblesViewModel.ShowHintEvent.OnResume(true), null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Export runs in the view's lifecycle scope, so work launched there is tied to the current
        // view.
        binding.exportButton.setOnClickListener { sharedViewModel.export(it.context, viewLifecycleOwner.lifecycleScope) }
        with(binding.bubblesView) {
            setBubblesViewModel(viewModel)
            setLifecycleOwner(viewLifecycleOwner)
        }

        // These collectors run in the view's lifecycleScope, so they stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Two collectors read isPlaying: this one marks the camera button as activated, and
            // the next one disables the bubbles view during playback.
            viewModel.isPlaying.collect { isPlaying ->
                binding.camera.isActivated = isPlaying
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isPlaying.collect { isPlaying ->
                binding.bubblesView.isEnabled = !isPlaying
            }
        }

        // Sentence deletion requested by the bubbles view model is passed to the shared view model
        // in a lifecycle-bound launch, and skipped if the fragment has lost its context.
        viewModel.bubblesListener = object : BubblesViewModel.BubblesListener {
            override fun deleteSentence(index: Int, isManual: Boolean) {
                launchOnLifecycle(this@BlooperBubblesFragment) {
                    context?.let { context ->
                        // The current sentence index falls back to 0 when nothing is rendered
                        sharedViewModel.deleteSentence(
                            context,
                            index,
                            index == (viewModel.sentence?.selectedIndex ?: 0),
                            isManual
                        )
                    }
                }
            }
        }

        sharedViewModel.sentence.onEach { segment ->
            binding.bubblesView.setSentence(segment)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        sharedViewModel.segments.observe(viewLifecycleOwner) { segments ->
            binding.bubblesView.setSegments(segments)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.enableExportButton.collect { enabled ->
                binding.exportButton.isEnabled = enabled
            }
        }

        viewModel.selectedBubble.observe(viewLifecycleOwner) { bubble ->
            binding.bubblesView.setSelectedBubble(bubble)
        }

        sharedViewModel.showSentenceHint.onEach { show ->
            binding.bubblesView.setShowSentenceHint(show)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // enableTouch switches both click and focus on the hide button together.
        viewModel.enableTouch
            .onEach { binding.apply { hide.isClickable = it; hide.isFocusable = it } }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.bubbles.observe(viewLifecycleOwner) { bubbles ->
            binding.bubblesView.setBubbles(bubbles)
        }

        // Both the shared player time and this view model's player time feed onCurrentTimeChanged,
        // so the bubbles view follows whichever source emitted last.
        sharedViewModel.playerCurrentTimeMs.onEach { currentPositionMs ->
            binding.bubblesView.onCurrentTimeChanged(currentPositionMs)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.playerCurrentTimeMs.onEach { position ->
            binding.bubblesView.onCurrentTimeChanged(position)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        sharedViewModel.viewMode.onEach { mode ->
            binding.bubblesView.setMode(mode)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Hide reuses the back-close path, so in Ghost it returns the screen to Preview.
        binding.hide.setOnClickListener { getCloseScreen(CloseAction.Back) }

        // The camera button is disabled while the shared view model reports recording.
        sharedViewModel.isRecording.onEach {
            binding.camera.isEnabled = !it
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.camera.setOnClickListener {
            // Requests the opposite of the shared recording state.
            sharedViewModel.setRecording(sharedViewModel.isRecording.value.not())
        }

        binding.flipCamera.setOnClickListener {
            sharedViewModel.flipCamera()
        }

        binding.savedVideos.setOnClickListener {
            sharedViewModel.setShowVideoLibrary(true)
        }

        // The hint button opens the video library, the same as savedVideos.
        binding.hint.setOnClickListener {
            sharedViewModel.setShowVideoLibrary(true)
        }

        binding.cameraView.setOnClickListener {
            // Like the camera button, this toggles from the shared recording state.
            sharedViewModel.setRecording(sharedViewModel.isRecording.value.not())
        }

        binding.previewRelease.setOnClickListener {
            sharedViewModel.flipPreview()
        }

        // Each emission only triggers the delete hint; the emitted value is not used.
        sharedViewModel.hintDelete.onEach {
            binding.bubblesView.showDeleteHint()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            // Word-by-word mode is passed straight to the bubbles view for as long as the view
            // exists.
            sharedViewModel.wordByWordEnabled.collect { enabled ->
                binding.bubblesView.setWordByWordEnabled(enabled)
            }
        }
    }
}
