/*
 * Queues each file upload as a one-time WorkManager job run by UploadWorker, passing the file's
 * URI, target folder and source details as input data. Every job carries the same tag, so
 * uploadState watches all of them at once as LiveData.
 */
package com.renlenex.userProjects.internal.upload.file

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import garteto.uploaditems.UploadSource
import java.util.UUID

/** Uploads picked files to My Files through [UploadWorker], one work a file; [uploadState] follows them all. */
class FileUploadManagerImpl(private val context: Context) {
    /**
     * Lazy, so WorkManager is looked up only when the state is first read.
     */
    val uploadState: LiveData<List<WorkInfo>> by lazy { WorkManager.getInstance(context).getWorkInfosByTagLiveData(TAG) }

    fun upload(uri: Uri, folderId: String?, source: UploadSource, uploadType: String?): UUID {
        // Each request gets a fresh random item id; a null folder id or upload type is stored as
        // null in the input data.
        val request = OneTimeWorkRequestBuilder<UploadWorker>().addTag(TAG).setInputData(
            workDataOf(
                "upload_item_id" to UUID.randomUUID().toString(),
                "upload_item_path" to uri.toString(),
                "upload_source_sid" to source.sourceSid,
                "upload_origin" to source.origin,
                "layer_number" to source.layerNumber,
                "is_multiple_upload" to source.isMultipleUpload,
                "folder_id" to folderId,
                "upload_type" to uploadType,
            )
        ).build()
        WorkManager.getInstance(context).enqueue(request)
        // The returned id is the WorkManager request's id, not the item id placed in the input
        // data.
        return request.id
    }

    private companion object {
        const val TAG = "my_files_upload"
    }
}
