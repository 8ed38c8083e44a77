package com.renlenex.studio.apiv3.model

/** A device contact to invite: its name and its e-mail addresses and phone numbers. */
data class Contact(
    var name: String?,
    val emails: ArrayList<String> = ArrayList(),
    val phoneNumbers: ArrayList<String> = ArrayList(),
) : Comparable<Contact> {
    /** Whether the contact was added by hand rather than read from the device. */
    var isDataContain = false

    /** A contact that can't be picked: a tap on it does nothing. */
    var isDisable = false

    val firstEmail: String? get() = emails.firstOrNull()
    val firstNumber: String? get() = phoneNumbers.firstOrNull()

    /**
     * A null name sorts as empty, so it comes first. Case is ignored, so "bob" sorts before
     * "Carl".
     */
    override fun compareTo(other: Contact) = String.CASE_INSENSITIVE_ORDER.compare(name.orEmpty(), other.name.orEmpty())
}
