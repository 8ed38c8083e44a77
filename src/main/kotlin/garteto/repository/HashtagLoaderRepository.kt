package garteto.repository

import com.renlenex.image.ImageItem
import com.renlenex.social.ResponseStatus
import com.torletor.hashtags.data.main.images.service.HashtagImagesApiService
import garteto.hashtag.HashtagCard
import garteto.hashtag.Section
import garteto.hashtagload.HashtagLoadParams
import garteto.hashtagload.HashtagLoadResult
import garteto.result.Result2
import retrofit2.Response

/** Loads a hashtag page's images from the images API, one page at a time; it remembers the next page's url. */
class HashtagLoaderRepository(private val api: HashtagImagesApiService) {
    /**
     * Shared by loadWithParams and load; each successful page, from either one, replaces it.
     */
    private var nextPageUrl: String? = null

    suspend fun loadWithParams(params: HashtagLoadParams): HashtagLoadResult {
        val query = mapOf("tag" to params.tag, "order" to if (params.weighted) "weight" else "date")
        // runCatching turns thrown network errors into FAILED results instead of exceptions.
        return toResult(runCatching { api.loadData(params.filter.apiType, query, params.useGating) })
    }

    /** The next page; an empty SUCCESS page when there is none. */
    suspend fun load(): HashtagLoadResult {
        // No url, before the first page or after the last, gives an empty SUCCESS without a
        // request.
        val url = nextPageUrl ?: return HashtagLoadResult(null, ResponseStatus.SUCCESS, emptyList())
        return toResult(runCatching { api.loadMore(url) })
    }

    private fun toResult(answer: Result<Response<Result2<List<Section<List<HashtagCard>>>>>>): HashtagLoadResult {
        val body = answer.getOrNull()?.takeIf { it.isSuccessful }?.body()
            ?: return HashtagLoadResult(nextPageUrl, ResponseStatus.FAILED, emptyList())
        // A null here ends paging: later load() calls return empty pages.
        nextPageUrl = body.nextPage
        // Sections are flattened into one list in their order; a null response gives no items.
        val items = body.response.orEmpty().flatMap { it.data }.map { ImageItem(it.id, it.url, it.title, it.premium) }
        return HashtagLoadResult(body.nextPage, ResponseStatus.SUCCESS, items)
    }
}
