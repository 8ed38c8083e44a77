/*
 * Runs one media upload as a WorkManager job. doWork rebuilds an UploadItem from the input data,
 * shows a cancellable progress notification, takes a persistable read grant on the item's content
 * URI, resolves it to a file path and collects the uploader's event flow. Progress events update
 * both WorkManager progress and the notification. A completed event goes through
 * handleUploadFileSuccessResult, which may convert a video to MP4 before createFile registers the
 * file. Failure events and failed steps call showErrorNotification, which also marks the item
 * failed in the DAO.
 */
package com.renlenex.userProjects.internal.upload.file

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.renlenex.chooser.MediaPathResolver
import com.renlenex.logger.PALog
import com.renlenex.userProjects.R
import com.renlenex.userProjects.internal.upload.file.processor.UploadEvent
import com.renlenex.userProjects.internal.upload.file.processor.UploadResult
import java.io.File
import org.koin.core.component.inject
import garteto.di.AppKoinComponent
import androidx.work.ForegroundInfo
import garteto.uploaditems.UploadItem
import garteto.uploaditems.UploadItemDao
import garteto.uploaditems.UploadSource
import garteto.result.RequestResult as Result2
import garteto.m60.NotificationHelper
import garteto.n60.ProcessedFile
import garteto.n60.UploadProcessor
import androidx.core.app.NotificationCompat

class UploadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), AppKoinComponent {
    /**
     * The three injected dependencies are resolved lazily from Koin on first access, not when the
     * worker is constructed.
     */
    private val uploadProcessor by inject<UploadProcessor>()
    private val notificationHelper by inject<NotificationHelper>()
    private val uploadRepository by inject<UploadItemDao>()
    private val contentResolver = applicationContext.contentResolver

    override suspend fun doWork(): Result {
        // The item is built only when "upload_item_id" is present. Other missing strings become
        // empty, while folder_id and upload_type stay null. A missing id or a blank path returns
        // failure before any notification or DAO update.
        val uploadItem = inputData.run {
            getString("upload_item_id")?.let { uploadItemId ->
                UploadItem(
                    uploadItemId,
                    getString("upload_item_path").orEmpty(),
                    UploadSource(
                        getString("upload_source_sid").orEmpty(),
                        getString("upload_origin").orEmpty(),
                        getInt("layer_number", 0),
                        getBoolean("is_multiple_upload", false),
                    ),
                    getString("folder_id"),
                    getString("upload_type"),
                )
            }
        }
            ?.takeIf { it.path.isNotBlank() }
            ?: return Result.failure()

        // This builder is reused by every later progress update, so the cancel action that carries
        // the item id stays attached throughout.
        val notificationBuilder = with(notificationHelper) {
            NotificationCompat.Builder(applicationContext, "upload_channel_id")
                .setContentTitle(uploadingTitle)
                .setSubText(uploadingTitle)
                .setProgress(100, 0, false)
                .setContentText("")
                .setSmallIcon(R.drawable.init_upload_notification_icon)
                .setOngoing(true)
                .addAction(
                    0,
                    uploadCancelIcon,
                    NotificationHelper.createPendingIntent(applicationContext, "upload.UPLOAD_CANCEL", uploadItem.id),
                )
                .also {
                    // The first call shows 0% with an empty file name, because the source file has
                    // not been resolved yet.
                    showNotification(
                        builder = it,
                        progress = 0,
                        uploadItemId = uploadItem.id,
                        fileName = "",
                    )
                }
        }
        // The item is marked uploading before the URI grant is checked. If the grant then fails,
        // showErrorNotification marks it failed again.
        uploadRepository.markUploading(uploadItem.id)
        setProgress(workDataOf("progress" to 0))
        val contentUri = Uri.parse(uploadItem.path).also {
            // This throws SecurityException when the URI has no persistable read grant; the item
            // is then marked failed and doWork returns a failure result.
            try {
                contentResolver.takePersistableUriPermission(
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION,
                )
            } catch (e: SecurityException) {
                // The file name is empty because the path has not been resolved at this point.
                showErrorNotification(uploadItem, "")
                return Result.failure()
            }
        }
        val pathMediaFile = MediaPathResolver.getFilePath(applicationContext, contentUri).orEmpty()
        val sourceFile = File(pathMediaFile)
        // The result starts as failure, so a flow that ends with no Completed event still fails.
        // Events are handled in order and the last Failed or Completed event decides the result.
        var result: Result = Result.failure()
        // collect suspends doWork until the upload flow finishes. Each Progress event therefore
        // reaches setProgress and the notification before the next event is handled.
        uploadProcessor.fileUploader.upload(sourceFile).collect {
            when (it) {
                is UploadEvent.Failed -> {
                    result = Result.failure().also {
                        showErrorNotification(uploadItem, sourceFile.nameWithoutExtension)
                    }
                }

                is UploadEvent.Progress -> {
                    setProgress(workDataOf("progress" to it.progress))
                    showNotification(
                        builder = notificationBuilder,
                        progress = it.progress,
                        uploadItemId = uploadItem.id,
                        fileName = sourceFile.nameWithoutExtension,
                    )
                }

                is UploadEvent.Completed -> {
                    result = handleUploadFileSuccessResult(uploadItem, sourceFile, it.file)
                }
            }
        }
        // Progress is set to 100 whatever the result, so observers always see the job reach 100
        // before it finishes.
        setProgress(workDataOf("progress" to 100))
        return result
    }

    /**
     * Reports staged progress. A non-video goes to 99 and straight to createFile. A video goes to
     * 85, is converted if needed, then goes to 99.
     */
    private suspend fun handleUploadFileSuccessResult(
        uploadItem: UploadItem,
        sourceFile: File,
        processedFile: ProcessedFile,
    ): Result {
        if (processedFile.mediaInfo.isVideo) {
            setProgress(workDataOf("progress" to 85))
        } else {
            setProgress(workDataOf("progress" to 99))
            return createFile(uploadItem, sourceFile, processedFile)
        }
        val convertResult = when {
            // Files that need no conversion are wrapped as a success, so both branches share the
            // result handling below.
            processedFile.mediaInfo.needToConvertToMp4 -> uploadProcessor.mp4Converter.convertToMp4(processedFile)
            else -> Result2.Success(processedFile)
        }
        setProgress(workDataOf("progress" to 99))
        return when (convertResult) {
            is Result2.Success -> createFile(uploadItem, sourceFile, convertResult.value)
            is Result2.FailureResult -> {
                showErrorNotification(uploadItem, sourceFile.nameWithoutExtension)
                Result.failure()
            }
        }
    }

    /**
     * Registers the processed file through fileCreator and turns its UploadResult into a
     * WorkManager result. Success posts a completion notification and returns the file model
     * string as output data.
     */
    private suspend fun createFile(
        uploadItem: UploadItem,
        sourceFile: File,
        processedFile: ProcessedFile,
    ): Result = when (val uploadResult = uploadProcessor.fileCreator.upload(uploadItem, sourceFile, processedFile)) {
        is UploadResult.Failure -> {
            showErrorNotification(uploadItem, sourceFile.nameWithoutExtension)
            when {
                // A quota failure adds "reason_limit_reached" to the output data, so whoever
                // observes the work can tell it apart from other failures.
                uploadResult.limitReached -> Result.failure(
                    Data.Builder()
                        .putBoolean("reason_limit_reached", true)
                        .build(),
                )

                else -> Result.failure()
            }
        }

        is UploadResult.Success -> {
            with(notificationHelper) {
                applicationContext.run {
                    val id = uploadItem.id
                    val title = sourceFile.nameWithoutExtension
                    val notificationBuilder = NotificationCompat.Builder(this, "upload_channel_id")
                        .setContentTitle(completedTitle)
                        .setSubText(completedTitle)
                        .setContentText(title)
                        .addAction(
                            0,
                            cancelIcon,
                            NotificationHelper.createPendingIntent(this, "upload.NOTIFICATION_CANCEL", id),
                        )
                        .also { it.build() }
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setSmallIcon(R.drawable.init_check_mark_notification_icon)
                        .build()
                    // The progress notification uses id.hashCode(), and this one uses that value
                    // plus one. The two therefore never share a notification id: a hash h gives h
                    // for progress and h + 1 for completion.
                    notificationManager.notify(id.hashCode() + 1, notificationBuilder)
                    Result.success(
                        Data.Builder()
                            .putString("file_api_model", uploadResult.fileApiModel)
                            .build(),
                    )
                }
            }
        }
    }

    private suspend fun showNotification(
        builder: NotificationCompat.Builder,
        progress: Int,
        uploadItemId: String,
        fileName: String,
    ) {
        // Reads this process's importance. Larger values mean less important, so a process below
        // foreground-service importance, such as one that is only visible, skips the update
        // entirely.
        val myProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(myProcessInfo)
        if (myProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE) {
            return
        }

        builder.apply {
            setContentText(fileName)
            setProgress(100, progress, false)
        }.run {
            try {
                // Uses the same hash-based id on every call, so each update replaces the previous
                // foreground notification. The data-sync service type is passed from Android Q
                // onward, and 0 is passed below it.
                val foregroundVersion = ForegroundInfo(
                    uploadItemId.hashCode(),
                    build(),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0,
                )

                // Any throwable from promoting the worker to foreground is only logged, so the
                // upload keeps running without the foreground notification.
                setForeground(foregroundVersion)
            } catch (ex: Throwable) {
                PALog.f(
                    "${ex.message} file.UploadWorker.showNotification",
                )
            }
        }
    }

    /**
     * Posts a failure notification with retry and close actions under id hash + 1, the slot the
     * completion notification uses. It then records the failure in the DAO.
     */
    private suspend fun showErrorNotification(failedFile: UploadItem, fileName: String) {
        with(notificationHelper) {
            applicationContext.run {
                val id = failedFile.id
                val pendingIntentClose = NotificationHelper.createPendingIntent(this, "upload.UPLOAD_CLOSE", id)
                val pendingIntentRetry = NotificationHelper.createPendingIntent(this, "upload.UPLOAD_RETRY", id)
                val notificationBuilder = NotificationCompat.Builder(this, "upload_channel_id")
                    .setContentTitle(failedTitle)
                    .setSubText(failedTitle)
                    .setContentText(fileName)
                    .setSmallIcon(R.drawable.init_check_mark_notification_icon)
                    .addAction(0, retryIcon, pendingIntentRetry)
                    .addAction(0, cancelIcon, pendingIntentClose)
                    .build()
                notificationManager.notify(id.hashCode() + 1, notificationBuilder)
                // The item is marked failed after the notification is posted, so the user sees the
                // error even if this DAO call fails.
                uploadRepository.markFailed(failedFile)
            }
        }
    }
}
