package garteto.n60

// Stand-in for the app's My Files storage server (not available): it takes uploaded files, converts uploaded
// videos to MP4, creates file entries and tells the storage used against the quota, over its own in-memory state. Video transcoding is not rebuilt: the
// conversion files the uploaded bytes again as an MP4. Each file entry's upload is kept in [directory], and the entry
// gives its file URL.

import android.net.Uri
import android.webkit.MimeTypeMap
import com.renlenex.userProjects.internal.upload.file.processor.UploadEvent
import com.renlenex.userProjects.internal.upload.file.processor.UploadResult
import garteto.result.RequestResult
import garteto.uploaditems.UploadItem
import java.io.File
import java.io.FileNotFoundException
import java.net.URLConnection
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

class InMemoryMyFilesStorage(private val directory: File, var quotaBytes: Long = 2L * 1024 * 1024 * 1024) : FileUploader, Mp4Converter, FileCreator {
    private val uploads = mutableMapOf<String, ByteArray>()
    val files = mutableListOf<JSONObject>()

    override fun upload(file: File): Flow<UploadEvent> = flow {
        if (!file.isFile) {
            emit(UploadEvent.Failed(FileNotFoundException(file.path)))
            return@flow
        }
        val size = file.length()
        val bytes = java.io.ByteArrayOutputStream()
        file.inputStream().use { input ->
            val buffer = ByteArray(CHUNK)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                bytes.write(buffer, 0, read)
                emit(UploadEvent.Progress((bytes.size() * 80L / size.coerceAtLeast(1)).toInt()))
            }
        }
        val key = UUID.randomUUID().toString()
        synchronized(uploads) { uploads[key] = bytes.toByteArray() }
        val mimeType = mimeTypeOf(file.name)
        val isVideo = mimeType.startsWith("video/")
        emit(UploadEvent.Completed(ProcessedFile(key, file.name, size, MediaInfo(mimeType, isVideo, isVideo && mimeType != MP4))))
    }

    override suspend fun convertToMp4(file: ProcessedFile): RequestResult<ProcessedFile> {
        val bytes = synchronized(uploads) { uploads[file.key] }
            ?: return RequestResult.FailureResult(FileNotFoundException(file.key))
        val key = UUID.randomUUID().toString()
        synchronized(uploads) { uploads[key] = bytes }
        return RequestResult.Success(
            ProcessedFile(key, file.name.substringBeforeLast('.') + ".mp4", file.size, MediaInfo(MP4, true, false))
        )
    }

    /** The storage usage call: the bytes of the user's files and the quota. */
    internal fun storageUsage() = synchronized(files) { garteto.storage.StorageUsageModel(files.sumOf { it.getLong("size") }, quotaBytes) }

    override suspend fun upload(item: UploadItem, sourceFile: File, file: ProcessedFile): UploadResult = synchronized(files) {
        val bytes = synchronized(uploads) { uploads[file.key] } ?: return UploadResult.Failure(limitReached = false)
        if (files.sumOf { it.getLong("size") } + file.size > quotaBytes) return UploadResult.Failure(limitReached = true)
        val id = UUID.randomUUID().toString()
        val kept = File(File(directory, id).apply { mkdirs() }, file.name).apply { writeBytes(bytes) }
        val entry = JSONObject()
            .put("id", id)
            .put("url", Uri.fromFile(kept).toString())
            .put("name", file.name)
            .put("folderId", item.folderId ?: JSONObject.NULL)
            .put("type", item.uploadType ?: JSONObject.NULL)
            .put("mimeType", file.mediaInfo.mimeType)
            .put("size", file.size)
        files += entry
        UploadResult.Success(entry.toString())
    }

    private fun mimeTypeOf(name: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
            ?: URLConnection.guessContentTypeFromName(name)
            ?: "application/octet-stream"

    private companion object {
        const val CHUNK = 64 * 1024
        const val MP4 = "video/mp4"
    }
}
