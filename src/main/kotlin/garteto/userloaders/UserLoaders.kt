/*
 * Pages through users for search and suggestions over Retrofit calls. UserPageLoader keeps one
 * mutable params object as the paging state: load stores it and enqueues the subclass's request,
 * and the paged callback moves params.offset forward by each page's size, so the next call fetches
 * the following page. The subclasses only choose the API endpoint.
 */
package garteto.userloaders

import com.renlenex.studio.apiv3.model.ViewerUsersResponse
import com.renlenex.studio.renlenex.PageRequest
import com.renlenex.studio.renlenex.profile.service.SearchUserAPI
import com.renlenex.studio.renlenex.profile.service.UserSuggestionAPI
import com.renlenex.user.model.ViewerUser
import garteto.searchparams.UserSearchParams
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads pages of users by [params], each page after the last; the call that runs now is [call]. */
abstract class UserPageLoader : PageRequest<ViewerUser> {
    @JvmField var params = UserSearchParams()
    /**
     * Holds the last enqueued call and is replaced on each load; earlier calls are not cancelled
     * here.
     */
    @JvmField var call: Call<ViewerUsersResponse>? = null

    protected abstract fun request(params: UserSearchParams): Call<ViewerUsersResponse>

    fun load(params: UserSearchParams, callback: Callback<ViewerUsersResponse>) {
        this.params = params
        call = request(params).also { it.enqueue(callback) }
    }

    override fun setPageLimit(limit: Int) {
        params.limit = limit
    }

    override fun load(callback: (List<ViewerUser>?) -> Unit) = load(params, object : Callback<ViewerUsersResponse> {
        override fun onResponse(call: Call<ViewerUsersResponse>, response: Response<ViewerUsersResponse>) {
            val users = response.body()?.users
            // A failed or bodiless answer leaves the offset as it was, so the next load asks for
            // the same page; offset 20 with 10 users becomes 30.
            if (users != null) params.offset += users.size
            callback(users)
        }

        override fun onFailure(call: Call<ViewerUsersResponse>, t: Throwable) = callback(null)
    })
}

class UserSearchLoader(private val api: SearchUserAPI) : UserPageLoader() {
    override fun request(params: UserSearchParams) = api.searchUsers(params.query, params.offset, params.limit)
}

class UserSuggestionsLoader(private val api: UserSuggestionAPI) : UserPageLoader() {
    override fun request(params: UserSearchParams) = api.getSuggestions(params.offset, params.limit)
}
