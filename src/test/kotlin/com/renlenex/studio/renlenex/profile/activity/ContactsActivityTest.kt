/*
 * Checks the SMS invite flow of ContactsActivity against a fake contacts provider. The invite
 * fragment loads phone rows and groups them into one entry per name, in name order. A contact with
 * one number gets an smsto intent at once, while one with several numbers first gets a choice
 * dialog. The search query filters the list.
 */
package com.renlenex.studio.renlenex.profile.activity

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.R
import garteto.findartists.InviteContactsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ContactsActivityTest {
    /**
     * A fake provider registered under the contacts authority. Only URIs whose path ends in
     * "phones" get rows: three rows for two names, with one name listed twice under different
     * numbers. Any other query returns an empty cursor with the same two columns.
     */
    class Phones : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("display_name", "data1")).apply {
                if (uri.path!!.endsWith("phones")) { addRow(arrayOf("Ben", "555-0101")); addRow(arrayOf("Ana", "555-0100")); addRow(arrayOf("Ben", "555-0102")) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun contactsAreInvitedBySmsAtTheirOnlyNumberOrTheOneChosenAndFoundBySearch() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Phones::class.java, ContactsContract.AUTHORITY)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ContactsActivity::class.java).putExtra("contact_key_type", "KEY_SMS")
        val activity = Robolectric.buildActivity(ContactsActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("Contacts.Fragment.Tag") as InviteContactsFragment
        // Loading has not finished at setup, so this retries up to 100 times, sleeping 20 ms and
        // idling the looper, until the adapter holds both contacts.
        repeat(100) { if (fragment.adapter!!.itemCount < 2) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // The cursor gives the rows out of name order, yet the adapter sorts them and merges the
        // repeated name into one entry.
        assertEquals(listOf("Ana", "Ben"), fragment.adapter!!.filteredContacts.map { it.name })

        // Measuring and laying out at a phone-sized frame creates the view holders that the clicks
        // need.
        val list = activity.findViewById<RecyclerView>(R.id.contacts_list_view).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("smsto:555-0100", shadowOf(activity).nextStartedActivity.dataString)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val options = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.contact_list)
        // The contact with two numbers opens a dialog listing them, and picking option 1 sends to
        // the second number.
        options.performItemClick(null, 1, 1)
        assertEquals("smsto:555-0102", shadowOf(activity).nextStartedActivity.dataString)

        shadowOf(Looper.getMainLooper()).idle()
        // A lowercase query still matches the capitalised name.
        activity.searchView.setQuery("ben", false)
        assertEquals(listOf("Ben"), fragment.adapter!!.filteredContacts.map { it.name })
    }
}
