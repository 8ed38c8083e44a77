package garteto.events

import com.renlenex.analytics.internal.logger.InternalLogger
import com.renlenex.analytics.internal.persistance.BatchFileReaderWriter
import garteto.storage.DataTypeSerializer
import garteto.storage.FileManager
import java.util.concurrent.ExecutorService

class BatchEventWriter(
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
     * One monitor per BatchEventWriter instance, not one per class.
     */
    @JvmField
    val lock: Any = Any()
  }
