package com.renlenex.createflow.dolphin3.presenter.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** The create flow's loading dialog, with the progress of what it waits for. */
class MultiLoadingDialog : DialogFragment() {
    class Binding(val progressView: ProgressBar)

    /**
     * Null until onCreateDialog has run.
     */
    var binding: Binding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The horizontal style shows a fill, and a max of 100 makes progress a percent: 40 fills
        // two fifths of the bar.
        val progress = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        binding = Binding(progress)
        return Dialog(requireContext()).apply { setContentView(progress) }
    }
}
