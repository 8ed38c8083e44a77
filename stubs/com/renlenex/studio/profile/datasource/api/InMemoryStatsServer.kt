// Stand-in for the app's profile stats server (its API can't be had here): the top items it holds in memory,
// each with its counts, most counted first.
package com.renlenex.studio.profile.datasource.api

import com.renlenex.image.ImageItem
import com.renlenex.studio.profile.service.LocalCall
import retrofit2.Call

class InMemoryStatsServer : StatsAPI {
    class Top(val item: ImageItem, val counts: Map<String, Long>)

    /** The tops of each user and type. */
    val tops = HashMap<Pair<Long, String>, MutableList<Top>>()

    override fun getTops(userId: Long, type: String, sort: String, offset: Int, limit: Int): Call<List<ImageItem>> = LocalCall {
        tops[userId to type].orEmpty().sortedByDescending { it.counts[sort] ?: 0L }.drop(offset).take(limit).map { it.item }
    }
}
