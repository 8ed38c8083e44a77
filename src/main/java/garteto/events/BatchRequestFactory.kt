/*
 * Wraps a serialized batch body in a Request to the fixed analytics endpoint. The headers carry
 * the current time, the platform, the application id, a fresh request id and the app version code.
 */
package garteto.events

import garteto.Wi.Request
import garteto.Wi.RequestFactory
import garteto.appdata.AppDataProvider
import garteto.time.TimeProvider
import java.util.UUID

/**
 * [RequestFactory] implementation, that creates a singular request
 */
internal class BatchRequestFactory(
    private val analyticsEndpoint: String,
    private val timeProvider: TimeProvider,
    private val appDataProvider: AppDataProvider,
) : RequestFactory {

    /**
     * Each call creates a new random request id, so two requests for the same body carry different
     * ids.
     */
    override fun create(rawBatchData: String): Request {
        return Request(
            endpoint = analyticsEndpoint,
            body = rawBatchData,
            headers = mapOf(
                REQUEST_TIMESTAMP to timeProvider.currentTime().toString(),
                REQUEST_PLATFORM to REQUEST_ANDROID,
                REQUEST_APPLICATION to appDataProvider.applicationId(),
                REQUEST_ID to UUID.randomUUID().toString(),
                REQUEST_APP_VERSION to appDataProvider.versionCode.toString()
            )
        )
    }

    private companion object {
        private const val REQUEST_TIMESTAMP = "X-Pa-Timestamp"
        private const val REQUEST_PLATFORM = "X-Pa-Platform"
        private const val REQUEST_APPLICATION = "X-Pa-Application"
        private const val REQUEST_ID = "X-Pa-Request-Id"
        private const val REQUEST_APP_VERSION = "app-v"

        private const val REQUEST_ANDROID = "android"
    }
}
