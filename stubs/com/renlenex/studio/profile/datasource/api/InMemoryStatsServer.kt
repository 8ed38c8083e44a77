// Stand-in for the app's profile stats server (its API can't be had here): the top items it holds in memory,
// each with its counts, most counted first; they start from its data file, InMemoryStatsServer.json.
package com.renlenex.studio.profile.datasource.api

import com.renlenex.image.ImageItem
import com.renlenex.studio.profile.service.LocalCall
import com.renlenex.studio.profile.service.readDataFile
import retrofit2.Call

class InMemoryStatsServer : StatsAPI {
    class Top(val item: ImageItem, val counts: Map<String, Long>)

    /** The tops of each user and type. */
    val tops = HashMap<Pair<Long, String>, MutableList<Top>>()

    private class Data(val tops: Map<Long, Map<String, List<Top>>>)

    init {
        readDataFile<Data>().tops.forEach { (user, types) -> types.forEach { (type, list) -> tops[user to type] = list.toMutableList() } }
    }

    override fun getTops(userId: Long, type: String, sort: String, offset: Int, limit: Int): Call<List<ImageItem>> = LocalCall {
        tops[userId to type].orEmpty().sortedByDescending { it.counts[sort] ?: 0L }.drop(offset).take(limit).map { it.item }
    }
}
