package garteto.n60

import com.renlenex.userProjects.internal.upload.file.processor.UploadEvent
import com.renlenex.userProjects.internal.upload.file.processor.UploadResult
import garteto.result.RequestResult
import garteto.uploaditems.UploadItem
import java.io.File
import kotlinx.coroutines.flow.Flow

/** The steps of an upload to My Files: send the file, convert an uploaded video to MP4, create the file entry. */
class UploadProcessor(
    val fileUploader: FileUploader,
    val mp4Converter: Mp4Converter,
    val fileCreator: FileCreator,
)

/**
 * Sends [file]; the flow emits the upload's events as they happen.
 */
interface FileUploader {
    fun upload(file: File): Flow<UploadEvent>
}

/**
 * For a file whose [MediaInfo.needToConvertToMp4] is set; the result holds the converted file or
 * the failure.
 */
interface Mp4Converter {
    suspend fun convertToMp4(file: ProcessedFile): RequestResult<ProcessedFile>
}

/**
 * The last step: creates the entry for [item] from the stored [file], with [sourceFile] the local
 * original.
 */
interface FileCreator {
    suspend fun upload(item: UploadItem, sourceFile: File, file: ProcessedFile): UploadResult
}

/** A file that the storage server holds, under [key]. */
data class ProcessedFile(val key: String, val name: String, val size: Long, val mediaInfo: MediaInfo)

data class MediaInfo(val mimeType: String, val isVideo: Boolean, val needToConvertToMp4: Boolean)
