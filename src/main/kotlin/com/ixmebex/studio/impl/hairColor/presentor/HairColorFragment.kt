/*
 * Shows the editor's current image, gives it to the view model (which builds the hair renderer and
 * records the first mask), and wires the fade slider, undo/redo buttons and observers so that each
 * RelightEvent redraws the drawer with the view model's preview. Dragging the slider only writes
 * the fade into saved state; lifting the finger posts one full refresh, so the image is redrawn
 * once per gesture. Hair detection hands its mask or failure to callback objects that get this
 * fragment, and ExecuteDetectionAndApply renders the preview off the main thread. Applying writes
 * a PNG through the view model, whose path observer passes it to the shared editor view model.
 */
package com.ixmebex.studio.impl.hairColor.presentor

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.view.isVisible
import garteto.callbacks5.HairColorCallback
import garteto.callbacks5.HairColorResultHandler
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.picore.rendering.HairColorRenderer
import com.renlenex.studio.R
import garteto.bindings.LottieDrawerListBinding
import garteto.events.RelightEvent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/** Colours the hair that it finds in the editor's image, as strongly as its fade slider says. */
class HairColorFragment : BeautifyBaseFragment() {
    /**
     * The view model's SavedStateHandle starts from the fragment's arguments, or from an empty
     * Bundle when there are none.
     */
    private val hairViewModel by stateViewModel<HairColorViewModel>(state = { arguments ?: Bundle() })
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside the view's lifetime
     * and callbacks must reach it through binding?.
     */
    var binding: LottieDrawerListBinding? = null

    /** Takes a hair mask (HairColorCallback case 0) into the tool. */
    val bitmapListener = BitmapListener { mask ->
        binding?.let { MaskApplyAction(this, true).invoke(mask, it) }
        // Runs even when binding is null, so the loader state is always reset once a mask arrives.
        showLoading(false)
    }

    fun viewModel(): HairColorViewModel = hairViewModel

    override fun getLayoutId(): Int = R.layout.hair_color_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either early return leaves the page unbound with binding still null, and no listeners or
        // observers are attached.
        val shared = sharedViewModel() ?: return
        val source = shared.currentBitmap() ?: return
        val binding = bind(view).also { binding = it }
        joinEditor(shared, BeautifyTools.HAIR_COLOR)
        // Must come before any preview() call: it creates the renderer that maskSource reads, and
        // on the first call it records the initial mask in history.
        hairViewModel.setSource(source)
        binding.drawerView.setImageBitmap(source)
        // Setting progress in code fires onProgressChanged with fromUser false, so restoring the
        // saved fade does not write it back.
        binding.seekBarFirst.progress = hairViewModel.state.fade
        binding.seekBarFirst.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) hairViewModel.setFade(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The redraw happens here rather than on each progress change, so the preview is
                // rendered once per drag.
                hairViewModel.events.post(RelightEvent.FullRefresh)
            }
        })
        val undo = binding.topNavigation.findViewById<View>(R.id.hair_color_undo).apply { setOnClickListener { hairViewModel.history.undo() } }
        val redo = binding.topNavigation.findViewById<View>(R.id.hair_color_redo).apply { setOnClickListener { hairViewModel.history.redo() } }
        // The callback captures these views, so it is cleared in onDestroyView because the view
        // model outlives the view.
        hairViewModel.history.onStateChanged = { canUndo, canRedo ->
            undo.isEnabled = canUndo
            redo.isEnabled = canRedo
        }
        // Called once by hand so the buttons match the history now, before any push, undo or redo
        // fires the callback.
        hairViewModel.history.onStateChanged?.invoke(hairViewModel.history.canUndo(), hairViewModel.history.canRedo())
        // preview() renders the whole image on the main thread for each event.
        hairViewModel.events.observe(viewLifecycleOwner) { binding.drawerView.setImageBitmap(hairViewModel.preview()) }
        hairViewModel.resultPath.observe(viewLifecycleOwner) { path -> shared.applyResult(BeautifyTools.HAIR_COLOR, path) }
        hairViewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), error.message ?: getString(R.string.beautify_tool_error), Toast.LENGTH_SHORT).show()
        }
        hairViewModel.toolErrors.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.beautify_tool_error, Toast.LENGTH_SHORT).show()
            // A tool error shows the drawer again; in manual mode the view model has already
            // switched to the brush.
            binding.drawer.isVisible = true
            HairColorResultHandler(this, 0).invoke(it)
        }
        garteto.callbacks5.FragmentActionRunner(this, 0)()
    }

    /** Finds the hair on the current image: its mask goes to the drawer, a failure to manual mode. */
    fun onPerformModelAction() {
        val source = sharedViewModel()?.currentBitmap() ?: return
        // runCatching turns any exception from detection into the failure handler's input instead
        // of a crash.
        runCatching { HairColorRenderer.detectHair(source) }
            .onSuccess(HairColorCallback(this, 0))
            .onFailure(HairColorResultHandler(this, 1))
    }

    /** While the hair is being found the loader shows and the top bar is off (HairColorResultHandler's last case). */
    fun showLoading(visible: Boolean) {
        binding?.animationView?.isVisible = visible
        HairColorResultHandler(this, 2).invoke(!visible)
    }

    override fun cancelCurrentFragment(tool: BeautifyTools) {
        // HairColorCallback's case 1 runs with null before the base class cancels the tool.
        HairColorCallback(this, 1).invoke(null)
        super.cancelCurrentFragment(tool)
    }

    /**
     * The view must be a ConstraintLayout or the cast throws; the found views are passed by
     * position, so their order must match the binding's constructor.
     */
    private fun bind(view: View) = LottieDrawerListBinding(
        view as ConstraintLayout, view.findViewById(R.id.hair_color_fade), view.findViewById(R.id.hair_color_animation),
        view.findViewById(R.id.hair_color_second), view.findViewById(R.id.hair_color_third), view.findViewById(R.id.hair_color_fourth),
        view.findViewById(R.id.hair_color_colors), view.findViewById(R.id.hair_color_panel), view.findViewById(R.id.hair_color_modes),
        view.findViewById(R.id.hair_color_preview), view.findViewById(R.id.hair_color_fifth), view.findViewById(R.id.hair_color_container),
        view.findViewById(R.id.hair_color_sliders), view.findViewById(R.id.hair_color_top),
    )

    override fun applyCurrentFragment() {
        // The view model creates the directory if needed; an IOException becomes errorEvent, which
        // the observer shows as a toast.
        hairViewModel.apply(File(requireContext().cacheDir, "beautify"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        hairViewModel.history.onStateChanged = null
        // Tells the shared editor this tool is gone, after the view and its history callback are
        // released.
        sharedViewModel()?.onToolClosed(BeautifyTools.HAIR_COLOR)
    }
}

class BitmapListener(val onBitmap: (Bitmap) -> Unit)

/** Once the hair mask is in: shows the recoloured image, and lets the slider change it when the mask was found by itself. */
class ExecuteDetectionAndApply(
    private val fragment: HairColorFragment,
    private val binding: LottieDrawerListBinding,
    private val autoCut: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // After withContext, the code resumes on the caller's context, so the views are set there
        // and not on Default.
        val preview = withContext(Dispatchers.Default) { fragment.viewModel().preview() }
        binding.drawerView.setImageBitmap(preview)
        if (autoCut) binding.seekBarFirst.isEnabled = true
    }
}
