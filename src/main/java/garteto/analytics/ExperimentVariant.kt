/*
 * Gson-mapped experiment entry. isTrackable is true only when trackable equals 1, and false when
 * trackable is absent or holds any other value.
 */
package garteto.analytics

import com.google.gson.annotations.SerializedName as c

class ExperimentVariant {
    @c("name")
    val name: String? = null
    @c("variant")
    val variant: String? = null
    @c("settings")
    val settings: List<String>? = null
    @c("trackable")
    private var trackable: Int? = null
    @c("activation_event")
    val activationEvent: String? = null

    val isTrackable: Boolean
        get() = trackable?.run { this == 1 } ?: false
}
