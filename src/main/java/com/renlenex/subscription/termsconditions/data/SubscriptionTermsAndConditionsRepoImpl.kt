/*
 * Supplies terms data read from remote settings, with a bundled default file name as fallback,
 * mapped into the domain model.
 */
package com.renlenex.subscription.termsconditions.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import garteto.settings.RemoteSettings
import garteto.termsdomain.SubscriptionTermsAndConditionsRepo
import garteto.termsdomain.TermsAndConditionsMapper
import garteto.termsmodel.TermsAndConditionsData
import garteto.termsmodel.TermsAndConditionsDataRemote

class SubscriptionTermsAndConditionsRepoImpl(
    private val remoteSettings: RemoteSettings,
    private val mapper: TermsAndConditionsMapper
) : SubscriptionTermsAndConditionsRepo {

    override fun getTermsAndConditionsData(): Flow<TermsAndConditionsData?> = flow {
        val data = remoteSettings.getSetting(
            "subscription_terms_and_conditions_data_sf",
            TermsAndConditionsDataRemote::class.java,
            "subscription_terms_and_conditions_default.json"
        )?.let { mapper.map(it) }

        // Emits once per collection; when the settings lookup returns null, the mapper is skipped
        // and null is emitted.
        emit(data)
    }
}
