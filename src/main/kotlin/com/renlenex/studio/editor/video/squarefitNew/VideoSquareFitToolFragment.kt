package com.renlenex.studio.editor.video.squarefitNew

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.renlenex.studio.editor.core.CacheableBitmap

/** The video square-fit tool: a picked background (url, resource or bitmap) behind the frame. */
class VideoSquareFitToolFragment : Fragment() {
    var backgroundUrl: String? = null
    var backgroundResourceId = 0
    var backgroundBitmap: CacheableBitmap? = null
    /** The last render of the picked background. */
    var cachedBitmap: CacheableBitmap? = null
    var mode: Mode? = null
        private set
    private var preview: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        FrameLayout(inflater.context).apply { addView(ImageView(context).also { preview = it }) }

    fun currentMode(): Mode? = mode

    /**
     * Stores the mode and redraws the preview.
     */
    fun selectMode(mode: Mode) {
        this.mode = mode
        updatePreview()
    }

    /** Shows the picked background: the bitmap if one is picked, else the resource. */
    fun updatePreview() {
        // Before onCreateView has run there is no preview, and nothing happens.
        val view = preview ?: return
        // A picked bitmap wins over a resource; backgroundUrl is not drawn here.
        val bitmap: Bitmap? = backgroundBitmap?.readBitmap()
        when {
            bitmap != null -> view.setImageBitmap(bitmap)
            // 0 means that no resource is picked.
            backgroundResourceId != 0 -> view.setImageResource(backgroundResourceId)
            else -> view.setImageDrawable(null)
        }
    }

    /** Takes the background picker, shown as a child of this tool, off the screen. */
    fun closeBackgroundPicker() {
        // Without a picker on screen, nothing happens.
        val picker = childFragmentManager.findFragmentByTag(PICKER_TAG) ?: return
        // Allowed after state is saved, but then the removal can be lost when the activity is
        // restored.
        childFragmentManager.beginTransaction().remove(picker).commitAllowingStateLoss()
    }

    companion object {
        const val PICKER_TAG = "background.picker"
    }
}
