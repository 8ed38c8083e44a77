package garteto.appdata

import garteto.Yi.EventData
import garteto.analytics.ExperimentVariant

/** The experiments that events are to tell of: the trackable ones of [experiments]. */
class TrackableExperimentsProvider(private val experiments: () -> List<ExperimentVariant>) {
    /**
     * Calls experiments() on every call, so the list is current; variants that are not trackable
     * are dropped.
     */
    fun provideExperiments(): List<EventData.ExperimentParticipation> =
        experiments().filter { it.isTrackable }.map { EventData.ExperimentParticipation(it.name, it.variant) }
}
