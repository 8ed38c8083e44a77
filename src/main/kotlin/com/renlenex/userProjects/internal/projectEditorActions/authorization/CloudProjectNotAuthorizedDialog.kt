package com.renlenex.userProjects.internal.projectEditorActions.authorization

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renlenex.studio.R
import garteto.preferences.Preferences

/** Tells a guest once that cloud projects need an account; the editor's validator stops asking after it was shown. */
internal class CloudProjectNotAuthorizedDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The flag is written when the dialog is built, before the user sees it, and is written
        // again each time the dialog is recreated.
        Preferences(requireContext().getSharedPreferences("project_editor_actions", Context.MODE_PRIVATE))
            .put(true, "cloud_project_not_authorized_is_shown")
        return AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.cloud_project_not_authorized_title)
            .setMessage(R.string.cloud_project_not_authorized_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
