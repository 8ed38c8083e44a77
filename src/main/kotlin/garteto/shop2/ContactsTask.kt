/*
 * Builds one page of invitable contacts from the device: call reads e-mail rows, phone rows or
 * both into a map keyed by display name, sorts the merged contacts, slices the page at the
 * fragment's pageIndex, and writes the fragment's isLoadComplete.
 */
package garteto.shop2

import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.renlenex.studio.apiv3.model.Contact
import com.renlenex.studio.renlenex.profile.invite.ContactListAdapter.ContactType
import garteto.findartists.InviteContactsFragment
import garteto.validation.ContactValidator
import java.util.concurrent.Callable

/**
 * Reads the fragment's next page of device contacts through the contacts provider: the e-mail addresses and/or
 * phone numbers of its contact type, grouped by display name and sorted by it. A short page ends the loading.
 */
class ContactsTask(private val fragment: InviteContactsFragment, private val kind: Int) : Callable<List<Contact>> {
    override fun call(): List<Contact> {
        val type = InviteContactsFragment.contactType
        val byName = LinkedHashMap<String, Contact>()
        // SMS reads only phone numbers, EMAIL only e-mail addresses; any other type reads both.
        if (type != ContactType.SMS) read(Email.CONTENT_URI, byName) { it.emails }
        if (type != ContactType.EMAIL) read(Phone.CONTENT_URI, byName) { it.phoneNumbers }
        val all = byName.values.sorted()
        // With 120 contacts and pageIndex 2, from is 100 and the page holds 20, so 100 + 50 >= 120
        // marks loading complete; pageIndex 1 gives 50 and leaves it open.
        val from = fragment.pageIndex * PAGE_SIZE
        val page = all.drop(from).take(PAGE_SIZE)
        fragment.isLoadComplete = from + PAGE_SIZE >= all.size
        return page
    }

    private fun read(uri: android.net.Uri, byName: MutableMap<String, Contact>, list: (Contact) -> ArrayList<String>) {
        val resolver = fragment.requireContext().contentResolver
        resolver.query(uri, arrayOf("display_name", "data1"), "data1 NOT LIKE ''", null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(cursor.getColumnIndexOrThrow("display_name")) ?: continue
                val address = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
                if (ContactValidator.isExcluded(name) || address.isNullOrEmpty()) continue
                // Rows with the same name merge into one Contact, and an address already in its
                // list isn't added twice.
                val addresses = list(byName.getOrPut(name) { Contact(name) })
                if (address !in addresses) addresses.add(address)
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
