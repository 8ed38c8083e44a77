package garteto.basefragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import garteto.di.AppKoinComponent

/**
 * A fragment that shows [layoutId] and a progress mark over it on demand; onViewReady runs once its view exists.
 * It takes its dependencies from the app's Koin.
 */
abstract class MediaBaseFragment : Fragment(), AppKoinComponent {
    abstract val layoutId: Int
    private var progress: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(view, savedInstanceState)
    }

    open fun onViewReady(view: View, savedInstanceState: Bundle?) {}

    fun showProgress() {
        // Before the view exists, or when the root is not a ViewGroup, nothing shows.
        val root = view as? ViewGroup ?: return
        // The bar is made and added once; later calls only show it again.
        val bar = progress ?: ProgressBar(root.context).also {
            root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            progress = it
        }
        bar.visibility = View.VISIBLE
    }

    /** Hides the progress mark and keeps it for the next load. */
    fun hideProgress() {
        progress?.visibility = View.INVISIBLE
    }

    fun removeProgress() {
        // Detached from its parent and dropped, so the next showProgress makes a new one.
        progress?.let { (it.parent as? ViewGroup)?.removeView(it) }
        progress = null
    }

    /** Whether the progress mark shows. */
    val isProgressShown: Boolean get() = progress?.visibility == View.VISIBLE
}
