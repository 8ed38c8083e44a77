/*
 * Lists the device's contacts so the user can invite them by phone or email, with a blocking
 * progress dialog while each request runs. After the view is created, the fragment connects a
 * RecyclerView to a ContactListAdapter and asks for the contacts permission. loadContacts runs a
 * ContactsTask on a background executor and handles its completion on the main executor.
 * onContactsLoaded fills or extends the adapter and the shared companion contacts list, and falls
 * back to the sms view when nothing is listed. Tapping a contact either invites its single
 * matching address at once or opens a dialog listing all of its emails and numbers.
 */
package garteto.findartists

import android.content.Context
import android.os.Bundle
import android.provider.Telephony
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.internal.F
import com.appsflyer.internal.J
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.ironsource.sdk.mediation.R
import com.renlenex.studio.adapter.RecyclerViewAdapter
import com.renlenex.studio.apiv3.model.Contact
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.permission.Permission
import com.renlenex.studio.renlenex.profile.activity.ContactsActivity
import com.renlenex.studio.renlenex.profile.invite.ContactListAdapter
import com.renlenex.studio.renlenex.profile.invite.ContactListAdapter.ContactType
import garteto.analytics.UrlUtils
import garteto.click.DismissClickListener
import garteto.shop.ContactClickAction
import garteto.shop2.ContactsTask
import garteto.contactsui.UpdateContactsRunnable
import garteto.device.DeviceUtils
import garteto.di.AppContextProvider
import garteto.di.ContextAwareKoinComponent
import garteto.di.KoinHelper
import garteto.dialog.CustomDialog
import garteto.dialog.ProgressDialog
import garteto.dialogutil.DialogUtils
import garteto.events.InviteEvents
import garteto.executors.TaskExecutors
import garteto.invite.InviteResultListener
import garteto.inviteapi.InviteApi
import org.koin.core.Koin
import garteto.permission.PermissionUtils
import garteto.network.NetworkUtils
import garteto.utils.ToastUtils
import garteto.validation.ContactValidator
import java.lang.ref.WeakReference
import java.util.Collections
import kotlin.math.min

class InviteContactsFragment : Fragment(), RecyclerViewAdapter.OnItemClickListener, ContextAwareKoinComponent {
    /**
     * Created in onViewCreated, and showProgress dereferences it with !!, so sendInvite and
     * showProgress must not run before the view exists.
     */
    var progressDialog: ProgressDialog? = null
    @JvmField var adapter: ContactListAdapter? = null
    /**
     * Cancelled in onDestroy when non-null.
     */
    var cancellationTokenSource: CancellationTokenSource? = null
    var recyclerView: RecyclerView? = null
    var loadingView: View? = null
    var emptyView: View? = null
    var smsView: View? = null
    var emailView: View? = null
    /**
     * Read from the "simpleView" argument. When true, the list is sized to fit its rows and nested
     * scrolling is off. The first page shows the inline loading view instead of the dialog, and
     * rows get no ContactClickAction.
     */
    var simpleView = false
    /**
     * While true, loadContacts returns at once.
     */
    @JvmField var permissionRequested = false

    //paging information
    var pageIndex = 0
    /**
     * Blocks a second load while one is running. It is set just before the task starts and cleared
     * at the end of onContactsLoaded.
     */
    var isLoading = false
    /**
     * Set when onContactsLoaded receives null rather than a list.
     */
    var isHasError = false
    var emailLabel: String? = null
    var phoneLabel: String? = null
    var source: String? = null
    var sessionId: String? = null
    /**
     * Keys that updateContacts removes from adapterContacts before sorting and posting what is
     * left.
     */
    var excludedContacts: List<String>? = null
    var isLoadComplete = false
    var adapterContacts: HashMap<String, Contact>? = null
    var pendingQuery: String? = null
    var canLoad = true
    var permissionHelper: PermissionUtils? = null
    /**
     * Every invite request gets this inside a WeakReference, and this field keeps it reachable for
     * as long as the fragment lives.
     */
    val invitationCallback = InviteCallback()

    /**
     * Closes the progress dialog opened by sendInvite, whether the request succeeds or fails.
     */
    inner class InviteCallback : InviteResultListener {
        override fun onSuccess() {
            DialogUtils.dismiss(progressDialog)
        }

        override fun onFailure() {
            DialogUtils.dismiss(progressDialog)
            // The failure toast appears only when no network is available; other failures just
            // close the dialog.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils.show(0, activity, getString(R.string.invite_failed))
            }
        }
    }

    /**
     * Does nothing until the fragment has a view. The first call posts F to the root container's
     * message queue; later calls only make the existing smsView visible again.
     */
    fun showSmsView() {
        if (view == null) {
            return
        }
        disableToolbarScroll()
        val container: ViewGroup = view!!.findViewById(R.id.invite_contacts_root)
        if (smsView == null) {
            container.post(F(27, this, container))
        } else {
            smsView?.visibility = View.VISIBLE
        }
    }

    /**
     * Setting the scroll flags to 0 stops the toolbar collapsing with the content. This applies
     * only when the host is a ContactsActivity that has a toolbar.
     */
    fun disableToolbarScroll() {
        if (activity != null && activity is ContactsActivity) {
            val toolbar = (activity as ContactsActivity?)?.findViewById<Toolbar>(R.id.toolbar)
                    ?: return
            val lp = toolbar.layoutParams as AppBarLayout.LayoutParams
            lp.scrollFlags = 0
            toolbar.layoutParams = lp
        }
    }

    /**
     * Handles one page of results. A null list marks an error, and an empty list adds nothing.
     * Page 0 replaces the adapter items and resets the shared contacts list. Later pages are
     * appended to allContacts, copied into a fresh filteredContacts, and shown with a full
     * refresh.
     */
    fun onContactsLoaded(contactList: List<Contact>?) {
        val adapter = adapter ?: return
        if (contactList == null) {
            isHasError = true
        }
        if (contactList != null && !contactList.isEmpty()) {
            showContactList()
            if (pageIndex == 0) {
                contacts?.clear()
                contacts = null
                adapter.setItems(contactList)
            } else {
                val sourceList = adapter.allContacts
                sourceList!!.addAll(contactList)
                adapter.filteredContacts = ArrayList<Contact>()
                adapter.filteredContacts.addAll(sourceList)
                adapter.notifyDataSetChanged()
            }
            if (simpleView) {
                // The list height is fixed at row height times row count so it shows every row
                // without scrolling on its own. For example, 5 contacts at 64 px per row give a
                // 320 px tall list.
                val itemHeight = resources.getDimension(R.dimen.suggestion_item_height).toInt()
                val lp = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    itemHeight * adapter.filteredContacts.toList().size)
                recyclerView!!.layoutParams = lp
            }
            // Page 0 set this to null above, so it is recreated before the page is appended.
            if (contacts == null) {
                contacts = ArrayList()
            }
            contacts!!.addAll(contactList)
        }
        // Runs for every result, including null and empty, so the dialog and loading view never
        // stay up after a load.
        DialogUtils.dismiss(progressDialog)
        loadingView!!.visibility = View.GONE
        val isListEmpty = adapter.filteredContacts.isEmpty()
        // With no rows to show, the sms view replaces both the list and the empty view.
        if (isListEmpty) {
            showSmsView()
            emptyView!!.visibility = View.GONE
            recyclerView!!.visibility = View.GONE
            if (pageIndex == 0 && !isHasError) {
                loadContacts()
            }
        }
        // Cleared only after every view update, because loadContacts will not start while this is
        // true.
        isLoading = false
    }

    /**
     * Skips the load when a permission request is pending, a load is already running, or the
     * contacts permission is missing. A first page in full view shows the blocking dialog;
     * otherwise the inline loadingView is shown. The task runs on a background executor named
     * after this class.
     */
    fun loadContacts() {
        if (permissionRequested) {
            return
        }
        if (isLoading || !PermissionUtils.hasPermission(activity, Permission.CONTACTS_PERMISSION)) {
            return
        }
        if (pageIndex == 0 && !simpleView) {
            showProgress()
        } else {
            loadingView!!.visibility = View.VISIBLE
        }
        isLoading = true
        Tasks.call(TaskExecutors.background(javaClass.simpleName),
                ContactsTask(this, 4)).addOnCompleteListener(TaskExecutors.main, ContactsLoadCompleteListener(this, 0))
    }

    // Addresses containing "@" go out as email invites, everything else as phone invites.
    fun sendInvite(number: String?, contactName: String?, isSms: Boolean) {
        // A null name is replaced by an empty string before the request is made.
        var contactName = contactName
        contactName = contactName ?: ""
        // A null or empty address produces neither a dialog nor a request.
        if (TextUtils.isEmpty(number)) {
            return
        }
        // The dialog shown here is dismissed by invitationCallback once the request ends.
        showProgress()
        if (number!!.contains("@")) {
            InviteApi.inviteByEmail(activity, source, sessionId, number, contactName, isSms, SourceParam.INVITE_CONTACTS.getValue(), WeakReference(invitationCallback))
        } else {
            InviteApi.inviteByPhone(activity, source, sessionId, number, contactName, isSms, SourceParam.INVITE_CONTACTS.getValue(), WeakReference(invitationCallback))
        }
    }

    /**
     * Sets the name and isDataContain on the contact even when it is already listed. A contact
     * already in allContacts, compared with equals, is not added twice. A new one is appended and
     * announced at its last index, and filteredContacts is rebuilt as a copy of allContacts.
     */
    fun addContact(contact: Contact, name: String) {
        contact.name = name
        contact.isDataContain = true
        val adapter = adapter!!
        val items = adapter.allContacts
        if (!items.contains(contact)) {
            items.add(contact)
            adapter.notifyItemInserted(items.size - 1)
            adapter.filteredContacts = ArrayList<Contact>()
            adapter.filteredContacts.addAll(items)
        }
    }

    fun showContactList() {
        emptyView!!.visibility = View.GONE
        recyclerView!!.visibility = View.VISIBLE
        smsView?.visibility = View.GONE
        emailView?.visibility = View.GONE
    }

    /**
     * The EMAIL type gets the email view, created on the first call by posting J to the root
     * container. Every other type falls back to showSmsView. In both cases the empty view and the
     * list are hidden, and those lines need onViewCreated to have run.
     */
    fun showEmailView() {
        if (contactType === ContactType.EMAIL) {
            val view = view
            if (view != null) {
                disableToolbarScroll()
                val container: ViewGroup = view.findViewById(R.id.invite_contacts_root)
                if (emailView == null) {
                    container.post(J(28, this, container))
                } else {
                    emailView?.visibility = View.VISIBLE
                }
            }
        } else {
            showSmsView()
        }
        emptyView!!.visibility = View.GONE
        recyclerView!!.visibility = View.GONE
    }

    /**
     * Builds one row per address, emails first and then phone numbers, each prefixed with the
     * label set in onCreateView. For example, one email and two numbers give three rows. With no
     * rows, no dialog is shown.
     */
    fun showInviteOptions(contact: Contact) {
        val dialogItems = ArrayList<String>()
        if (contact.emails != null && !contact.emails.isEmpty()) {
            for (email in contact.emails) {
                dialogItems.add(emailLabel + email)
            }
        }
        if (contact.phoneNumbers != null && !contact.phoneNumbers.isEmpty()) {
            for (phone in contact.phoneNumbers) {
                dialogItems.add(phoneLabel + phone)
            }
        }
        val contactName = contact.name
        if (dialogItems.isEmpty()) {
            return
        }
        val adapter = ArrayAdapter<String?>(activity, R.layout.invite_options_item)
        adapter.addAll(dialogItems)
        adapter.notifyDataSetChanged()
        val builder = CustomDialog.AlertDialogBuilder(activity)
        builder.title = getString(R.string.invite_contacts)
        builder.message = null
        builder.layoutResId = R.layout.fragment_contact_list
        builder.cancelable = true
        builder.canceledOnTouchOutside = false
        val d = builder.build()
        // The cancel button closes the dialog through DismissClickListener.
        val cancelListener = DismissClickListener(d, 27)
        d.findViewById<View>(R.id.fr_pinterest_btn_cancel).setOnClickListener(cancelListener)
        val list = d.findViewById<ListView>(R.id.contact_list)
        // The list height is the smaller of half the screen and 50 dp per row. On a 2000 px screen
        // where 50 dp is 150 px, 3 rows give 450 px and 10 rows are capped at 1000 px.
        val screenHeight = resources.displayMetrics.heightPixels
        val maxHeight = screenHeight / 2
        val itemHeight = DeviceUtils.dpToPx(50f)
        list.layoutParams.height = min(maxHeight, adapter.getCount() * itemHeight)
        list.adapter = adapter
        // Row taps go to InviteOptionClickListener along with the contact's name and the dialog,
        // so it can close the dialog.
        list.onItemClickListener = InviteOptionClickListener(this, contactName, d)
        list.setFooterDividersEnabled(false)
        d.show()
    }

    fun showProgress() {
        DialogUtils.show(progressDialog)
        // The dialog cannot be dismissed by the user, so only the invite callback or a load result
        // closes it.
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * Ignores taps while the progress dialog is showing, so only one invite runs at a time. A
     * contact with exactly one address of the current contactType is invited directly; any other
     * contact opens the options dialog. Any exception, such as a param that is not a Contact, ends
     * in a generic error toast.
     */
    override fun onItemClick(position: Int, clickId: ItemControl, vararg param: Any) {
        if (ItemControl.ITEM == clickId) {
            if (progressDialog != null && progressDialog!!.isShowing) {
                return
            }
            try {
                val contact = param[0] as Contact
                if (contact.emails.size + contact.phoneNumbers.size == 0) {
                    // A contact with no addresses is invited by its name when the name looks like
                    // a phone number or an email. A plain name gives null, so sendInvite returns,
                    // and showInviteOptions then finds no rows and also returns.
                    val matchPhone = if (!TextUtils.isEmpty(contact.name) && (ContactValidator.matches(contact.name, ContactValidator.phonePattern) || ContactValidator.isEmail(contact.name))) contact.name else null
                    sendInvite(matchPhone, contact.name, true)
                }
                if (contactType === ContactType.SMS && contact.phoneNumbers.size == 1) {
                    sendInvite(contact.firstNumber, contact.name, true)
                } else if (contactType === ContactType.EMAIL && contact.emails.size == 1) {
                    sendInvite(contact.firstEmail, contact.name, true)
                } else {
                    showInviteOptions(contact)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.show(0, activity, getString(R.string.gen_error))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each label ends in ": " so that an options row reads as the label followed by the
        // address.
        emailLabel = getString(R.string.gen_email) + ": "
        phoneLabel = getString(R.string.invite_options_phone) + ": "
        return inflater.inflate(R.layout.fragment_invite_contacts, container, false)
    }

    /**
     * Logs a "close" event if the permission view is still shown. It then dismisses the dialog,
     * empties the shared contacts list and the adapter's lists, drops the references, and cancels
     * any token source.
     */
    override fun onDestroy() {
        if (permissionHelper != null) {
            val context = context
            if (permissionHelper!!.isViewShown && context != null) {
                AnalyticUtils.getInstance(context).track(UrlUtils.buildEvent(permissionHelper!!.eventSource, "close"))
            }
        }
        DialogUtils.dismiss(progressDialog)
        if (contacts != null) {
            contacts!!.clear()
        }
        contacts = null
        if (adapter != null) {
            adapter!!.allContacts.clear()
            adapter!!.filteredContacts = ArrayList<Contact>()
            adapter = null
        }
        if (recyclerView != null) {
            recyclerView!!.adapter = null
        }
        if (cancellationTokenSource != null) {
            cancellationTokenSource!!.cancel()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // simpleView is read before the adapter is built, because it decides whether rows get
            // a click action and how the list is sized.
            simpleView = arguments!!.getBoolean("simpleView")
        }
        if (activity!!.intent.hasExtra("source")) {
            source = activity!!.intent.getStringExtra("source")
        }
        // sessionId is sent with the page-open event and with every invite request.
        sessionId = activity!!.intent.getStringExtra("session_id")
        // Only the EMAIL and SMS types log a page-open event; a null contactType logs nothing.
        if (contactType === ContactType.EMAIL) {
            val analytics = AnalyticUtils.getInstance(activity)
            val event = InviteEvents.InviteEmailPageOpenEvent("invite_friends_email_page_open")
            event.addParam(sessionId, EventParam.INVITE_FLOW_SID.getValue())
            analytics.track(event)
        } else if (contactType === ContactType.SMS) {
            val analytics = AnalyticUtils.getInstance(activity)
            val event = InviteEvents.InviteSmsPageOpenEvent("invite_friends_sms_page_open")
            event.addParam(sessionId, EventParam.INVITE_FLOW_SID.getValue())
            analytics.track(event)
        }
        // Must run before any load or invite, since showProgress relies on this dialog.
        progressDialog = ProgressDialog(activity)
        val defaultPackage = Telephony.Sms.getDefaultSmsPackage(activity)
        val isGoogleMessage = defaultPackage != null && defaultPackage == "com.google.android.talk"
        val telephonyManager = activity!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = telephonyManager.simState
        if (simState != TelephonyManager.SIM_STATE_ABSENT) {
            val currentSimState = telephonyManager.simState
        }
        // Views are looked up only while the activity is alive and the view exists. Every later !!
        // on these fields depends on this block having run.
        if (activity != null && !activity!!.isFinishing && view != null) {
            emptyView = view.findViewById(R.id.contacts_no_view)
            loadingView = view.findViewById(R.id.contacts_loading_view)
            recyclerView = view.findViewById(R.id.contacts_list_view)

            val layoutManager = LinearLayoutManager(activity)
            layoutManager.scrollToPosition(0)
            recyclerView!!.isNestedScrollingEnabled = !simpleView
            recyclerView!!.layoutManager = layoutManager
            val act = activity
            adapter = ContactListAdapter(act, contactType, this)
            if (!simpleView) {
                adapter!!.contactClickAction = ContactClickAction(this, 15)
            }
            // A cache size of 0 keeps no scrolled-off row views aside, so rows coming back are
            // rebound from the shared pool.
            recyclerView!!.setItemViewCacheSize(0)
            recyclerView!!.adapter = adapter
            recyclerView!!.isClickable = false
            recyclerView!!.addOnScrollListener(ContactsScrollListener())
            permissionHelper = PermissionUtils(activity, 1, emptyView)
            // The companion list outlives earlier instances, so it is cleared here and starts
            // empty for this view.
            if (contacts != null) {
                contacts!!.clear()
            }
            contacts = null
            // The empty view shows until contacts arrive and is also the view given to the
            // permission helper.
            emptyView!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
            smsView?.visibility = View.GONE
            emailView?.visibility = View.GONE
            // Without the contacts permission, the app bar is collapsed and the toolbar hidden
            // while the request is on screen.
            if (activity == null || !PermissionUtils.hasPermission(activity!!.applicationContext, Permission.CONTACTS_PERMISSION)) {
                val appbar = activity?.findViewById<AppBarLayout>(R.id.appbar)
                appbar?.setExpanded(false)
                val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
                toolbar?.visibility = View.INVISIBLE
            }
            // The permission request is made on every view creation, and its result goes to
            // ContactsPermissionCallback.
            permissionHelper!!.requestPermission(Permission.CONTACTS_PERMISSION, "invite_friends", ContactsPermissionCallback(this))
        }
    }

    override fun getKoin(): Koin {
        return KoinHelper.getKoin(this)
    }

    override fun provideContext(): Context {
        return AppContextProvider.getContext()
    }

    /**
     * These fields belong to the class rather than any one fragment, so every instance reads and
     * writes the same values.
     */
    companion object {
        @JvmField
        var contacts: ArrayList<Contact>? = ArrayList<Contact>()

        @JvmField
        var contactType: ContactType? = null

        /**
         * Removes the excluded keys from the fragment's adapterContacts map in place and sorts the
         * remaining contacts by their natural order. It then hands them to UpdateContactsRunnable
         * on the UI thread. Nothing is posted when the activity is gone or finishing, though the
         * map has already been changed by then.
         */
        @JvmStatic
        fun updateContacts(fragment: InviteContactsFragment) {
            val tmpMap = fragment.adapterContacts
            fragment.excludedContacts?.forEach { key: String ->
                if (tmpMap!!.containsKey(key)) {
                    tmpMap.remove(key)
                }
            }
            val contacts: MutableList<Contact> = ArrayList()
            if (tmpMap != null) {
                val tmpContacts = tmpMap.values
                contacts.addAll(tmpContacts)
                // With a null map the list stays empty, and an empty list is still posted.
                Collections.sort(contacts)
            }
            if (fragment.activity == null || fragment.activity!!.isFinishing) return
            fragment.activity!!.runOnUiThread(UpdateContactsRunnable(fragment, contacts))
        }
    }
}
