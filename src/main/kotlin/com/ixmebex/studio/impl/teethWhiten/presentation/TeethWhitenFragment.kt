/*
 * Screen of the teeth-whitening tool. onViewCreated takes the editor's current bitmap, binds the
 * layout, joins the editor and gives the source to the view model. The slider then starts from the
 * saved whiten value. Slider moves update the whiten value, and releasing the slider posts a
 * full-refresh event whose observer re-renders the preview. The result path goes to the editor,
 * and errors appear as a toast. Teeth detection runs on the source at the end, and the binding is
 * dropped when the view is destroyed.
 */
package com.ixmebex.studio.impl.teethWhiten.presentation

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.picore.rendering.TeethWhitenRenderer
import com.renlenex.studio.R
import garteto.bindings.TeethWhitenBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/** Whitens the teeth that it finds in the editor's image, by the amount of its slider. */
class TeethWhitenFragment : BeautifyBaseFragment() {
    /**
     * Saved state is seeded from the fragment arguments, or from an empty Bundle when there are
     * none.
     */
    private val viewModel by stateViewModel<TeethWhitenViewModel>(state = { arguments ?: Bundle() })
    var binding: TeethWhitenBinding? = null
    /**
     * Null before the view is bound and after onDestroyView.
     */
    val layoutBinding get() = binding

    /** Where the whitened image goes when the tool is applied. */
    class Callbacks(var onResult: (android.graphics.Bitmap) -> Unit = {})

    /**
     * The default onResult does nothing.
     */
    val callbacks = Callbacks()

    fun getTeethViewModel(): TeethWhitenViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.teeth_whiten_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shared = sharedViewModel() ?: return
        val source = shared.currentBitmap() ?: return
        val binding = TeethWhitenBinding.bind(view).also { binding = it }
        joinEditor(shared, BeautifyTools.TEETH_WHITEN)
        // Must come before any preview: preview reads the offline tool, and getOfflineTool throws
        // while it is null.
        viewModel.setSource(source)
        binding.preview.setImageBitmap(source)
        // Restores the saved value, which is 70 when nothing was saved.
        binding.whitenBar.progress = viewModel.state.whiten
        binding.whitenBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are stored, so setting progress in code does not write back into
                // the state.
                if (fromUser) viewModel.setWhiten(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The preview is re-rendered once per release instead of on every progress step.
                viewModel.getRelightEvents().post(garteto.events.RelightEvent.FullRefresh)
            }
        })
        viewModel.getRelightEvents().observe(viewLifecycleOwner) { binding.preview.setImageBitmap(viewModel.preview()) }
        viewModel.resultPath.observe(viewLifecycleOwner) { path -> shared.applyResult(BeautifyTools.TEETH_WHITEN, path) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), error.message ?: getString(R.string.beautify_tool_error), Toast.LENGTH_SHORT).show()
        }
        // Teeth detection runs here on the calling thread before onViewCreated returns.
        TeethWhitenMaskSubscriber(this, true).invoke(TeethWhitenRenderer.detectTeeth(source), binding)
    }

    override fun applyCurrentFragment() {
        // The saved path arrives through the resultPath observer, and a failure arrives through
        // errorEvent.
        viewModel.apply(File(requireContext().cacheDir, "beautify"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view.
        binding = null
        sharedViewModel()?.onToolClosed(BeautifyTools.TEETH_WHITEN)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}

/** Once a mask is in: shows the whitened image, and lets the slider change it when the mask was found by itself. */
fun segmentDetectionBlock(fragment: TeethWhitenFragment, binding: TeethWhitenBinding, isAutoCut: Boolean): suspend CoroutineScope.() -> Unit = {
    val preview = withContext(Dispatchers.Default) { fragment.getTeethViewModel().preview() }
    binding.preview.setImageBitmap(preview)
    if (isAutoCut) binding.whitenBar.isEnabled = true
}
