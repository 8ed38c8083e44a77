/*
 * Drives a friend-finding screen with three click targets. Two of them launch FindFriendsActivity
 * (contacts or Facebook), and onActivityResult turns the returned count into a label through
 * setCountText; the third opens InviteFriendsMainActivity. onActivityCreated depends on the layout
 * inflated in onCreateView: it builds two UserSearchLoader instances, shares a VisibleUsersTracker
 * kept on the hosting FindArtistsActivity, restores saved visible user ids, may add a
 * SuggestedArtistsFragment, and tracks a page-open event. The contacts_sync_enabled preference
 * gates background contact syncing and the contact status text. onResume and onPause start and
 * stop the tracker, and clickInProgress blocks repeated launches until the next resume.
 */
package garteto.findartists

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.renlenex.sidmanager.SidManager
import com.renlenex.studio.apiv3.model.Settings
import com.renlenex.studio.apiv3.model.ViewerUsersResponse
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.permission.Permission
import com.renlenex.studio.renlenex.profile.activity.FindFriendsActivity
import com.renlenex.studio.renlenex.profile.activity.InviteFriendsMainActivity
import com.renlenex.studio.renlenex.profile.listener.AppBarStateChangeListener
import com.renlenex.studio.renlenex.profile.service.SearchUserAPI
import com.renlenex.studio.profile.FindArtistsActivity

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import retrofit2.Call
import retrofit2.Callback

import garteto.analytics.events.FindArtistsPageOpenEvent
import garteto.analytics.events.FindFriendsClickEvent
import garteto.analytics.events.InvitePageOpenEvent
import garteto.events.AnalyticsEvent
import garteto.api.ApiConfig
import garteto.api.ApiProvider
import garteto.network.NetworkUtils
import garteto.utils.ToastUtils
import garteto.device.DeviceUtils
import garteto.emptystate.EmptyStateView
import garteto.executors.TaskExecutors
import garteto.facebookauth.FacebookLoginRequest
import garteto.facebooklogin.FacebookLoginCallback
import garteto.facebooklogin.FacebookSessionHelper
import garteto.findfriends.ContactsSyncTask
import garteto.findfriends.PrefsHelper
import org.koin.core.Koin
import garteto.di.AppContextProvider
import org.koin.core.component.KoinComponent
import garteto.di.KoinHelper
import garteto.screentracking.DiscoverAnalytics
import garteto.searchparams.UserSearchParams
import garteto.di.ServiceLocator
import garteto.taskcallbacks.ContactsSyncCompleteListener
import garteto.userloaders.UserSearchLoader
import garteto.uservisibility.UserVisibilityState
import garteto.visibility.VisibleUsersTracker

/**
 * Implements View.OnClickListener so this fragment handles every click target registered in
 * onViewCreated; KoinComponent lookups resolve through getKoin below.
 */
class FindArtistsFragment : Fragment(), View.OnClickListener, KoinComponent {

    /**
     * Both loaders wrap the same SearchUserAPI instance built in onActivityCreated and stay null
     * until then.
     */
    @JvmField var searchRequest: UserSearchLoader? = null
    @JvmField var contactsRequest: UserSearchLoader? = null
    /**
     * Count labels looked up in onActivityCreated; only setCountText makes them visible, and
     * onResume may hide them.
     */
    @JvmField var facebookCountView: TextView? = null
    @JvmField var contactsCountView: TextView? = null
    @JvmField var pageTag: String? = null
    /**
     * The same object as the hosting FindArtistsActivity's tracker, so a recreated fragment in
     * that activity keeps using the existing users map.
     */
    @JvmField var visibleUsersTracker: VisibleUsersTracker? = null
    /**
     * Holds ids as strings and only grows: getVisibleUserIds adds to it and nothing removes from
     * it. It is saved and restored through the instance-state bundle.
     */
    @JvmField var visibleUserIds: HashSet<String>? = null
    /**
     * Read before onActivityCreated writes the preference as true, so it reflects earlier visits
     * only.
     */
    @JvmField var findArtistPageOpened: Boolean = false
    /**
     * One-shot flag: armed in onActivityCreated and cleared by the app bar listener after its
     * first expand.
     */
    @JvmField var shouldExpandAppBar: Boolean = false
    /**
     * Set before launching another screen and reset in onResume, so taps in between are ignored.
     */
    @JvmField var clickInProgress: Boolean = false
    /**
     * Defaults to the drawer source unless the "from" argument supplies another value.
     */
    @JvmField var sourceName: String? = null
    @JvmField var pendingRequest: EmptyStateView? = null
    @JvmField var fallbackRequest: EmptyStateView? = null

    init {
        // Not retained, so the fragment is rebuilt with its activity and only the bundle from
        // onSaveInstanceState carries state across.
        retainInstance = false
    }

    /**
     * Runs only when contacts_sync_enabled is set. ContactsSyncTask runs on an executor named
     * after this class, and its completion is delivered to ContactsSyncCompleteListener on the
     * main thread.
     */
    fun checkContactsSync() {
        if (activity!!.getSharedPreferences("renlenex.contact.analytics.prefs", Context.MODE_PRIVATE)
                .getBoolean("contacts_sync_enabled", false)) {
            Tasks.call(TaskExecutors.forName(javaClass.simpleName), ContactsSyncTask(this, 9))
                .addOnCompleteListener(TaskExecutors.mainThread, ContactsSyncCompleteListener(this, 8))
        }
    }

    /**
     * Returns the visibleUserIds field itself, after merging into it the ids the tracker currently
     * marks visible. The merge happens only when a SuggestedArtistsFragment sits under its tag and
     * the tracker map is non-empty. Example: users {5 visible, 7 hidden} adds "5"; a later call
     * with 5 hidden still keeps "5". Needs visibleUsersTracker and visibleUserIds, so it must run
     * after onActivityCreated assigns them.
     */
    fun getVisibleUserIds(): Set<String>? {
        val fragment = fragmentManager!!.findFragmentByTag("find_artists_suggested_fragment_tag")
        if (fragment != null && fragment is SuggestedArtistsFragment && (visibleUsersTracker!!.users as HashMap<*, *>).size > 0) {
            val tracker = visibleUsersTracker!!
            val visibleUsers = HashSet<String>()
            // Keys are Long and are stored as strings so the set can go into the saved bundle as a
            // string list.
            val users = tracker.users as HashMap<Long, UserVisibilityState>
            for (userId in users.keys) {
                if (users[userId]!!.isVisible()) {
                    visibleUsers.add(userId.toString())
                }
            }
            visibleUserIds!!.addAll(visibleUsers)
        }
        return visibleUserIds
    }

    /**
     * Restarts a search from the first page by resetting the loader's own params to limit 40 and
     * offset 0. It cancels any call still in flight so an older response cannot reach the
     * callback, then loads. If the activity is gone or finishing, or the device is offline,
     * nothing loads and the callback is never invoked.
     */
    fun loadUsers(userRequest: UserSearchLoader, responseCallback: Callback<ViewerUsersResponse>) {
        if (activity != null && !(activity as Activity).isFinishing()) {
            if (NetworkUtils.isConnected(activity)) {
                val params = userRequest.params as UserSearchParams
                params.limit = 40
                params.offset = 0
                val currentCall = userRequest.call as Call<*>?
                if (currentCall != null) {
                    currentCall.cancel()
                }
                userRequest.load(params, responseCallback)
            }
        }
    }

    override fun getKoin(): Koin {
        // Resolves the Koin instance through KoinHelper for this fragment.
        return KoinHelper.get(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Lets the app bar listener registered in onViewCreated force one expand after creation.
        shouldExpandAppBar = true
        val api = (ServiceLocator.get(context, ApiProvider::class.java) as ApiProvider)
            .get(SearchUserAPI::class.java, ApiConfig.DEFAULT)

        searchRequest = UserSearchLoader(api)
        contactsRequest = UserSearchLoader(api)
        findArtistPageOpened = PrefsHelper.getPreferences(activity).getBoolean(findArtistPageOpenedPrefsKey, false)
        sourceName = SourceParam.DRAWER.value

        // Needs the view returned by onCreateView, which is created before this callback.
        facebookCountView = view!!.findViewById<TextView>(2131364171)
        contactsCountView = view!!.findViewById<TextView>(2131363498)
        val findArtistsActivity = activity as FindArtistsActivity
        // Creates the tracker once per activity and stores it there, with an empty users map and
        // the activity as owner.
        if (findArtistsActivity.visibleUsersTracker == null) {
            val tracker = VisibleUsersTracker(1)
            tracker.users = HashMap<Long, UserVisibilityState>()
            tracker.owner = findArtistsActivity
            findArtistsActivity.visibleUsersTracker = tracker
        }
        visibleUsersTracker = findArtistsActivity.visibleUsersTracker
        // A fresh set on every creation, refilled from saved state just below.
        visibleUserIds = HashSet()
        // try to restore saved args
        if (savedInstanceState != null) {
            val ids = savedInstanceState.getStringArrayList(visibleUserIdsListKey)
            if (ids != null && !ids.isEmpty()) {
                visibleUserIds!!.addAll(ids)
            }
        }
        // Runs on every creation, including restores, and is a no-op unless contact sync was
        // enabled earlier.
        checkContactsSync()
        // restore source
        if (arguments != null) {
            // A missing "from" argument still falls back to the drawer source.
            sourceName = arguments!!.getString(SOURCE_KEY, SourceParam.DRAWER.value)
        }
        // add the suggested artists fragment
        val discoverCreatorsEnabled = Settings.isDiscoverCreatorsEnabled()
        if (!discoverCreatorsEnabled) {
            // Merges only if a suggested fragment with that tag already exists, as after a
            // restore; on a first start the lookup finds nothing.
            getVisibleUserIds()
            fragmentManager?.let {
                // The child is found by container id in this fragment's own manager and added only
                // when absent, so a restored instance is reused instead of duplicated.
                var invitationFragment = it.findFragmentById(2131367330) as SuggestedArtistsFragment?
                if (invitationFragment == null) {
                    invitationFragment = SuggestedArtistsFragment()
                    val args = Bundle()
                    args.putString("findArtistsType", "interestedArtists")
                    args.putBoolean("find_artists", true)
                    invitationFragment.arguments = args
                    // commitAllowingStateLoss lets the add go through even if state was already
                    // saved, in which case the add itself may be lost on restore.
                    it.beginTransaction()
                        .add(2131367330, invitationFragment,
                            "find_artists_suggested_fragment_tag")
                        .commitAllowingStateLoss()
                }
                // Reassigned every time, so a reused child points at this fragment instance rather
                // than a previous one.
                invitationFragment.loaderHost = SuggestedFragmentListener(this)

            }
        }
        // The container is shown exactly when the suggested child was added above.
        view?.findViewById<View>(2131367338)?.visibility = if (discoverCreatorsEnabled) View.GONE else View.VISIBLE

        if (savedInstanceState == null) {//sent analytics only on first time
            // Picks the event by setting: the invite-page event carries the source, origin and
            // session ids, and the find-artists event carries the source, flow session id and
            // whether this is the first visit.
            if (discoverCreatorsEnabled) {
                val analyticsUtils = AnalyticUtils.getInstance(activity)
                val source = sourceName
                val event: AnalyticsEvent = InvitePageOpenEvent("invite_page_open")
                event.addParam(source, EventParam.SOURCE.value)
                event.addParam(SidManager.origin.value, EventParam.ORIGIN.value)
                event.addParam(SidManager.sid.value, EventParam.SID.value)
                event.addParam(SidManager.sourceSid, EventParam.SOURCE_SID.value)
                analyticsUtils.track(event)
            } else {
                val analyticsUtils = AnalyticUtils.getInstance(activity)
                val source = sourceName
                val sessionId = PrefsHelper.getSessionId(activity, true)
                // Example: the preference was never written, so it reads false and true is sent;
                // any later fresh open sends false.
                val userFirstFlow = !findArtistPageOpened
                val event: AnalyticsEvent = FindArtistsPageOpenEvent("find_artists_first_page_open")
                event.addParam(source, EventParam.SOURCE.value)
                event.addParam(sessionId, EventParam.FIND_FRIENDS_FLOW_SESSION_ID.value)
                event.addParam(userFirstFlow, EventParam.USER_FIRST_FLOW.value)
                analyticsUtils.track(event)
            }
        }

        // Written on every creation, including restores, so the first-visit value is sent at most
        // once.
        PrefsHelper.getPreferences(activity).edit()!!.putBoolean(findArtistPageOpenedPrefsKey, true).apply()

    }

    /**
     * Handles returns from the two FindFriendsActivity launches; resultCode is not checked. A null
     * data intent means no result, so the count becomes 0 and the label is hidden. Example: data
     * with find_friends_count=3 shows "3" in the formatted string; a count of 0 hides the label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 349) {
            val count = if (data != null) data.getIntExtra("find_friends_count", 0) else 0
            if (data == null) {
                // With no data, syncing still runs only if it was already enabled.
                checkContactsSync()
            } else {
                // The contacts search came back: the contacts are synced from now on.
                activity!!.getSharedPreferences("renlenex.contact.analytics.prefs", Context.MODE_PRIVATE).edit().putBoolean("contacts_sync_enabled", true).apply()
            }
            setCountText(contactsCountView!!, data != null, count, getString(2132018669, count.toString()))
        } else if (requestCode == 348) {
            // With no data, and with com.facebook.c.r_2 set, the device online and
            // FacebookSessionHelper logged in, a login requesting "email" starts with
            // FacebookFriendsCallback over an empty list.
            if (data == null && com.facebook.c.r_2.get() && NetworkUtils.isConnected(activity) && FacebookSessionHelper.isLoggedIn()) {
                val facebookLoginRequest = FacebookLoginRequest()
                facebookLoginRequest.initialize()
                FacebookSessionHelper.login(
                    activity, facebookLoginRequest.handler, FacebookLoginCallback(FacebookFriendsCallback(this, ArrayList())), false,
                    "email"
                )
            }
            val count = if (data != null) data.getIntExtra("find_friends_count", 0) else 0
            setCountText(facebookCountView!!, data != null, count, getString(2132018672, count.toString()))
        }
    }

    override fun onClick(v: View) {
        // Drops taps while an earlier launch is pending; onResume lifts the block.
        if (clickInProgress) {
            return
        }
        if (v.id == 2131364224) {
            // RESULT_OK goes on the host before the network check, so even an offline tap marks
            // the result.
            activity?.setResult(Activity.RESULT_OK)
            if (!NetworkUtils.isConnected(activity)) {
                // Offline taps leave clickInProgress unset, so the user can retry immediately.
                ToastUtils.show(Toast.LENGTH_SHORT, activity, getString(2132019760))
            } else {
                clickInProgress = true
                AnalyticUtils.getInstance(activity)
                    .track(FindFriendsClickEvent(PrefsHelper.getSessionId(activity, false), SourceParam.CONTACTS.value))
                val findFriendsIntent = Intent(activity, FindFriendsActivity::class.java)
                findFriendsIntent.putExtra("connect_type", "contacts.friends")
                startActivityForResult(findFriendsIntent, 349)
            }
        } else if (v.id == 2131364226) {
            activity?.setResult(Activity.RESULT_OK)
            // Unlike the contacts branch, the click is tracked before the network check, so
            // offline taps are tracked too.
            AnalyticUtils.getInstance(requireActivity()).track(
                FindFriendsClickEvent(
                    PrefsHelper.getSessionId(activity, false),
                    SourceParam.FACEBOOK.value
                )
            )
            if (!NetworkUtils.isConnected(activity)) {
                ToastUtils.show(Toast.LENGTH_SHORT, activity, getString(2132019760))
            } else {
                clickInProgress = true
                val findFriendsIntent = Intent(activity, FindFriendsActivity::class.java)
                findFriendsIntent.putExtra("connect_type", "fbUsers")
                startActivityForResult(findFriendsIntent, 348)
            }
        } else if (v.id == 2131364982) {
            activity?.setResult(Activity.RESULT_OK)
            // No network check here, and the guard is set before the launch.
            clickInProgress = true
            val activity = activity as ComponentActivity
            val showCloseButton = java.lang.Boolean.FALSE
            val inviteFriendsIntent = Intent(activity, InviteFriendsMainActivity::class.java)
            inviteFriendsIntent.putExtra("source", "discover_artists")
            inviteFriendsIntent.putExtra("is_close_visible", showCloseButton)
            inviteFriendsIntent.putExtra("is_skip_visible", false)
            if (SourceParam.PUSH_NOTIFICATION.getName() == "discover_artists") {
                inviteFriendsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // Started from the activity with a negative request code, which Android treats as a
            // plain start, so no result comes back to onActivityResult.
            activity.startActivityForResult(inviteFriendsIntent, -1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to container here; the fragment manager attaches the returned view.
        return inflater.inflate(2131558938, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Paired with startTracking in onResume, so visibility is only recorded while the fragment
        // is in the foreground.
        visibleUsersTracker!!.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        // Labels are refreshed on every resume because login and permission state can change in
        // the screens this fragment launches.
        if (com.facebook.c.r_2.get()) {
            val fbSignInTextView = view!!.findViewById<TextView>(2131364223)
            fbSignInTextView.text = getString(if (FacebookSessionHelper.isLoggedIn()) 2132018671 else 2132018673)
        }
        val contactSyncStatusView = view!!.findViewById<TextView>(2131364222)
        // The synced text is shown only when sync is enabled and the contacts permission is
        // granted; either one missing selects the other text.
        contactSyncStatusView.text = getString(
            if (activity!!.getSharedPreferences("renlenex.contact.analytics.prefs", Context.MODE_PRIVATE).getBoolean("contacts_sync_enabled", false) && DeviceUtils.hasPermission(activity, Permission.CONTACTS_PERMISSION)) 2132018668 else 2132018679
        )
        if (!activity!!.getSharedPreferences("renlenex.contact.analytics.prefs", Context.MODE_PRIVATE).getBoolean("contacts_sync_enabled", false)) {
            // Labels are only ever hidden here; making them visible is left to setCountText.
            contactsCountView!!.visibility = View.GONE
        }
        if (com.facebook.c.r_2.get() && !FacebookSessionHelper.isLoggedIn()) {
            facebookCountView!!.visibility = View.GONE
        }
        visibleUsersTracker!!.startTracking()
        // Returning from any launched screen re-enables clicks.
        clickInProgress = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Refreshes the set first; the key is omitted when nothing was collected, which matches
        // the null or empty check on restore.
        val currentVisibleUserIds = getVisibleUserIds()
        if (currentVisibleUserIds != null && !currentVisibleUserIds.isEmpty()) {
            outState.putStringArrayList(visibleUserIdsListKey, ArrayList(visibleUserIds))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three targets share this fragment as their listener and are told apart by id in
        // onClick.
        view.findViewById<View>(2131364224).setOnClickListener(this)
        view.findViewById<View>(2131364226).setOnClickListener(this)
        view.findViewById<View>(2131364982).setOnClickListener(this)
        // This target stays hidden whenever com.facebook.c.r_2 is false.
        if (!com.facebook.c.r_2.get()) {
            view.findViewById<View>(2131364226).visibility = View.GONE
        }
        (view.findViewById<View>(2131363245) as CollapsingToolbarLayout).setContentScrim(null)
        (view.findViewById<View>(2131363245) as CollapsingToolbarLayout).setStatusBarScrim(null)
        (view.findViewById<View>(2131362267) as AppBarLayout)
            .addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onStateChanged() {
                    // Expands the activity's app bar once, without animation, then clears the flag
                    // so later collapses by the user are not undone.
                    if (shouldExpandAppBar) {
                        (activity!!.findViewById<View>(2131362267) as AppBarLayout).setExpanded(
                            true,
                            false
                        )
                        shouldExpandAppBar = false
                    }
                }
            })

        //STUDIO ANALYTICS
        DiscoverAnalytics.getInstance().trackScreen(activity, "discover_artist", null, null)
    }

    fun provideContext(): Context {
        // Returns the context from AppContextProvider, which does not depend on this fragment
        // being attached.
        return AppContextProvider.getContext()
    }

    companion object {
        /**
         * Argument key read in onActivityCreated for the source value.
         */
        private const val SOURCE_KEY = "from"
        /**
         * Bundle key shared by onSaveInstanceState and the restore in onActivityCreated.
         */
        private const val visibleUserIdsListKey = "visible_user_id_list"
        /**
         * Preference key in PrefsHelper's preferences marking that this page was opened before.
         */
        private const val findArtistPageOpenedPrefsKey = "find.artist.page.opened"

        @JvmStatic
        fun setCountText(view: TextView, status: Boolean, count: Int, text: String?) {
            if (status && count != 0) {
                view.visibility = View.VISIBLE
                view.text = text
            }
            if ((!status || count == 0) && view.visibility == View.VISIBLE) {
                view.visibility = View.GONE
            }
        }
    }
}
