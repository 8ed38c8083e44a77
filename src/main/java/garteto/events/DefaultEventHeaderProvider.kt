/*
 * Builds a fresh SessionHeader on every call from the injected providers. Nothing is cached, so
 * each header reflects the user, session, locale and experiments current at that moment.
 */
package garteto.events

import garteto.appdata.AppDataProvider
import garteto.appdata.TrackableExperimentsProvider

internal class DefaultEventHeaderProvider(
    @JvmField val userIdProvider: () -> Long,
    @JvmField val trackableExperimentsProvider: TrackableExperimentsProvider,
    @JvmField val sessionIdProvider: () -> String,
    @JvmField val appDataProvider: AppDataProvider
) : EventHeaderProvider {

    override fun createEventHeader(): SessionHeader {
        val appDataProvider = this.appDataProvider
        // The numeric version code is stored as a string in the header.
        val appVersion = appDataProvider.versionCode.toString()
        // Both lambdas are invoked on every call, so a changed session or user shows up in the
        // next header.
        val sessionId = sessionIdProvider.invoke()
        val languageCode = appDataProvider.languageCode
        val countryCode = appDataProvider.countryCode
        val userId = userIdProvider.invoke()
        val experiments = trackableExperimentsProvider.provideExperiments()
        return SessionHeader(userId, appVersion, sessionId, languageCode, countryCode, experiments)
    }
}
