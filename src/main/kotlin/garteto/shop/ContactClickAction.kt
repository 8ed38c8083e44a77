package garteto.shop

import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.apiv3.model.Contact
import garteto.findartists.InviteContactsFragment

/** A tap on a contact row of the invite list: the contact is handed to the fragment as an item click. */
class ContactClickAction(private val fragment: InviteContactsFragment, private val kind: Int) {
    /**
     * Every tap is reported with ItemControl.ITEM and the row's position.
     */
    fun invoke(position: Int, contact: Contact) = fragment.onItemClick(position, ItemControl.ITEM, contact)
}
