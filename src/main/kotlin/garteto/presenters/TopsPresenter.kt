/*
 * Keeps at most one open request in call. refresh cancels it and clears the adapter before asking
 * again from offset zero, and loadMore asks only while no request is open. Each answer clears
 * call, adds its size to loaded and passes the items on with the page they fill.
 */
package garteto.presenters

import com.renlenex.image.ImageItem
import garteto.dashboard.TopsListFragment
import garteto.paging.PageLoader
import garteto.query.TopsQuery
import garteto.requests.TopsRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads a tops list page by page; a refresh starts over, a failed load hands over to the screen's offline states. */
class TopsPresenter : PageLoader {
    @JvmField var view: TopsListFragment? = null
    @JvmField var request: TopsRequest? = null
    /**
     * The number of items received so far. It is the next request's offset, and divided by
     * PAGE_SIZE it is that request's page.
     */
    private var loaded = 0
    private var call: Call<List<ImageItem>>? = null

    override fun refresh() {
        loaded = 0
        // Once load has set a new call, the cancelled call's onFailure no longer matches call and
        // returns, so it does not reach the view.
        call?.cancel()
        view?.adapter?.reset()
        load()
    }

    override fun loadMore() {
        if (call == null) load()
    }

    private fun load() {
        val request = request ?: return
        val query = request.query as TopsQuery
        // Example: after 40 items, page is 40 / 20 = 2 and the request starts at offset 40.
        val page = loaded / PAGE_SIZE
        call = request.statsApi!!.getTops(query.userId, query.type, query.sort, loaded, PAGE_SIZE).also {
            it.enqueue(object : Callback<List<ImageItem>> {
                override fun onResponse(call: Call<List<ImageItem>>, response: Response<List<ImageItem>>) {
                    this@TopsPresenter.call = null
                    if (!response.isSuccessful) {
                        view?.loadData()
                        return
                    }
                    val items = response.body().orEmpty()
                    loaded += items.size
                    // A page shorter than 20 items ends pagination.
                    view?.adapter?.paginationEnabled = items.size == PAGE_SIZE
                    view?.onItemsLoaded(page, items)
                }

                override fun onFailure(call: Call<List<ImageItem>>, t: Throwable) {
                    if (this@TopsPresenter.call !== call) return
                    this@TopsPresenter.call = null
                    view?.loadData()
                }
            })
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
