package com.renlenex.studio.profile.datasource.api

import com.renlenex.image.ImageItem
import retrofit2.Call

/** The profile stats API: a page of a user's top items of a type (top-photos, top-stickers), by a count. */
interface StatsAPI {
    /**
     * Sort names the count to order by. Offset and limit pick the page.
     */
    fun getTops(userId: Long, type: String, sort: String, offset: Int, limit: Int): Call<List<ImageItem>>
}
