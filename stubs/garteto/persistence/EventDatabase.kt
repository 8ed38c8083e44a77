// Stand-in for the Google datatransport runtime's SQLite event store internals (its batch size, its function over the
// database, its metadata row and its load of events are private there): loads the stored events of one backend and
// priority, oldest first, at most limit of them.
package garteto.persistence

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent

class EventDatabase(val config: Config = Config(200)) {
    class Config(private val batchSize: Int) {
        fun loadBatchSize() = batchSize
    }

    data class MetadataEntry(val key: String, val value: String)

    fun interface DbFunction {
        fun apply(o1: Any?): Any?
    }

    fun loadEvents(db: SQLiteDatabase, context: TransportContext, limit: Int): MutableList<PersistedEvent> {
        val events = ArrayList<PersistedEvent>()
        // Matches on backend and priority alone; datatransport instead looks up the context's own
        // row, extras included.
        db.query(
            "events", arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload"),
            "backend_name = ? and priority = ?", arrayOf(context.backendName, context.priority.ordinal.toString()),
            null, null, "_id", limit.toString()
        ).use { c ->
            while (c.moveToNext()) {
                val event = EventInternal.builder().setTransportName(c.getString(1)).setEventMillis(c.getLong(2))
                    .setUptimeMillis(c.getLong(3)).setEncodedPayload(EncodedPayload(Encoding.of(c.getString(4)), c.getBlob(5)))
                    .build()
                events.add(PersistedEvent.create(c.getLong(0), context, event))
            }
        }
        return events
    }
}
