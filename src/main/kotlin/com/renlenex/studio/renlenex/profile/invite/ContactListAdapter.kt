/*
 * Keeps two lists: allContacts holds everything passed to setItems, and filteredContacts, the list
 * actually shown, is rebuilt from it by each filter call. The contact type decides which addresses
 * a row shows and a search matches: emails, phone numbers, or both for ALL or a null type. Taps go
 * to contactClickAction with the row's position and contact.
 */
package com.renlenex.studio.renlenex.profile.invite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.adapter.RecyclerViewAdapter
import com.renlenex.studio.apiv3.model.Contact
import garteto.shop.ContactClickAction

/** The contacts of one [ContactType], each row its name and its addresses of that type; a search narrows [filteredContacts]. */
class ContactListAdapter(
    context: Context?,
    private val contactType: ContactType?,
    val listener: RecyclerViewAdapter.OnItemClickListener,
) : RecyclerView.Adapter<ContactListAdapter.Row>() {
    enum class ContactType(val key: String, val label: String) {
        ALL("KEY_ALL", "all"), EMAIL("KEY_EMAIL", "email"), SMS("KEY_SMS", "sms");

        companion object {
            @JvmStatic
            fun getValueByString(key: String?): ContactType? = values().firstOrNull { it.key == key }

            @JvmStatic
            fun getNameString(type: ContactType?): String? = type?.label
        }
    }

    class Row(view: View) : RecyclerView.ViewHolder(view)

    private val inflater = LayoutInflater.from(context)
    val allContacts = ArrayList<Contact>()
    var filteredContacts = ArrayList<Contact>()

    /** What a tap on a row does; rows are not tappable without one. */
    var contactClickAction: ContactClickAction? = null

    fun setItems(contacts: List<Contact>) {
        allContacts.clear()
        allContacts.addAll(contacts)
        // A separate copy, so the whole list shows until the next filter call.
        filteredContacts = ArrayList(contacts)
        notifyDataSetChanged()
    }

    fun setContacts(contacts: List<Contact>) = setItems(ArrayList(contacts))

    /** Keeps the contacts whose name or an address of the page's type contains [query], ignoring case. */
    fun filter(query: String?) {
        filteredContacts = ArrayList(allContacts.filter { c ->
            query.isNullOrEmpty() || (listOf(c.name.orEmpty()) + addresses(c)).any { it.contains(query, true) }
        })
        notifyDataSetChanged()
    }

    private fun addresses(contact: Contact) = when (contactType) {
        ContactType.EMAIL -> contact.emails
        ContactType.SMS -> contact.phoneNumbers
        else -> contact.emails + contact.phoneNumbers
    }

    override fun getItemCount() = filteredContacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(inflater.inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val contact = filteredContacts[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = contact.name
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = addresses(contact).joinToString()
        // The position is read at tap time, so it stays correct after rows move; it can be
        // NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener { contactClickAction?.invoke(holder.bindingAdapterPosition, contact) }
    }
}
