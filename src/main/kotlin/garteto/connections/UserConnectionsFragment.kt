/*
 * Builds user list screens whose rows come from a background lookup. A subclass gives the user ids
 * for a profile. The shared onCreateView then fetches those users on the IO dispatcher, through an
 * API that ApiProvider makes, and fills the adapter afterwards. The fetch runs in the view's
 * lifecycle scope, so it stops when the view is destroyed. The followers screen also swaps in an
 * adapter whose taps open profiles or follow users.
 */
package garteto.connections

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.profile.service.RecentFollowedArtistsAPI
import com.renlenex.studio.adapter.RecyclerViewAdapter
import com.renlenex.studio.model.ItemControl
import com.renlenex.user.model.ViewerUser
import garteto.adapters.UserListAdapter
import garteto.adapters.ViewerUserAdapter
import garteto.api.ApiConfig
import garteto.api.ApiProvider
import garteto.di.AppKoinComponent
import garteto.follow.FollowApi
import garteto.follow.FollowRepository
import garteto.navigation.ProfileNavigator
import garteto.usersession.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/** A list of the users that [userIds] gives for the profile of the "profileUserId" argument. */
abstract class UserConnectionsFragment : Fragment(), AppKoinComponent {
    /**
     * Called on the IO dispatcher, so it may block. The ids it returns are joined with commas into
     * a single request.
     */
    abstract fun userIds(follows: FollowApi, userId: Long): Set<Long>

    open fun adapter(context: Context): RecyclerViewAdapter<ViewerUser, *> = UserListAdapter(context)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = adapter(inflater.context)
        // Without arguments or this key, -1 is passed on to userIds as the profile id.
        val userId = arguments?.getLong("profileUserId", -1L) ?: -1L
        viewLifecycleOwner.lifecycleScope.launch {
            val users = try {
                withContext(Dispatchers.IO) {
                    val ids = userIds(get(), userId)
                    // An empty id set skips the network request, and the list stays empty.
                    if (ids.isEmpty()) emptyList()
                    else get<ApiProvider>().create(RecentFollowedArtistsAPI::class.java, ApiConfig.DEFAULT).getUsers(ids.joinToString(","))
                }
            } catch (e: Exception) {
                // Any failure ends the coroutine with the list left empty, and no error is shown.
                return@launch
            }
            // After withContext returns, this runs back in the lifecycle scope's main-thread
            // context, so the adapter is changed on the UI thread.
            adapter.items.addAll(users)
            adapter.notifyDataSetChanged()
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}

/** The users that follow the profile. */
class FollowersFragment : UserConnectionsFragment() {
    override fun userIds(follows: FollowApi, userId: Long) = follows.followers(userId)

    /** A tap on a row opens the user's profile; the follow button follows them. */
    override fun adapter(context: Context) = ViewerUserAdapter(get(), false).apply {
        clickListener = object : RecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, control: ItemControl, vararg objects: Any) {
                val user = objects.firstOrNull() as? ViewerUser ?: return
                // A tap on the USER control opens the profile. Any other control goes on to follow
                // the user.
                if (control == ItemControl.USER) {
                    ProfileNavigator().openProfile(activity, this@FollowersFragment, 0, user, user.id, null, null, "followers")
                    return
                }
                get<FollowRepository>().follow(requireActivity(), user.id, "followers")
                // The flag is read again from the signed-in user's following set rather than
                // toggled. Adding headerOffset turns the list position into the adapter row.
                user.isFollowing = user.id in get<FollowApi>().following(get<UserSession>().getUserId())
                notifyItemChanged(position + headerOffset)
            }
        }
    }
}

/** The users that the profile follows. */
class FollowingArtistsFragment : UserConnectionsFragment() {
    override fun userIds(follows: FollowApi, userId: Long) = follows.following(userId)
}
