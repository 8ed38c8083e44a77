package com.renlenex.media

import garteto.notifications.SettingsSupplier
import kotlinx.serialization.KSerializer

/** A replay (the recorded steps of an edit); here only the unit of its PDF export settings. */
class Replay {
    class Settings {
        class ApplicationPdf {
            enum class MeasurementUnit {
                PIXEL, CENTIMETER, INCH;

                companion object {
                    /**
                     * Built once, on first use. Under PUBLICATION several threads may build it,
                     * but all of them get the first one stored.
                     */
                    @Suppress("UNCHECKED_CAST")
                    private val cachedSerializer = lazy(LazyThreadSafetyMode.PUBLICATION, SettingsSupplier(1) as () -> KSerializer<MeasurementUnit>)

                    fun serializer(): KSerializer<MeasurementUnit> = cachedSerializer.value
                }
            }
        }
    }
}
