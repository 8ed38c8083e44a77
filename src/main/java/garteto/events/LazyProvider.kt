package garteto.events

import garteto.analytics.AnalyticsSdk
import com.renlenex.analytics.internal.persistance.BatchFileReaderWriter

/**
 * Lazy provider of values taken from [analyticsSdk] when the object is accessed.
 * 0 -> returns whether app preview is enabled, any other type -> returns a new BatchFileReaderWriter
 */
internal class LazyProvider(
    private val analyticsSdk: AnalyticsSdk,
    private val providerType: Int
) : () -> Any {
    /**
     * Nothing is cached: every call reads again, and every non-zero type builds a new
     * BatchFileReaderWriter.
     */
    override fun invoke(): Any = when (providerType) {
        0 -> analyticsSdk.isAppPreviewEnabledProvider.get()
        else -> BatchFileReaderWriter(analyticsSdk.fileDirectory)
    }
}
