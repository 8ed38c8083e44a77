package garteto.location

import java.util.Locale

/** Where the device is: its country, as its locale gives it (empty when it gives none). */
class LocationInfo {
    /**
     * Read on each get, so a changed default locale shows at once.
     */
    val countryCode: String? get() = Locale.getDefault().country

    companion object {
        @JvmField val INSTANCE = LocationInfo()
    }
}
