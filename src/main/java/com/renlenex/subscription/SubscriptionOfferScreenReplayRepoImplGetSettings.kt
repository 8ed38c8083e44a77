/*
 * Extends SubscriptionApiService with a call that passes a fixed tag and settings URL to
 * getSettingsWithTag.
 */
package com.renlenex.subscription

import garteto.settings.SettingsResponseBody
import retrofit2.Response

/**
 * The Response is passed back unchecked, so callers handle failures and empty bodies.
 */
suspend fun SubscriptionApiService.getOfferScreenReplaySettings(): Response<SettingsResponseBody> =
    getSettingsWithTag("offer_replay_data_sf", "https://settings-service.example/api/settings/")
