/*
 * Lets the user brush over the editor's image and smooths only the brushed parts. onViewCreated
 * keeps the editor's current bitmap as source and makes an empty mask of the same size. Each touch
 * paints a circle into that mask through brush, and lifting the finger shows SmoothRenderer's
 * full-strength render under the mask. applyCurrentFragment hands the source and mask to the
 * parent's view model, which saves and publishes the result. Until an image is present, source and
 * mask stay null, so brush and apply do nothing.
 */
package com.ixmebex.studio.impl.smooth.presentation

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.renlenex.picore.rendering.SmoothRenderer
import com.renlenex.studio.R
import java.io.File

/** Smooths only where the finger brushes. */
class SmoothManualFragment : BeautifyBaseFragment() {
    /**
     * Looked up on each access; it fails unless the parent fragment is a SmoothHolderFragment.
     */
    private val holderViewModel get() = (requireParentFragment() as SmoothHolderFragment).smoothViewModel
    private var source: Bitmap? = null
    private var mask: Bitmap? = null
    private val brushPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getLayoutId(): Int = R.layout.smooth_manual_page

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = sharedViewModel()?.currentBitmap() ?: return
        source = image
        // Starts fully transparent and matches the image pixel for pixel, so points mapped into
        // image coordinates land on the matching mask pixel.
        mask = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val preview = view.findViewById<ImageView>(R.id.smooth_brush_preview)
        preview.setImageBitmap(image)
        preview.setOnTouchListener { imageView, event ->
            brush(imageView as ImageView, event.x, event.y)
            // Renders once per stroke, on lift, and always from the unsmoothed image, so strokes
            // build up only in the mask.
            if (event.action == MotionEvent.ACTION_UP) imageView.setImageBitmap(SmoothRenderer.render(image, FULL_FADE, mask))
            true
        }
    }

    /** Marks the brushed spot, given in view coordinates, in the mask. */
    fun brush(view: ImageView, x: Float, y: Float) {
        val image = source ?: return
        // The image matrix applies inside the padding, so padding is removed before inverting it;
        // with a 0.5 scale, a view point of (100, 50) maps to bitmap pixel (200, 100).
        val point = floatArrayOf(x - view.paddingLeft, y - view.paddingTop)
        Matrix().also { view.imageMatrix.invert(it) }.mapPoints(point)
        // The radius is a twentieth of the image width; a 1080-pixel-wide image gets a 54-pixel
        // brush.
        Canvas(mask ?: return).drawCircle(point[0], point[1], image.width / BRUSH_PARTS, brushPaint)
    }

    override fun applyCurrentFragment() {
        val image = source ?: return
        // Passes full strength and false for auto mode, so the brushed mask alone limits the
        // effect.
        holderViewModel.applySmooth(image, mask, FULL_FADE, false, File(requireContext().cacheDir, "beautify"))
    }

    private companion object {
        const val FULL_FADE = 100
        const val BRUSH_PARTS = 20f
    }
}
