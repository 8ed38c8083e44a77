package garteto.connections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.profile.service.RecentFollowedArtistsAPI
import garteto.adapters.UserListAdapter
import garteto.api.ApiConfig
import garteto.api.ApiProvider
import garteto.di.AppKoinComponent
import garteto.follow.FollowApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/** A list of the users that [userIds] gives for the profile of the "profileUserId" argument. */
abstract class UserConnectionsFragment : Fragment(), AppKoinComponent {
    abstract fun userIds(follows: FollowApi, userId: Long): Set<Long>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = UserListAdapter(inflater.context)
        val userId = arguments?.getLong("profileUserId", -1L) ?: -1L
        viewLifecycleOwner.lifecycleScope.launch {
            val users = withContext(Dispatchers.IO) {
                val ids = userIds(get(), userId)
                if (ids.isEmpty()) emptyList()
                else get<ApiProvider>().create(RecentFollowedArtistsAPI::class.java, ApiConfig.DEFAULT).getUsers(ids.joinToString(","))
            }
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
}

/** The users that the profile follows. */
class FollowingArtistsFragment : UserConnectionsFragment() {
    override fun userIds(follows: FollowApi, userId: Long) = follows.following(userId)
}
