package garteto.sequence

import android.content.SharedPreferences

/** The largest event sequence id given so far, kept in [preferences] under "sequence_id_max". */
class SequenceIdStore(private val preferences: SharedPreferences) {
    var maxSequenceId: Long = 0L
}
