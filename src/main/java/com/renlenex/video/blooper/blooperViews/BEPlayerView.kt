/*
 * Shows video in a `TextureView` with an `ImageView` cover frame over it. Both children are laid
 * out to one horizontally centered, top-aligned rectangle with rounded corners. `onLayout` fits
 * the video size into the view, rebuilds the clip path and recreates the two vector decorations.
 * `dispatchDraw` then clips the children to that path and draws the decorations on top without the
 * clip. `getPlayer` takes the player from the activity's view model and attaches it to the texture
 * view.
 */
package com.renlenex.video.blooper.blooperViews

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SizeF
import android.view.TextureView
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import com.renlenex.video.blooper.BEPlayer
import com.renlenex.video.blooper.viewmodels.BlooperViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import garteto.dimension.fitInto
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat as ScaledDrawable
import garteto.helper.EventHelper

internal class BEPlayerView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs, 0) {

    private val clipBounds = RectF()
    /**
     * Every one of the 8 values (an x and y radius per corner) gets the same converted radius, so
     * all four corners are evenly rounded.
     */
    private val cornerRadii = EventHelper.convertDimension(15.22f, 1).let { FloatArray(8) { _ -> it } }
    private val clipPath = Path()
    /**
     * Each `onLayout` overwrites this with the fitted result, so later layouts fit the previous
     * fitted size, not the initial 360×640.
     */
    private var videoSize = SizeF(360f, 640f)
    private var topDecoration: ScaledDrawable? = null
    private var bottomDecoration: ScaledDrawable? = null
    val colorMatrix = ColorMatrix()
    /**
     * Adding the views in declaration order makes the texture view child 0 and the image view
     * child 1, so the cover frame draws above the video.
     */
    val textureView = TextureView(context).apply {
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        addView(this)
    }
    /** The frame shown over the video (before it plays). */
    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        addView(this)
    }

    /** The blooper session's player (the editor's view model holds it), showing its clips on this view. */
    fun getPlayer(): BEPlayer =
        (context as ComponentActivity).getViewModel<BlooperViewModel>().player.also { it.attach(context, textureView) }

    fun setImageBitmap(bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }

    /**
     * The clip covers only the children; the decorations are drawn after the restore, so they
     * extend past the rounded corners.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
        topDecoration?.draw(canvas)
        bottomDecoration?.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        videoSize = videoSize.fitInto(
            SizeF((right - left).toFloat(), (bottom - top).toFloat())
        )

        // Centers the fitted video horizontally inside the view.
        val width = (right - left).toFloat()
        // The video keeps its fitted height from the top edge and is not centered vertically.
        val height = videoSize.height
        // For example, a fitted width of 900 in a 1080-wide view gives an offsetX of 90 and an
        // endX of 990.
        val offsetX = (width - videoSize.width) * 0.5f
        val endX = offsetX + videoSize.width

        clipPath.reset()
        clipPath.addRoundRect(
            offsetX,
            0f,
            endX,
            height,
            cornerRadii,
            Path.Direction.CW
        )

        textureView.layout(offsetX.toInt(), 0, endX.toInt(), height.toInt())
        imageView.layout(offsetX.toInt(), 0, endX.toInt(), height.toInt())
        // Both decorations are recreated on every layout pass; the top one spans the full width
        // and is 175dp tall, so at density 2 it is 350px.
        topDecoration = ScaledDrawable.create(context.resources, R.drawable.video_navigation_view, null)
        topDecoration?.setBounds(
            0, 0, right - left, (175 * Resources.getSystem().displayMetrics.density).toInt()
        )
        bottomDecoration = ScaledDrawable.create(context.resources, R.drawable.video_navigation_view_bottom, null)
        // The bottom decoration covers the last 398dp of the view's height across its full width.
        bottomDecoration?.setBounds(
            0, (bottom - top) - (398 * Resources.getSystem().displayMetrics.density).toInt(), right - left, bottom - top
        )
    }

}
