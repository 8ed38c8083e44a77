/*
 * Turns the e-mail field into an InviteUsers intent. The text is read at tap time and parsed into
 * either the list of addresses or a failure naming the first bad address, and the store decides
 * what to show.
 */
package com.renlenex.userProjects.internal.shareLink.shareWith.ui

import android.util.Patterns
import androidx.fragment.app.Fragment
import com.renlenex.userProjects.internal.shareLink.shareWith.store.Intent
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithStore
import com.renlenex.userProjects.internal.utils.LinkSharingException
import garteto.databinding.ShareWithBinding
import garteto.result.OperationResult

/** The e-mail row: Invite sends the addresses typed (split at commas, semicolons and spaces) to the store. */
internal class ShareWithInputController(private val store: ShareWithStore, private val binding: ShareWithBinding) {
    fun attach(fragment: Fragment) {
        binding.inviteButton.setOnClickListener {
            store.accept(Intent.InviteUsers(parse(binding.emailInput.text.toString())))
        }
    }

    /** Empties the row once the invitations went out. */
    fun clear() = binding.emailInput.text.clear()

    companion object {
        fun parse(text: String): OperationResult<List<String>> {
            val emails = text.split(',', ';', ' ', '\n').map { it.trim() }.filter { it.isNotEmpty() }.distinct()
            val invalid = emails.firstOrNull { !Patterns.EMAIL_ADDRESS.matcher(it).matches() }
            return if (invalid == null) OperationResult.Success(emails) else OperationResult.FailureResult(LinkSharingException(invalid))
        }
    }
}
