package com.ixmebex.studio.impl.common.modelDownloading

import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.renlenex.studio.R
import garteto.models.OfflineModels

/** Follows the tools' model downloads. */
class ModelDownloadTracker {
    /** Runs [onDownloaded] each time a model download finishes, for as long as the caller's scope lives. */
    suspend fun track(onDownloaded: () -> Unit) {
        // The emitted value is ignored; each emission runs the callback. This suspends until the
        // flow ends or the caller's scope is cancelled.
        OfflineModels.downloads.collect { onDownloaded() }
    }
}

/** What a tool waits for before it can run. */
enum class ResourceType { MODEL }

/** Shows a model download's progress, in percent, on the screen's progress bar (R.id.beautify_model_progress). */
class ProgressComponent(private val fragment: Fragment? = null) {
    var onProgress: ((Int) -> Unit)? = null
    var onCancelClick: (() -> Unit)? = null

    /**
     * The bar is looked up on each use. It is null before the view exists and after it is gone,
     * and then the calls leave the bar alone.
     */
    private val progressBar: ProgressBar? get() = fragment?.view?.findViewById(R.id.beautify_model_progress)

    /** The download is at [progress] percent: the bar shows until it is done. */
    fun onProgress(progress: Int) {
        // The callback runs even when there is no bar to update.
        onProgress?.invoke(progress)
        progressBar?.run {
            this.progress = progress
            // The bar shows below 100 and hides from 100 up; 99 shows it, 100 hides it.
            isVisible = progress < 100
        }
    }

    fun hide() = setLoading(false)

    /** The tool is busy: the bar shows, spinning, while [loading]. */
    fun setLoading(loading: Boolean) {
        progressBar?.run {
            isIndeterminate = loading
            isVisible = loading
            // A tap cancels only while loading. Otherwise the click listener is cleared.
            setOnClickListener(if (loading) View.OnClickListener { onCancelClick?.invoke() } else null)
        }
    }
}

fun createProgressComponent(fragment: Fragment, resources: Array<ResourceType>): ProgressComponent = ProgressComponent(fragment)

fun Fragment.createProgressComponent(): ProgressComponent = ProgressComponent(this)
