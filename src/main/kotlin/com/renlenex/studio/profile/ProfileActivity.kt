/*
 * Builds the profile page in code and shows it at once, then fills in names, avatar and counts
 * from a background request. Whether the page counts as the viewer's own decides its layout: the
 * own header with an edit button, or the full profile with a follow button. Both branches leave
 * the same three handles (menu, followers, followings) for the shared steps that follow. Follow
 * state is always re-read from FollowApi rather than kept locally.
 */
package com.renlenex.studio.profile

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ds.renlenex.view.button.RenlenexButton
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.studio.R
import com.renlenex.studio.profile.service.RecentFollowedArtistsAPI
import com.renlenex.studio.renlenex.profile.activity.InviteFriendsMainActivity
import com.renlenex.studio.renlenex.profile.activity.ProfileConnectionsActivity
import com.renlenex.studio.renlenex.profile.activity.ProfileSettingsActivity
import com.renlenex.user.model.ViewerUser
import garteto.api.ApiConfig
import garteto.api.ApiProvider
import garteto.databinding.ProfileDividerBinding
import garteto.databinding.ProfileFullBinding
import garteto.databinding.ProfileHeaderBinding
import garteto.databinding.ProfileMenuBinding
import garteto.databinding.ProfileStatsBinding
import garteto.databinding.ProfileToolbarBinding
import garteto.follow.FollowApi
import garteto.follow.FollowRepository
import garteto.follow.FollowStateBinder
import garteto.follow.FollowStyler
import garteto.strings.StringsService
import garteto.usersession.UserSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * A user's profile page (`key.user.id`), the user as the users server holds them: the toolbar with their name, the
 * own header or another user's full profile (avatar, name, invite, follow), the followers and following counts
 * (each opens its list), the stats row and a divider, each styled by the [FollowStyler]. Follow goes through the
 * app's follow call: a guest is asked to sign in first.
 */
class ProfileActivity : AppCompatActivity() {
    private val styler: FollowStyler by inject()
    private val session: UserSession by inject()
    private val followRepository: FollowRepository by inject()
    private val followApi: FollowApi by inject()
    private val apiProvider: ApiProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives -1, which is then sent to the users request as "-1".
        val userId = intent.getLongExtra(KEY_USER_ID, -1L)
        // A guest sees every profile as another user's, including one carrying their own id.
        val isMyProfile = session.isLoggedIn() && userId == session.getUserId()
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val toolbar = ProfileToolbarBinding.inflate(layoutInflater, page)
        styler.bindToolbar(toolbar)
        page.addView(toolbar.root)
        // Assigned in exactly one of the two branches below and used afterwards for the invite
        // button and the loaded user.
        val menu: ProfileMenuBinding
        val followers: RenlenexButton
        val followings: RenlenexButton
        if (isMyProfile) {
            val header = ProfileHeaderBinding.inflate(layoutInflater, page)
            styler.bindProfileHeader(header, true)
            header.content.profileMenu.btnEditProfile.setOnClickListener {
                startActivity(Intent(this, ProfileSettingsActivity::class.java).putExtra("source", "profile"))
            }
            page.addView(header.root)
            menu = header.content.profileMenu
            followers = header.content.counters.btnFollowers
            followings = header.content.counters.btnFollowings
        } else {
            val full = ProfileFullBinding.inflate(layoutInflater, page)
            styler.bindFullProfile(full, true)
            // Other users' profiles hide the edit button that the full layout contains.
            full.header.profileMenu.btnEditProfile.visibility = android.view.View.GONE
            val follow = full.header.primaryButton
            // A guest always shows as not following.
            styler.bindFilledFollowButton(follow, isFollowing(userId))
            follow.setOnClickListener {
                // The "source" extra defaults to "profile". After a follow the button is rebound
                // from freshly read state instead of being toggled.
                followRepository.follow(this, userId, intent.getStringExtra("source") ?: "profile") {
                    styler.bindFilledFollowButton(follow, isFollowing(userId))
                }
            }
            page.addView(full.root)
            menu = full.header.profileMenu
            followers = full.btnFollowers
            followings = full.btnFollowings
        }
        menu.profileInviteFriends.setOnClickListener {
            startActivity(Intent(this, InviteFriendsMainActivity::class.java).putExtra("source", "profile"))
        }
        // Stats come before the divider, both at the end of the page.
        ProfileStatsBinding.inflate(layoutInflater, page).also { styler.bindStats(it); page.addView(it.root) }
        ProfileDividerBinding.inflate(layoutInflater, page).also { styler.bindDivider(it); page.addView(it.divider) }
        // The scroll view wraps the finished page, so the layout's default texts show until the
        // request returns.
        setContentView(ScrollView(this).apply { addView(page) })

        // lifecycleScope cancels this with the activity. The request runs on IO, and the view
        // updates run back on the main thread.
        lifecycleScope.launch {
            val user = try {
                withContext(Dispatchers.IO) {
                    apiProvider.create(RecentFollowedArtistsAPI::class.java, ApiConfig.DEFAULT).getUsers(userId.toString()).firstOrNull()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            } ?: return@launch
            toolbar.toolbarTitle.text = user.username
            menu.profileTitle.text = user.name
            menu.container.findViewById<SimpleDraweeView>(R.id.profileAvatar).setImageURI(user.photo)
            followers.text = getString(R.string.profile_followers_count, user.followersCount())
            followings.text = getString(R.string.profile_followings_count, user.followingsCount)
            // The count buttons become clickable only once a user has loaded, so the user object
            // is passed on to the connections page.
            followers.setOnClickListener { openConnections("page.followers", user, isMyProfile) }
            followings.setOnClickListener { openConnections("page.following", user, isMyProfile) }
        }
    }

    /**
     * Queries the viewer's following list on each call: when binding, after a follow and when
     * opening connections.
     */
    private fun isFollowing(userId: Long) = session.isLoggedIn() && userId in followApi.following(session.getUserId())

    /**
     * Passes the page type, the loaded user, whether this is the viewer's own profile and whether
     * the viewer follows that user.
     */
    private fun openConnections(pageType: String, user: ViewerUser, isMyProfile: Boolean) = startActivity(
        Intent(this, ProfileConnectionsActivity::class.java).putExtra("key.page.type", pageType).putExtra("key.user", user)
            .putExtra("myProfile", isMyProfile).putExtra("isOwnerFollowing", isFollowing(user.id)),
    )

    companion object {
        const val KEY_USER_ID = "key.user.id"
    }
}

/**
 * Provides the FollowStyler that ProfileActivity injects; single means every injection gets the
 * same instance.
 */
val profileModule = module {
    single<FollowStyler> { FollowStateBinder(StringsService(androidContext())) }
}
