/*
 * Stores batches as files and turns one file at a time into a JSON batch for sending. createBatch
 * asks the FileManager for a file not already open, parses its raw parts into header, events and
 * attributes, marks the file open and uses its absolute path as the batch id. finishBatch later
 * finds the file by that id, optionally hands it to the FileMover, and releases it. The
 * openBatches set is the shared state, guarded by its own monitor.
 */
package garteto.events

import com.google.gson.Gson
import com.renlenex.analytics.data.DataType.ATTRIBUTE
import com.renlenex.analytics.data.DataType.EVENT
import com.renlenex.analytics.data.DataType.HEADER
import com.renlenex.analytics.internal.persistance.BatchFileReaderWriter
import java.io.File
import garteto.model.Attribute
import garteto.Bi.BatchData
import garteto.Bi.BatchId
import garteto.Bi.BatchStorage
import garteto.Bi.RawBatchPart
import garteto.Bi.TrackedEvent
import garteto.Cc.DataTypeDeserializer
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import garteto.storage.FileManager
import garteto.Oi.FileMover
import garteto.Xi.HeaderRepository
import garteto.bj.SdkHeader
import garteto.pj.JsonUtils

/**
 * Concrete [BatchStorage] implementation, that stores batch data as
 * [TrackedEvent] and [Attribute] and their required [SessionHeader] attached to them.
 *
 * [BatchStorage.createBatch] will group the raw batches to provide a list of [TrackedEvent] and [Attribute]
 * groups.
 * [BatchData] contains a group of [TrackedEvent]s and [Attribute]s with their shared header
 */
internal class BatchFileStorage(
    private val fileManager: FileManager,
    private val batchFileReaderWriter: BatchFileReaderWriter,
    private val eventDeserializer: EventDeserializer,
    private val eventHeaderDeserializer: EventHeaderDeserializer,
    private val attributeDeserializer: AttributeDeserializer,
    private val dataTypeDeserializer: DataTypeDeserializer,
    private val headerRepository: HeaderRepository,
    private val fileMover: FileMover,
    private val gson: Gson
) : BatchStorage {

    /**
     * Files handed out by createBatch and not yet finished; they are passed to the FileManager as
     * locked files when the next one is chosen.
     */
    private val openBatches = mutableSetOf<Batch>()

    private fun parseBatch(parts: List<RawBatchPart>): ParsedBatch? {
        val events = mutableListOf<TrackedEvent>()
        val attributes = mutableListOf<Attribute>()
        var header: SessionHeader? = null

        parts.forEach { part ->
            val type = dataTypeDeserializer.deserialize(part.typeBytes) ?: return@forEach
            val payload = part.payload

            when (type) {
                EVENT -> {
                    val event = JsonUtils.fromJson(
                        eventDeserializer.gson,
                        String(payload),
                        TrackedEvent::class.java
                    ) ?: return@forEach
                    events.add(event)
                }
                ATTRIBUTE -> {
                    val attribute = JsonUtils.fromJson(
                        attributeDeserializer.gson,
                        String(payload),
                        Attribute::class.java
                    ) ?: return@forEach
                    attributes.add(attribute)
                }
                // If several header parts appear, the last one wins, and a header that fails to
                // parse resets it to null.
                HEADER -> {
                    header = JsonUtils.fromJson(
                        eventHeaderDeserializer.gson,
                        String(payload),
                        SessionHeader::class.java
                    )
                }
            }
        }

        // Without a header the whole file yields nothing, even if events were parsed.
        val sessionHeader = header ?: return null

        // The stored header is mapped through the HeaderRepository into the SdkHeader that gets
        // serialized.
        return ParsedBatch(headerRepository.getHeader(sessionHeader), events, attributes)
    }

    override fun createBatch(): BatchData? {
        synchronized(openBatches) {
            val lockedFiles = openBatches.map { it.file }
            fileManager.nextBatchFile(lockedFiles.toSet())?.let { batchFile ->
                // Parts without a header yield no parsed batch
                val parsedBatches = listOfNotNull(parseBatch(batchFileReaderWriter.read(batchFile)))
                // The file is marked open even when parsing produced nothing, so the returned
                // batch may hold an empty list.
                openBatches.add(Batch(batchFile))

                // Example: file /x/b1 gives BatchId "/x/b1", which finishBatch later matches
                // against absolutePath.
                return BatchData(
                    BatchId(batchFile.absolutePath),
                    JsonUtils.toJson(gson, parsedBatches, batchAttributeType, "")
                )
            }
        }

        return null
    }

    override fun finishBatch(batchId: BatchId, moveFile: Boolean) {
        // Lookup and removal take the lock separately, so the move runs outside it; an unknown id
        // returns without doing anything.
        val batch = synchronized(openBatches) {
            openBatches.find {
                it.file.absolutePath == batchId.id
            }
        } ?: return

        if (moveFile) {
            fileMover.move(batch.file)
        }

        synchronized(openBatches) {
            openBatches.remove(batch)
        }
    }

    /**
     * Data class, so batches in the open set compare equal by their file.
     */
    private data class Batch(val file: File)

    private class ParsedBatch(
        @SerializedName("header")
        private val header: SdkHeader?,
        @SerializedName("events")
        private val events: List<TrackedEvent>,
        @SerializedName("attributes")
        private var attributes: MutableList<Attribute>?,
    )

    companion object {
        /**
         * Gson type token for the list of parsed batches that createBatch serializes.
         */
        private val batchAttributeType =
            object : TypeToken<List<ParsedBatch>>() {}.getType()
    }
}
