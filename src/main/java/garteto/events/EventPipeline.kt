/*
 * Tracks analytics events into batch files keyed by the session header's hash. Enrichment and
 * header creation run on the caller's thread; serialization and file appends run later on the
 * executor. Appends from this instance's tasks are serialized by its lock. Each new file starts
 * with one header entry, followed by event entries.
 */
package garteto.events

import com.renlenex.analytics.data.DataType
import com.renlenex.analytics.internal.logger.InternalLogger
import com.renlenex.analytics.internal.persistance.BatchFileReaderWriter
import garteto.background.BackgroundChecker
import garteto.storage.DataTypeSerializer
import garteto.storage.FileManager
import garteto.Vk.LogMessage
import garteto.Bi.TrackedEvent
import java.util.concurrent.ExecutorService

internal class EventPipeline(@JvmField val fileManager: FileManager,
                    @JvmField val fileWriter: BatchFileReaderWriter,
                    @JvmField val eventSerializer: EventSerializer,
                    @JvmField val eventHeaderSerializer: HeaderSerializer,
                    @JvmField val dataTypeSerializer: DataTypeSerializer,
                    @JvmField val eventHeaderProvider: EventHeaderProvider,
                    @JvmField val analyticsEventToEventMapper: AnalyticsEventEnricher,
                    @JvmField val backgroundChecker: BackgroundChecker,
                    @JvmField val executorService: ExecutorService,
                    @JvmField val internalLogger: InternalLogger
) {
    /**
     * Guards the length check and the appends, so two tasks cannot both treat a file as empty and
     * write the header twice.
     */
    @JvmField
    val lock: Any = Any()

    /**
     * Enriches [event] under the session header of now and appends it to the current batch file, after the header
     * when the file is new. An event that can't be serialized is logged and dropped.
     */
    fun track(event: AnalyticsEvent) {
        val header = eventHeaderProvider.createEventHeader()
        // Enrichment happens before the handoff, so it sees the caller's state rather than the
        // state at write time.
        val trackedEvent = analyticsEventToEventMapper(event)
        executorService.execute { write(header, trackedEvent) }
    }

    private fun write(header: SessionHeader, trackedEvent: TrackedEvent) {
        // Serialization runs outside the lock, so only file I/O is held under it; a null result
        // returns before any file is touched.
        val json = eventSerializer.serialize(trackedEvent)
            ?: return internalLogger.log(InternalLogger.Level.ERROR, LogMessage(1), null)
        synchronized(lock) {
            val file = fileManager.writableFile(header.hash)
            if (file.length() == 0L) {
                // A null header serialization returns from inside synchronized, releasing the lock
                // and dropping the event. The file stays empty, so a later event retries the
                // header.
                fileWriter.write(file, dataTypeSerializer.serialize(DataType.HEADER), eventHeaderSerializer.serialize(header) ?: return)
            }
            fileWriter.write(file, dataTypeSerializer.serialize(DataType.EVENT), json)
        }
    }
}
