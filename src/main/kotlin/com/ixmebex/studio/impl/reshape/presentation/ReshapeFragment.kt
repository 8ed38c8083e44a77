package com.ixmebex.studio.impl.reshape.presentation

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.impl.reshape.bottomNavigationBar.ReshapeTool
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import garteto.bindings.ReshapeBinding
import garteto.reshape.ReshapeParamData
import garteto.reshape.ReshapeToolTipAction
import java.io.File
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/** Reshapes the editor's image with the brush chosen in the bottom bar, dragged over the image; choosing a brush shows its tooltip. */
class ReshapeFragment : BeautifyBaseFragment() {
    private val reshapeViewModel by stateViewModel<ReshapeViewModel>(state = { arguments ?: Bundle() })
    private var binding: ReshapeBinding? = null
    private var last: FloatArray? = null

    override fun getViewModel(): ReshapeViewModel = reshapeViewModel

    override fun getLayoutId(): Int = R.layout.reshape_page

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shared = sharedViewModel() ?: return
        reshapeViewModel.setSource(shared.currentBitmap() ?: return)
        val binding = ReshapeBinding(view as ConstraintLayout, view.findViewById(R.id.reshape_tools), view.findViewById(R.id.reshape_panel),
            view.findViewById(R.id.reshape_preview), view.findViewById(R.id.reshape_top)).also { binding = it }
        joinEditor(shared, BeautifyTools.RESHAPE)
        binding.drawerView.setImageBitmap(reshapeViewModel.image())
        for (data in TOOLS) {
            binding.bottomNavigation.addView(Button(requireContext()).apply {
                setText(TOOL_NAMES.getValue(data.reshapeTool))
                setOnClickListener {
                    reshapeViewModel.selectTool(data.reshapeTool)
                    ReshapeToolTipAction(this@ReshapeFragment, true).invoke(Unit)
                }
            })
        }
        binding.drawerView.setOnTouchListener { preview, event ->
            val point = floatArrayOf(event.x, event.y).also { Matrix().apply { binding.drawerView.imageMatrix.invert(this) }.mapPoints(it) }
            val from = last
            if (event.actionMasked == MotionEvent.ACTION_MOVE && from != null) {
                reshapeViewModel.brush(from[0], from[1], point[0] - from[0], point[1] - from[1])
                binding.drawerView.setImageBitmap(reshapeViewModel.image())
            }
            last = if (event.actionMasked == MotionEvent.ACTION_UP) null else point
            preview.performClick()
            true
        }
    }

    override fun applyCurrentFragment() {
        val file = File(File(requireContext().cacheDir, "beautify").apply { mkdirs() }, "reshape_${System.currentTimeMillis()}.png")
        file.outputStream().use { reshapeViewModel.image().compress(Bitmap.CompressFormat.PNG, 100, it) }
        sharedViewModel()?.applyResult(BeautifyTools.RESHAPE, file.path)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        sharedViewModel()?.onToolClosed(BeautifyTools.RESHAPE)
    }

    companion object {
        /** The brushes of the bottom bar; all of them free. */
        val TOOLS = ReshapeTool.values().map { ReshapeParamData(it, null, null, null) }
        private val TOOL_NAMES = mapOf(
            ReshapeTool.MOVE to R.string.beautify_reshape_move, ReshapeTool.SQUEEZE to R.string.beautify_reshape_squeeze,
            ReshapeTool.INFLATE to R.string.beautify_reshape_inflate, ReshapeTool.RESTORE to R.string.beautify_reshape_restore,
        )
    }
}
