// Stand-in for the app's server (hashtags, their images, follows and reports), which can't be had here:
// a small working replacement over its own in-memory state; the tags' images come from its data file,
// InMemoryHashtagServer.json.
package garteto.hashtag

import android.net.Uri
import com.renlenex.social.ResponseStatus
import com.renlenex.studio.profile.service.readDataFile
import com.renlenex.user.model.User
import com.torletor.hashtags.data.main.images.service.HashtagImagesApiService
import garteto.result.Result2
import garteto.social.HashtagItem
import garteto.social.HashtagResponse
import retrofit2.Response

class InMemoryHashtagServer(private val pageSize: Int = 12) : HashtagImagesApiService, HashtagApiService {

    private class Image(val id: Long, val type: String, val tags: Set<String>, val weight: Int, val premium: Boolean, val url: String)

    private class Data(val images: List<Image>)

    private val images = readDataFile<Data>().images
    private val followers = mutableMapOf<String, MutableSet<Long>>()
    val reports = mutableListOf<Triple<String, Long, String>>()

    private fun imagesOf(tag: String): List<Image> = images.filter { tag in it.tags }

    private fun page(type: String, tag: String, order: String, gating: Boolean, offset: Int): Response<Result2<List<Section<List<HashtagCard>>>>> {
        val all = imagesOf(tag)
            .filter { (type == "all" || it.type == type) && !(gating && it.premium) }
            .let { list -> if (order == "weight") list.sortedByDescending { it.weight } else list.sortedByDescending { it.id } }
        val cards = all.drop(offset).take(pageSize).map { HashtagCard(it.id, "#$tag ${it.id}", it.type, it.url, it.premium) }
        val next = (offset + pageSize).takeIf { it < all.size }
            ?.let { "hashtags/explore/cards/images/$type?tag=${Uri.encode(tag)}&order=$order&use_gating=$gating&offset=$it" }
        return Response.success(Result2("success", listOf(Section("images", cards)), next))
    }

    override suspend fun loadData(type: String, query: Map<String, String>, useGating: Boolean) =
        page(type, query["tag"].orEmpty(), query["order"] ?: "date", useGating, 0)

    override suspend fun loadMore(nextPageUrl: String): Response<Result2<List<Section<List<HashtagCard>>>>> {
        val uri = Uri.parse(nextPageUrl)
        return page(
            uri.lastPathSegment.orEmpty(), uri.getQueryParameter("tag").orEmpty(), uri.getQueryParameter("order") ?: "date",
            uri.getQueryParameter("use_gating").toBoolean(), uri.getQueryParameter("offset")?.toIntOrNull() ?: 0
        )
    }

    @Synchronized
    private fun item(tag: String, userId: Long): HashtagItem {
        val tagFollowers = followers[tag].orEmpty()
        return HashtagItem(tag, userId in tagFollowers, tagFollowers.size, imagesOf(tag).size)
    }

    override suspend fun getHashtag(tag: String, userId: Long) = item(tag, userId)

    override suspend fun getRelatedHashtags(tag: String): List<String> =
        imagesOf(tag).flatMap { it.tags - tag }.groupingBy { it }.eachCount().entries
            .sortedByDescending { it.value }.map { it.key }

    override suspend fun setFollow(tag: String, userId: Long, follow: Boolean): HashtagResponse = synchronized(this) {
        if (userId == -1L) return HashtagResponse(ResponseStatus.NOT_AUTHORISED, null, null)
        val tagFollowers = followers.getOrPut(tag) { mutableSetOf() }
        if (follow) tagFollowers += userId else tagFollowers -= userId
        val following = followers.filterValues { userId in it }.keys.sorted()
        HashtagResponse(ResponseStatus.SUCCESS, item(tag, userId), User(id = userId, followingHashtags = following))
    }

    override suspend fun report(tag: String, userId: Long, reason: String): Boolean = synchronized(this) {
        if (userId == -1L || reason.isBlank()) return false
        reports += Triple(tag, userId, reason)
        true
    }
}
