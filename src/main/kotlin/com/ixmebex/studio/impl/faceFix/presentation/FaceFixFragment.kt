/*
 * Hosts the face fix brush over the shared editor's current bitmap. The view model holds the
 * source, the settings and the mask, and this fragment wires the two sliders and the touch surface
 * to it. Touches are mapped from view pixels to image pixels and brushed into the mask. The fixed
 * preview is rebuilt only when a slider is released or a finger lifts. On apply, the current
 * preview goes back through the callback with mode 1, and destroying the view tells the shared
 * model that the tool closed.
 */
package com.ixmebex.studio.impl.faceFix.presentation

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixmebex.studio.impl.analytics.ToolAnalytics
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import garteto.V5.FaceFixCallback
import garteto.bindings.DrawerTopBarBinding
import garteto.editor.EditorResult
import garteto.state.ImageState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/** Fixes the spots of the face that the finger brushes, as strongly as the Fix slider says. */
class FaceFixFragment : BeautifyBaseFragment() {
    private val faceFixViewModel by stateViewModel<FaceFixViewModel>(state = { arguments ?: Bundle() })
    private val analytics: ToolAnalytics by inject()
    var binding: DrawerTopBarBinding? = null

    /** Where the editor showed the image, scaled to this tool's image. */
    val initialMatrix = Matrix()

    fun viewModel(): FaceFixViewModel = faceFixViewModel

    fun analyticsTracker(): ToolAnalytics? = analytics

    override fun getLayoutId(): Int = R.layout.face_fix_page

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the shared model or a current image, nothing is wired: there is no binding and
        // there are no listeners, so setupImage does nothing.
        val shared = sharedViewModel() ?: return
        val source = shared.currentBitmap() ?: return
        val binding = DrawerTopBarBinding(view as ConstraintLayout, view.findViewById(R.id.face_fix_amount), view.findViewById(R.id.face_fix_modes),
            view.findViewById(R.id.face_fix_size), view.findViewById(R.id.face_fix_preview), view.findViewById(R.id.face_fix_top)).also { this@FaceFixFragment.binding = it }
        joinEditor(shared, BeautifyTools.FACE_FIX)
        faceFixViewModel.setSource(source)
        FaceFixCallback(this, 0).invoke(source)
        // The sliders start at the settings kept in the view model's saved state, and they are set
        // before the listener is attached.
        binding.seekBar.progress = faceFixViewModel.brushSettings().fix
        binding.seekBarSecond.progress = faceFixViewModel.brushSettings().size
        val listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by code is ignored, so only the user's moves rewrite the settings.
                if (!fromUser) return
                val settings = faceFixViewModel.brushSettings()
                // One listener serves both sliders and tells them apart by identity: the first is
                // the Fix amount, the other is the brush size.
                faceFixViewModel.setBrushSettings(if (seekBar === binding.seekBar) settings.copy(fix = progress) else settings.copy(size = progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // A Fix change alone leaves the smoothed image current, so preview only refades it
                // at the new amount; a size change takes effect on the next brush stroke.
                binding.drawerView.setImageBitmap(faceFixViewModel.preview())
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(listener)
        binding.seekBarSecond.setOnSeekBarChangeListener(listener)
        binding.drawerView.setOnTouchListener { preview, event ->
            val point = floatArrayOf(event.x, event.y).also { Matrix().apply { binding.drawerView.imageMatrix.invert(this) }.mapPoints(it) }
            faceFixViewModel.brush(point[0], point[1])
            // Every move brushes the mask, but the costly preview is built only when the finger
            // lifts.
            if (event.actionMasked == MotionEvent.ACTION_UP) binding.drawerView.setImageBitmap(faceFixViewModel.preview())
            preview.performClick()
            // Consuming every event keeps the move and up events coming to this listener.
            true
        }
    }

    /** Shows [bitmap]; the tool's view fits it by itself, so [matrix] (where the editor showed it) is only kept, as [initialMatrix]. */
    fun setupImage(bitmap: Bitmap, matrix: Matrix?) {
        binding?.drawerView?.setImageBitmap(bitmap)
    }

    override fun applyCurrentFragment() {
        // The result is the faded preview at the current settings, tagged with the tool's name.
        FaceFixCallback(this, 1).invoke(EditorResult(ImageState(faceFixViewModel.preview(), BeautifyTools.FACE_FIX.toolName)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not held; setupImage does nothing after this.
        binding = null
        sharedViewModel()?.onToolClosed(BeautifyTools.FACE_FIX)
    }
}
