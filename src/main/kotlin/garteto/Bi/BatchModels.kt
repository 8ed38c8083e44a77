package garteto.Bi

import com.google.gson.annotations.SerializedName
import garteto.events.AnalyticsEvent

/** An event as it is recorded: the tracked event and the id that it is recorded under. */
class TrackedEvent(
    @SerializedName("event") val event: AnalyticsEvent,
    @SerializedName("event_id") val id: String,
)

/** A part of a batch file as it is read: the bytes of its type and its payload. */
class RawBatchPart(val typeBytes: ByteArray, val payload: ByteArray)

/** Names a batch that storage has handed out. */
class BatchId(val id: String)

/** A batch ready to send: its id and its JSON. */
class BatchData(val id: BatchId, val data: String)

/** Hands out recorded batches to send, and takes them back once sent (or not). */
interface BatchStorage {
    /**
     * The BatchId of a returned batch is the one to pass to finishBatch once sending is over.
     */
    fun createBatch(): BatchData?

    fun finishBatch(batchId: BatchId, moveFile: Boolean)
}
