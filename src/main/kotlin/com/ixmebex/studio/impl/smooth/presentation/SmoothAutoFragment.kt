package com.ixmebex.studio.impl.smooth.presentation

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.ixmebex.studio.impl.common.errorHandling.ErrorHandlerComponent
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.renlenex.picore.rendering.SmoothRenderer
import com.renlenex.studio.R
import java.io.File

/** Smooths the whole image by the Fade slider. */
class SmoothAutoFragment : BeautifyBaseFragment() {
    /**
     * Looked up on each use, so it works only while attached, and the parent must be a
     * SmoothHolderFragment or the cast throws.
     */
    private val holderViewModel get() = (requireParentFragment() as SmoothHolderFragment).smoothViewModel
    private var source: Bitmap? = null

    /** A failed apply shows the error dialog; its Close leaves the tool. */
    val errorHandler = ErrorHandlerComponent(this, lazy { holderViewModel.errorItems }).apply {
        // Close leaves through the parent, so the whole smooth tool closes, not just this page.
        onClose = { (requireParentFragment() as SmoothHolderFragment).onExit() }
    }

    override fun getLayoutId(): Int = R.layout.smooth_auto_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        source = sharedViewModel()?.currentBitmap()
        val preview = view.findViewById<ImageView>(R.id.smooth_preview)
        val fadeBar = view.findViewById<SeekBar>(R.id.smooth_fade)
        // Starts from the saved fade, so a recreated page keeps the user's value.
        fadeBar.progress = holderViewModel.fade
        fun showPreview() = source?.let { preview.setImageBitmap(SmoothRenderer.render(it, holderViewModel.fade, null)) }
        fadeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Setting progress in code reports fromUser false, so only drags are stored.
                if (fromUser) holderViewModel.fade = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The preview is rendered once, on release, not on every step of the drag.
                showPreview()
            }
        })
        showPreview()
    }

    override fun applyCurrentFragment() {
        // Without an editor bitmap, Apply does nothing.
        val image = source ?: return
        holderViewModel.applySmooth(image, null, holderViewModel.fade, true, File(requireContext().cacheDir, "beautify"))
    }
}
