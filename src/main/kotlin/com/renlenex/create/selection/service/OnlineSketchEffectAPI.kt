package com.renlenex.create.selection.service

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/** The online sketch effect: the picture goes up as the multipart "image", the sketched picture comes back. */
interface OnlineSketchEffectAPI {
    @Multipart
    @POST
    fun applyEffect(
        @Url endpoint: String,
        @Query("sid") sid: String?,
        @Part image: MultipartBody.Part,
        @Header("X-Touch-Point") touchPoint: String,
    ): Call<ResponseBody>
}
