/*
 * Records analytics events and user attributes into batch files and uploads them over HTTP. track
 * and setUserAttribute write through the pipeline or the attribute writer, then queue a check on
 * executorService. In the background that check sends the pending batches at once; in the
 * foreground it schedules one delayed send. sendBatches sends batches one at a time and reports
 * each outcome to the batch storage. On the first failure it stops and schedules a retry with a
 * doubling delay.
 */
package com.renlenex.analytics.event

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import com.renlenex.analytics.SubscriptionStatus
import com.renlenex.analytics.internal.logger.InternalLogger
import com.renlenex.analytics.internal.persistance.BatchFileReaderWriter
import garteto.Cc.DataTypeDeserializer
import garteto.DP.SuperParamsProvider
import garteto.Oi.FileMover
import garteto.Vk.LogMessage
import garteto.Wi.Request
import garteto.Xi.HeaderRepository
import garteto.analytics.AnalyticsComponent
import garteto.analytics.AnalyticsSdk
import garteto.analytics.ConfigStore
import garteto.analytics.LocationInfo
import garteto.appdata.AppDataProvider
import garteto.appdata.TrackableExperimentsProvider
import garteto.background.BackgroundChecker
import garteto.bj.NetworkInfoProvider
import garteto.dataupload.DataUploadConfig
import garteto.events.AnalyticsEvent
import garteto.events.AnalyticsEventEnricher
import garteto.events.AttributeDeserializer
import garteto.events.AttributeSerializer
import garteto.events.BatchEventWriter
import garteto.events.BatchFileStorage
import garteto.events.BatchRequestFactory
import garteto.events.DefaultEventHeaderProvider
import garteto.events.EventDeserializer
import garteto.events.EventHeaderDeserializer
import garteto.events.EventPipeline
import garteto.events.EventSerializer
import garteto.events.HeaderSerializer
import garteto.events.LazyProvider
import garteto.events.LifecycleForwarder
import garteto.model.Attribute
import garteto.oj.GsonProvider
import garteto.storage.DataTypeSerializer
import garteto.storage.FileManager
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** The SDK's own endpoint when its settings name none: this machine. */
private const val DEFAULT_ENDPOINT = "http://localhost/analytics/requests"

/** When batches are sent while the settings have stored no upload config of their own. */
private val DEFAULT_UPLOAD_CONFIG = DataUploadConfig(40_000, 120_000, 80_000)

/**
 * The analytics SDK's event plugin, the app's [AnalyticsComponent]. Each tracked event goes through [EventPipeline]
 * into the batch files in the SDK's folder, and user attributes through [BatchEventWriter]. The batches are sent
 * oldest first through [client] as the stored [DataUploadConfig] says, and at once when the app is in the background
 * (the plugin tracks when it comes and goes). A sent batch's file is moved out of the pending ones; one that fails
 * stays, and is sent again after a back-off.
 */
class AnalyticsSdkPlugin(
    context: Context,
    private val sdk: AnalyticsSdk,
    private val client: OkHttpClient,
    private val executorService: ScheduledExecutorService = ScheduledThreadPoolExecutor(1).apply {
        // The one core thread may stop after 10 seconds without work instead of living for the
        // whole process.
        setKeepAliveTime(10, TimeUnit.SECONDS)
        allowCoreThreadTimeOut(true)
    },
) : AnalyticsComponent {
    private val prefs = context.getSharedPreferences("analytics_sdk", Context.MODE_PRIVATE)
    private val superParams = ConcurrentHashMap<String, Any>()
    private val gson = GsonProvider.gson
    // This is read once, when the plugin is built, so a config stored later is not seen by this
    // instance.
    private val uploadConfig = ConfigStore(prefs, gson).loadDataUploadConfig() ?: DEFAULT_UPLOAD_CONFIG
    // uploadScheduled and failedSends are touched only inside tasks run on executorService. With
    // the default one-thread executor, one task at a time reads or writes them.
    private var uploadScheduled = false
    private var failedSends = 0
    private val appData = AppDataProvider(context)
    // Batches wait in the "pending" subfolder of the SDK's directory, and the storage below is
    // given a mover for the "sent" subfolder.
    private val fileManager = FileManager(File(sdk.fileDirectory, "pending"))
    private val fileWriter = LazyProvider(sdk, 1)() as BatchFileReaderWriter
    private val headerProvider = DefaultEventHeaderProvider(
        { LocationInfo.userId }, TrackableExperimentsProvider { experiments }, { sessionId }, appData)
    // Each time the enricher asks, the provider hands it a copy of the super params as they stand
    // then. So a later setSubscriptionStatus affects only events that are enriched after it.
    private val pipeline = EventPipeline(
        fileManager, fileWriter, EventSerializer(gson), HeaderSerializer(gson), DataTypeSerializer(), headerProvider,
        AnalyticsEventEnricher(NetworkInfoProvider(context), SuperParamsProvider { superParams.toMap() }),
        BackgroundChecker(), executorService, InternalLogger)
    private val attributeWriter = BatchEventWriter(
        headerProvider, executorService, fileManager, fileWriter, AttributeSerializer(gson), DataTypeSerializer(),
        HeaderSerializer(gson), InternalLogger)
    private val batchStorage = BatchFileStorage(
        fileManager, fileWriter, EventDeserializer(gson), EventHeaderDeserializer(gson), AttributeDeserializer(gson),
        DataTypeDeserializer(), HeaderRepository { deviceId }, FileMover(File(sdk.fileDirectory, "sent")), gson)
    // The URL is read once, and DEFAULT_ENDPOINT is used when the settings give null.
    private val requestFactory = BatchRequestFactory(
        sdk.sdkSettings().requestUrl ?: DEFAULT_ENDPOINT, garteto.datatype.DataTypeDeserializer(), appData)

    // A new session id is made for each plugin instance.
    override val sessionId: String = UUID.randomUUID().toString()

    // The id is made once and kept in the preferences, so the same id comes back on later
    // launches.
    override val deviceId: String = prefs.getString(KEY_DEVICE_ID, null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }

    override val isDebugMode: Boolean
        get() = sdk.sdkSettings().debugMode().get()

    init {
        // Lifecycle observers must be added on the main thread, and the constructor may run on any
        // thread, so the call is posted there.
        ContextCompat.getMainExecutor(context).execute {
            ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleForwarder(this, 0))
        }
    }

    fun track(event: AnalyticsEvent) {
        pipeline.track(event)
        // Each record queues a send check. While the app is in the foreground, a run of records
        // leads to at most one scheduled send at a time.
        sendRecorded()
    }

    override fun trackEvent(event: AnalyticsEvent) = track(event)

    override fun setUserAttribute(attribute: Attribute) {
        attributeWriter.write(attribute)
        sendRecorded()
    }

    // A removal is written as the same name with a null value, so like a set it also queues a send
    // check.
    override fun removeUserAttribute(attribute: Attribute) = setUserAttribute(Attribute(attribute.name, null))

    override fun setSubscriptionStatus(subscriptionStatus: SubscriptionStatus) {
        // This only updates the map that the enricher reads; it writes no record and starts no
        // send.
        superParams["is_subscribed"] = subscriptionStatus.isSubscribed
    }

    /** After a record: in the background, the batches are sent at once, else a send is scheduled. */
    private fun sendRecorded() = executorService.execute {
        if (pipeline.backgroundChecker.isInBackground()) sendBatches() else scheduleSend(uploadConfig.defaultIntervalMs)
    }

    /** On the executor: sends the batches after [delayMs], unless a send is already scheduled. */
    private fun scheduleSend(delayMs: Long) {
        if (uploadScheduled) return
        uploadScheduled = true
        executorService.schedule({
            // The flag is cleared before sending so that a failure inside can schedule its own
            // retry; otherwise scheduleSend would return at once.
            uploadScheduled = false
            sendBatches()
        }, delayMs, TimeUnit.MILLISECONDS)
    }

    private fun sendBatches() {
        while (true) {
            val batch = batchStorage.createBatch() ?: return
            val sent = send(requestFactory.create(batch.data))
            // The outcome is reported for every batch, so a sent batch leaves the pending ones and
            // a failed one stays for the retry.
            batchStorage.finishBatch(batch.id, sent)
            if (!sent) {
                // The delay doubles with each failure in a row, with the shift held at 20. With a
                // minDelayMs of 1000 the waits are 1000, 2000, 4000 ms and so on, until maxDelayMs
                // caps them. Later batches wait for the retry.
                val backOff = uploadConfig.minDelayMs shl minOf(failedSends++, 20)
                return scheduleSend(minOf(backOff, uploadConfig.maxDelayMs))
            }
            // Any success resets the back-off.
            failedSends = 0
        }
    }

    private fun send(request: Request): Boolean = try {
        val body = request.body.toRequestBody("application/json".toMediaType())
        // The result is true only for a 2xx status, and use closes the response either way. An
        // HTTP error gives false without a log line.
        client.newCall(okhttp3.Request.Builder().url(request.endpoint).headers(request.headers.toHeaders()).post(body).build())
            .execute().use { it.isSuccessful }
    } catch (e: IOException) {
        // Only an IOException is caught and logged; any other exception ends the task.
        InternalLogger.log(InternalLogger.Level.WARNING, LogMessage(2), e)
        false
    }

    private companion object {
        const val KEY_DEVICE_ID = "device_id"
    }
}
