package com.renlenex.detection.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

/** The progress of finding an image's objects: null spins, a percent fills the bar. */
class SegmentsProgressView(context: Context) : ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) {
    fun setProgress(progress: Int?) {
        // A number above the bar's max of 100 is clamped to 100. Null spins the bar without
        // changing the stored progress.
        isIndeterminate = progress == null
        if (progress != null) this.progress = progress
    }

    fun dismiss(animate: Boolean) {
        // When animated, the view is gone only once the fade ends, and its alpha stays 0
        // afterwards.
        if (animate) animate().alpha(0f).withEndAction { visibility = View.GONE } else visibility = View.GONE
    }
}

/** The objects found in an image, with the progress of finding them. */
class SegmentsFragment : Fragment() {
    var progressView: SegmentsProgressView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SegmentsProgressView(inflater.context).also { progressView = it }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no view once it is destroyed.
        progressView = null
        super.onDestroyView()
    }
}
