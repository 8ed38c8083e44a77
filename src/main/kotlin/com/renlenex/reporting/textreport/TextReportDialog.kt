package com.renlenex.reporting.textreport

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.studio.R
import garteto.di.AppContextProvider
import kotlinx.coroutines.launch

/** Sends a report with the user's words; says whether the server took it. */
abstract class TextReportViewModel : ViewModel() {
    protected abstract suspend fun report(text: String): Boolean

    /**
     * Runs in the view model's scope, so sending goes on after the dialog is dismissed.
     */
    fun sendReport(text: String) = viewModelScope.launch {
        // A report that throws counts as not sent, so the user always sees exactly one toast.
        val sent = runCatching { report(text) }.getOrDefault(false)
        // Uses the app context, so the toast needs no live screen.
        Toast.makeText(AppContextProvider.getContext(), if (sent) R.string.report_sent else R.string.server_not_responded, Toast.LENGTH_SHORT).show()
    }
}

/** A dialog that asks why the user reports something and sends it through the view model. */
abstract class TextReportDialog<VM : TextReportViewModel> : DialogFragment() {
    abstract fun provideViewModel(): VM

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setHint(R.string.report_hint) }
        val viewModel = provideViewModel()
        // The positive button gets no builder listener, because that listener would always close
        // the dialog.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_report)
            .setView(input)
            .setPositiveButton(R.string.report_send, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // An empty reason is refused: the dialog stays open and says why.
        dialog.setOnShowListener {
            // The button exists only once the dialog is shown, which is why the listener is set
            // here.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Whitespace alone counts as empty. Any other text is sent as typed, untrimmed.
                if (input.text.isBlank()) {
                    input.error = getString(R.string.report_reason_empty)
                } else {
                    viewModel.sendReport(input.text.toString())
                    dialog.dismiss()
                }
            }
        }
        return dialog
    }
}
