/*
 * Shows a horizontal progress bar built in code, kept in binding from onCreateView until
 * onDestroyView, while the view model lives as long as the dialog.
 */
package com.renlenex.chooser.multidownload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/** The progress of downloading the items picked in a multi chooser. */
class MultiDownloadDialogFragment : DialogFragment() {
    val downloadViewModel: MultiDownloadViewModel by viewModels()
    var binding: Binding? = null
        private set

    class Binding(val progressBar: ProgressBar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context, null, android.R.attr.progressBarStyleHorizontal).also { binding = Binding(it) }

    override fun onDestroyView() {
        // Cleared before the parent call, so binding is null whenever the dialog has no view.
        binding = null
        super.onDestroyView()
    }
}

class MultiDownloadViewModel : ViewModel()
