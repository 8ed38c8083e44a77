/*
 * Records attributes into batch files. The header is built and the attribute serialized on the
 * calling thread; the file write then runs on the executor. Files are chosen by the header's hash,
 * and the header goes in only as the first entry of an empty file.
 */
package garteto.events

import com.renlenex.analytics.data.DataType
import com.renlenex.analytics.internal.logger.InternalLogger
import com.renlenex.analytics.internal.persistance.BatchFileReaderWriter
import garteto.storage.DataTypeSerializer
import garteto.model.Attribute
import garteto.storage.FileManager
import java.util.concurrent.ExecutorService

internal class BatchEventWriter(
    @JvmField val eventHeaderProvider: EventHeaderProvider,
    @JvmField val executorService: ExecutorService,
    @JvmField val fileManager: FileManager,
    @JvmField val fileWriter: BatchFileReaderWriter,
    @JvmField val attributeSerializer: AttributeSerializer,
    @JvmField val dataTypeSerializer: DataTypeSerializer,
    @JvmField val eventHeaderSerializer: HeaderSerializer,
    @JvmField val internalLogger : InternalLogger
) {
    /**
     * Shared by all executor tasks of this instance, so one task's length check and writes are not
     * interleaved with another's.
     */
    @JvmField
    val lock: Any = Any()

    /** Appends [attribute] to the current batch file, after the session header when the file is new. */
    fun write(attribute: Attribute) {
        // Taken at call time, so the attribute is filed under the session state at the moment of
        // the call, not at the moment of the write.
        val header = eventHeaderProvider.createEventHeader()
        val json = attributeSerializer.serialize(attribute)
        executorService.execute { write(header, json) }
    }

    private fun write(header: SessionHeader, json: String) {
        synchronized(lock) {
            val file = fileManager.writableFile(header.hash)
            if (file.length() == 0L) {
                // If the header serializes to null, return leaves the lock and the attribute is
                // dropped. The file stays empty, so the next write tries the header again.
                fileWriter.write(file, dataTypeSerializer.serialize(DataType.HEADER), eventHeaderSerializer.serialize(header) ?: return)
            }
            fileWriter.write(file, dataTypeSerializer.serialize(DataType.ATTRIBUTE), json)
        }
    }
  }
