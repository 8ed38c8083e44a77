package garteto.sequence

import android.content.SharedPreferences

/** The largest event sequence id given so far (its caller loads it from "sequence_id_max"). */
class SequenceIdStore(preferences: SharedPreferences) {
    /**
     * Starts at 0 until its caller loads the stored maximum.
     */
    var maxSequenceId: Long = 0L
}
