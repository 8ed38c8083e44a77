package garteto.Yi

import com.google.gson.annotations.SerializedName

/** What an event's header tells of the user. */
class EventData {
    /** An experiment that the user takes part in, and the variant that they have. */
    data class ExperimentParticipation(
        @SerializedName("name") val name: String?,
        @SerializedName("variant") val variant: String?,
    )
}
