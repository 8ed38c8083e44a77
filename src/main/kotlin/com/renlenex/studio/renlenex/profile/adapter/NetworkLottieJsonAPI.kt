package com.renlenex.studio.renlenex.profile.adapter

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/** Fetches a card's Lottie animation JSON by its URL. */
interface NetworkLottieJsonAPI {
    /**
     * There is no fixed path here; Retrofit takes the whole address from the [url] argument.
     */
    @GET
    fun getJson(@Url url: String): Call<ResponseBody>
}
