/*
 * Tests ClickListener on two adapters. On a PackageListAdapter row, the first click inflates the
 * details into the row and marks the package expanded. A later click reuses those details and
 * reports the tap again. On a ContactListAdapter, the listener passes a contact to the item-click
 * listener only while that contact is enabled.
 */
package garteto.drawbackground

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.renlenex.premium.packagelist.PackageListAdapter
import com.renlenex.studio.adapter.RecyclerViewAdapter
import com.renlenex.studio.apiv3.model.Contact
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.renlenex.profile.invite.ContactListAdapter
import garteto.premiumpackage.PremiumPackageItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClickListenerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aPackageOpensItsDetailsOnceAndEveryTapIsTold() {
        val taps = mutableListOf<Int>()
        val adapter = PackageListAdapter(LayoutInflater.from(context)) { position, _ -> taps += position }
        val item = PremiumPackageItem()
        val row = FrameLayout(context)
        // The adapter callback records position 3 from this listener's arguments on each click.
        val listener = ClickListener(item, adapter, 3, 4)
        listener.onClick(row)
        val details = row.getChildAt(0)
        // The second click leaves the same details view in the row, so the details are added only
        // once, while the tap is reported both times.
        listener.onClick(row)
        assertEquals(true, item.isExpanded)
        assertEquals(details, row.getChildAt(0))
        assertEquals(listOf(3, 3), taps)
    }

    @Test
    fun aDisabledContactIgnoresTaps() {
        val taps = mutableListOf<Any>()
        val adapter = ContactListAdapter(context, ContactListAdapter.ContactType.SMS, object : RecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, control: ItemControl, vararg objects: Any) { taps.addAll(objects) }
        })
        val contact = Contact("Ann")
        contact.isDisable = true
        // While isDisable is set, the click reaches nothing. After the flag is cleared, the next
        // click passes the contact as the only object.
        ClickListener(adapter, contact, 0, 7).onClick(View(context))
        contact.isDisable = false
        ClickListener(adapter, contact, 0, 7).onClick(View(context))
        assertEquals(listOf<Any>(contact), taps)
    }
}
