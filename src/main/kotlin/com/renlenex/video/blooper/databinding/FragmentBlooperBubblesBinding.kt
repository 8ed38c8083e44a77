/*
 * Holds the views of the bubbles screen's layout, each looked up once by id from the root view
 * when the binding is built, and gives that root back as the binding's root.
 */
package com.renlenex.video.blooper.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renlenex.video.blooper.R
import com.renlenex.video.blooper.blooperViews.BubblesView

/** The views of layout fragment_blooper_bubbles: the bubbles, the camera and preview controls, export and done. */
class FragmentBlooperBubblesBinding(private val rootView: View) : ViewBinding {
    /**
     * Every property is non-null, so a view missing from the layout makes building the binding
     * fail.
     */
    val bubblesView: BubblesView = rootView.findViewById(R.id.bubblesView)
    val touchView: View = rootView.findViewById(R.id.touchView)
    val flipCamera: ImageView = rootView.findViewById(R.id.flipCamera)
    val savedVideos: ImageView = rootView.findViewById(R.id.savedVideos)
    val hint: ImageView = rootView.findViewById(R.id.hint)
    val hide: ImageView = rootView.findViewById(R.id.hide)
    val camera: ImageView = rootView.findViewById(R.id.camera)
    val hintButton: ImageView = rootView.findViewById(R.id.hintButton)
    val doneButton: ImageView = rootView.findViewById(R.id.doneButton)
    val exportButton: ImageView = rootView.findViewById(R.id.exportButton)
    val exportLabel: TextView = rootView.findViewById(R.id.exportLabel)
    val cameraView: View = rootView.findViewById(R.id.cameraView)
    val previewRelease: View = rootView.findViewById(R.id.previewRelease)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Takes an already inflated view; the layout itself is not inflated here.
         */
        fun bind(view: View) = FragmentBlooperBubblesBinding(view)
    }
}
