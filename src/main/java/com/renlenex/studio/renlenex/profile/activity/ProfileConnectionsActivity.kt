/*
 * Shows one of three connection lists for a user, chosen by the "key.page.type" extra: followers
 * or challenge participants in a single container, or followed artists and hashtags as two tabs in
 * a ViewPager. onCreate resolves the user from the intent, asks ProfileConnectionsViewModel to
 * load it and sets the toolbar title. When the view model's userLiveData emits a user, setupTabs
 * builds the fragments from the intent extras. updateTabTitle later rewrites one tab's title from
 * a count, relying on tabAdapter and the tab order that setupTabs created.
 */
package com.renlenex.studio.renlenex.profile.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ironsource.sdk.mediation.R
import com.renlenex.studio.apiv3.model.Challenge
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.profile.viewmodel.ProfileConnectionsViewModel
import com.renlenex.user.model.ViewerUser
import garteto.action.ProfileIntentAction
import garteto.adapter.TabPagerAdapter
import garteto.events.AnalyticsEvent
import com.renlenex.studio.base.BaseActivity
import garteto.challenge.ChallengeParticipantsFragment
import garteto.connections.FollowersFragment
import garteto.connections.FollowingArtistsFragment
import garteto.connections.FollowingHashtagsFragment
import garteto.databinding.ProfileConnectionsBinding
import garteto.device.DeviceUtils
import garteto.di.ServiceLocator
import garteto.events.AnalyticEvents
import garteto.format.CountFormatter
import garteto.params.ConnectionsParams
import garteto.tablayout.ViewPagerTabListener
import garteto.tabs.TabItem
import garteto.utils.ToastUtils
import garteto.toolbar.ProfileToolbarController

/**
 * Activity managing user connections (followers, following or challengers depending on the context)
 */
open class ProfileConnectionsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other use; setupTabs takes the loaded user as a parameter of
     * the same name, which shadows this field there.
     */
    lateinit var user: ViewerUser
    /**
     * Compared against "page.followers", "page.following" and "page.challengers"; any other value
     * gives an empty toolbar title, and setupTabs then attaches no fragment.
     */
    var pageType: String? = null
    var isMyProfile: Boolean = false
    /**
     * Read once from the intent and only passed along with the analytics events sent on tab
     * changes.
     */
    var isOwnerFollowing: Boolean = false
    /**
     * Built only on the "page.following" path of setupTabs; while it is null, updateTabTitle does
     * nothing.
     */
    var tabAdapter: TabPagerAdapter? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an intent the activity finishes before any layout is inflated.
        val intent = intent ?: run {
            finish()
            return
        }

        // Phones stay in portrait, while tablets rotate with the sensor.
        requestedOrientation = if (!DeviceUtils.isTablet(this)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        val profileToolbarController = ServiceLocator.get(this, ProfileToolbarController::class.java)
        val binding = ProfileConnectionsBinding.bind(layoutInflater.inflate(2131558490, null, false))
        setContentView(binding.root)

        pageType = intent.getStringExtra("key.page.type")
        // Only the following page uses the pager and tabs; every other page type uses the plain
        // container.
        val isConnectionsPage = "page.following" == pageType

        val challenge = intent.getParcelableExtra<Challenge>("intent.extra.CHALLENGE")

        // Fallback order: a parcelled user, then the challenge owner, then a placeholder built
        // from "profileUserName". If none of these is present, a toast is shown and the activity
        // finishes.
        user = intent.getParcelableExtra<ViewerUser>("key.user")
            ?: challenge?.owner
                    ?: run {
                val userName = intent.getStringExtra("profileUserName")
                if (userName == null) {
                    ToastUtils.makeText(this, 0, resources.getString(2132020829)).show()
                    finish()
                    return
                }
                ViewerUser().apply {
                    username = userName
                    // The placeholder holds only the username and id -1, and that id is what
                    // loadUser receives below.
                    id = -1L
                }
            }
        isMyProfile = intent.getBooleanExtra("myProfile", false);

        val viewModel = ViewModelProvider(this).get(ProfileConnectionsViewModel::class.java)
        // Assigned before loadUser and before the observer at the end of onCreate, so both refer
        // to this same instance.
        viewModel.userLiveData = MutableLiveData()
        viewModel.loadUser(ProfileIntentAction(
            ConnectionsParams(user.id, user.username, userStateManager),
            isMyProfile))

        isOwnerFollowing = intent.getBooleanExtra("isOwnerFollowing", false)

        // The challengers title formats the challenge's participant count, or 0 when no challenge
        // extra was passed.
        val toolbarTitle = when {
            "page.challengers" == pageType ->
                getString(2132017617, ((challenge?.challengersCount) ?: 0).toString());
            "page.followers" == pageType ->
                getString(2132020197);
            "page.following" == pageType ->
                getString(2132020199);
            else -> "";
        }

        profileToolbarController.bind(this, binding, toolbarTitle);

        val container = findViewById<View>(R.id.container)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)

        container.visibility = if (isConnectionsPage) View.GONE else View.VISIBLE
        viewPager.visibility = if (isConnectionsPage) View.VISIBLE else View.GONE
        tabLayout.visibility = if (isConnectionsPage) View.VISIBLE else View.GONE

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Position 0 is the artists tab and any other position is the hashtags tab, matching
            // the order setupTabs adds them. Each page switch tracks two events: the tab-open
            // event and a source event.
            override fun onPageSelected(position: Int) {
                val bl = position == 0
                val openTabEvent = AnalyticsEvent("profile_open_tab")
                openTabEvent.addParam(if (bl) "following_artists" else "following_hashtags", EventParam.TAB.value)
                openTabEvent.addParam(isMyProfile, EventParam.MY_PROFILE.value)
                openTabEvent.addParam(isOwnerFollowing, EventParam.IS_FOLLOWING.value)
                AnalyticUtils.getInstance(this@ProfileConnectionsActivity).track(openTabEvent)
                val sourceParamEvent = AnalyticEvents.SourceParamEvent(
                    (if (bl) SourceParam.FOLLOWINGS else SourceParam.FOLLOWING_HASHTAGS).value)
                sourceParamEvent.putProfileInfo(isMyProfile, isOwnerFollowing)
                AnalyticUtils.getInstance(this@ProfileConnectionsActivity).track(sourceParamEvent)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // setupTabs runs for every user this LiveData emits, always with the intent captured in
        // onCreate.
        viewModel.userLiveData.observe(this, Observer { result ->
            setupTabs(result, viewPager, tabLayout, intent)
        })
    }

    /**
     * Writes the title-changeable flag, the user id and the user's hashtags into the bundle from
     * intent.extras, then attaches the fragments for the current pageType.
     */
    fun setupTabs(user: ViewerUser, viewPager: ViewPager, tabLayout: TabLayout, intent: Intent) {
        val arguments = intent.extras
        if (arguments != null) {
            arguments.putBoolean("intent.extra.IS_TAB_TITLE_CHANGEABLE", true)
            arguments.putLong("profileUserId", user.id)
            // The hashtags are copied into an ArrayList because putStringArrayList only accepts
            // that type.
            arguments.putStringArrayList("key.user.hashtag", ArrayList(user.hashtags))
        }

        when (pageType) {
            "page.followers" -> {
                val connectionsFragment =
                    FollowersFragment().also { it.arguments = arguments }
                supportFragmentManager.beginTransaction().replace(R.id.container, connectionsFragment).commit()
            }
            "page.challengers" -> {
                // A fragment already registered under this tag is reused, so a second instance is
                // not added; a new one is built only when none is found, and it takes
                // intent.extras directly rather than the bundle prepared above.
                var challengeFragment =
                    supportFragmentManager.findFragmentByTag("challenge.participants.fragment.tag")
                if (challengeFragment == null) {
                    challengeFragment =
                        ChallengeParticipantsFragment().also { it.arguments = intent.extras }
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, challengeFragment, "challenge.participants.fragment.tag")
                    .commit()
            }
            "page.following" -> {
                tabLayout.addOnTabSelectedListener(ViewPagerTabListener(tabLayout))

                // The item list starts empty; artists are added first at index 0 and hashtags at
                // index 1, the indices that onPageSelected and updateTabTitle depend on.
                tabAdapter = TabPagerAdapter(0, supportFragmentManager).apply {
                    items = ArrayList()
                }

                val followingArtistFragment = FollowingArtistsFragment().apply {
                    this.arguments = arguments
                }

                val followingHashesFragment = FollowingHashtagsFragment().apply {
                    val args = Bundle()
                    val userHashes = intent.getStringArrayListExtra("key.user.hashtag")
                    // The hashtag list comes from the intent's own extra when present; otherwise
                    // it comes from arguments, which at this point holds the loaded user's
                    // hashtags.
                    if (userHashes == null && arguments != null) {
                        args.putStringArrayList("key.user.hashtag", arguments.getStringArrayList("key.user.hashtag"))
                    } else {
                        args.putStringArrayList("key.user.hashtag", userHashes)
                    }
                    // "origin" is true when the signed-in user is the user being shown.
                    args.putBoolean("origin", userStateManager.user.id == user.id)
                    args.putBoolean("owner.following", user.isFollowing)
                    this.arguments = args
                }

                // On one's own profile the counts come from the signed-in user in userStateManager
                // rather than from the loaded user.
                val followingsCount = if (isMyProfile) userStateManager.user.followingsCount else user.followingsCount
                val followingHashtagsCount = if (isMyProfile) userStateManager.user.followingHashtagsCount else user.followingHashtagsCount

                // A count of exactly 1 uses a fixed singular string. Any other count, such as 0 or
                // 25, goes through CountFormatter with two extra strings and is placed into the
                // plural title.
                val artistsTitle = if (followingsCount == 1) getString(2132020228) else
                    getString(2132020154, CountFormatter.format(followingsCount, getString(2132019324), getString(2132019325)))

                tabAdapter?.items?.add(TabItem().apply {
                    this.fragment = followingArtistFragment
                    this.title = artistsTitle
                })

                val hashtagsTitle = if (followingHashtagsCount == 1) getString(2132020230) else
                    getString(2132020200, CountFormatter.format(followingHashtagsCount, getString(2132019324), getString(2132019325)))

                tabAdapter?.items?.add(TabItem().apply {
                    this.fragment = followingHashesFragment
                    this.title = hashtagsTitle
                })

                viewPager.adapter = tabAdapter
                // The tabs are built from the adapter's two items here, so the adapter must be set
                // first; the next line then gives the second tab view an id by reaching into the
                // TabLayout's first child.
                tabLayout.setupWithViewPager(viewPager)
                ((tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)).id = R.id.following_hashtags_tab_layout_tab
            }
        }
    }

    /**
     * Changes a title only on one's own profile and only after the following tabs exist.
     * isHashtags selects index 1, otherwise index 0. For example, count 1 with isHashtags set
     * gives the singular hashtag string at index 1, while count 3 gives the formatted plural
     * title.
     */
    fun updateTabTitle(count: Int, isHashtags: Boolean) {
        if (tabAdapter != null && isMyProfile) {
            val countValue = CountFormatter.format(count, getString(2132019324), getString(2132019325))
            val firstTabTitle = if (count == 1) {
                if (isHashtags)
                    getString(2132020230)
                else
                    getString(2132020228)
            } else {
                String.format(if (isHashtags) getString(2132020200) else getString(2132020154), countValue)
            }

            (tabAdapter?.items?.get(if (isHashtags) 1 else 0) as TabItem).title = firstTabTitle
            // TabLayout watches the adapter it was set up with, so notifying it rebuilds the tabs
            // with the new title.
            tabAdapter?.notifyDataSetChanged()
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }
}
