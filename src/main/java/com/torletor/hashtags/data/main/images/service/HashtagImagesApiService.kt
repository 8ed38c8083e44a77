/*
 * Declares two Retrofit suspend endpoints that both return sections of hashtag cards wrapped in
 * Result2 inside a Response. loadData builds the request path from a type and adds caller-supplied
 * query pairs plus a use_gating flag, while loadMore fetches a next-page URL as given.
 */
package com.torletor.hashtags.data.main.images.service

import garteto.hashtag.HashtagCard
import garteto.hashtag.Section
import garteto.result.Result2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HashtagImagesApiService {

    @GET("hashtags/explore/cards/images/{type}?")
    suspend fun loadData(
        @Path("type") type: String,
        @QueryMap query: Map<String, String>,
        @Query("use_gating") useGating: Boolean
    ): Response<Result2<List<Section<List<HashtagCard>>>>>

    @GET
    suspend fun loadMore(@Url nextPageUrl: String): Response<Result2<List<Section<List<HashtagCard>>>>>
}
