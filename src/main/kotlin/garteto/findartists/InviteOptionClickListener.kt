package garteto.findartists

import android.app.Dialog
import android.view.View
import android.widget.AdapterView

/** A chosen address of the invite options ("label: address"): the contact is invited there and the options close. */
class InviteOptionClickListener(
    private val fragment: InviteContactsFragment,
    private val contactName: String?,
    private val dialog: Dialog,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // "Home: x" sends "x". An option without ": " is sent whole.
        val option = parent.getItemAtPosition(position) as String
        // The options close before the invite goes out.
        dialog.dismiss()
        fragment.sendInvite(option.substringAfter(": "), contactName, true)
    }
}
