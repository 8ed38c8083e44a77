package com.renlenex.subscription.widgets.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.renlenex.studio.reusableviews.mediaView.MediaView

/** A video preview that keeps its video's aspect, no taller than the screen's root where it adapts to it. */
class VideoPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val media = MediaView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var container: View? = null

    /** The screen's root, whose height bounds the preview. */
    fun setPornographicView(root: View?) {
        container = root
    }

    fun setVideoPreviewSizes(videoWidth: Int, videoHeight: Int, adaptContainerHeight: Boolean) {
        // Width is 0 before the first layout, so it falls back to the screen width.
        val width = width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        // Keeps the video's aspect: at 1080 wide, a 1920x1080 video gives 607 high. videoWidth
        // must not be 0.
        var height = width * videoHeight / videoWidth
        // Only a root that has been laid out (height > 0) caps the height.
        if (adaptContainerHeight) container?.height?.takeIf { it > 0 }?.let { height = minOf(height, it) }
        // Needs layout params already set, so the view must be in a parent.
        layoutParams = layoutParams.apply { this.height = height }
    }
}
