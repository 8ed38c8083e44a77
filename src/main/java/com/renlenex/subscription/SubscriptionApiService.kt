/*
 * Declares the Retrofit endpoints for subscription scopes, order access, linked devices and tagged
 * settings, all as suspend functions. The scopes call takes the user and action source as headers,
 * while the order-based calls take the order id as a form field or query parameter.
 */
package com.renlenex.subscription

import garteto.settings.SettingsResponseBody
import garteto.subscriptiondata.LinkedDevice
import garteto.subscriptiondata.PaSubscriptionRequest
import garteto.subscriptiondata.PaSubscriptionResponse
import garteto.subscriptiondata.UnlinkDevicesRequest
import garteto.result.Result2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface SubscriptionApiService {

    @POST("guard/scopes")
    suspend fun getPaSubscription(
        @Header("user-id") userId: String,
        @Header("action-source") actionSource: String,
        @Body data: PaSubscriptionRequest
    ): PaSubscriptionResponse?


    @FormUrlEncoded
    @PUT("shop/subscription/users/access")
    suspend fun provideSubscriptionAccess(
        @Field("original_order_id") orderId: String
    ): Result2<String>


    @POST("shop/subscription/device-limitations/delete")
    suspend fun unlinkDevices(@Body devices: UnlinkDevicesRequest): Result2<String>

    @GET("shop/subscription/device-limitations")
    suspend fun getLinkedDevices(@Query("original_order_id") orderId: String):
    Result2<List<LinkedDevice>>

    @GET
    suspend fun getSettingsWithTag(
        @Header("tag") tag: String,
        @Url url: String?
    ): Response<SettingsResponseBody>
}
