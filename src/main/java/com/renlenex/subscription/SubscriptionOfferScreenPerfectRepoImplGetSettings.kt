/*
 * Extends SubscriptionApiService with a call that passes one fixed tag and settings URL to
 * getSettingsWithTag.
 */
package com.renlenex.subscription

import garteto.settings.SettingsResponseBody
import retrofit2.Response

suspend fun SubscriptionApiService.getOfferScreenPerfectSettings(): Response<SettingsResponseBody> =
    getSettingsWithTag("offer_screen_perfect_data_sf", "https://settings-service.example/api/settings/")
