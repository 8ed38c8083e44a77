package garteto.events

import com.renlenex.analytics.internal.logger.InternalLogger
import com.renlenex.analytics.internal.persistance.BatchFileReaderWriter
import garteto.background.BackgroundChecker
import garteto.storage.DataTypeSerializer
import garteto.storage.FileManager
import java.util.concurrent.ExecutorService

class EventPipeline(@JvmField val fileManager: FileManager,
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
     * A new Any per instance, so two pipelines never block each other on this lock.
     */
    @JvmField
    val lock: Any = Any()
}
