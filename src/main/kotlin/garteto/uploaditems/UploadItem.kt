package garteto.uploaditems

/** A file queued for upload to My Files: one row of the `UploadItems` table, its source kept in the same row. */
data class UploadItem(
    val id: String,
    val path: String,
    val source: UploadSource,
    val folderId: String?,
    val uploadType: String?,
)

/** Where an upload was started from (analytics session, origin screen, layer). */
data class UploadSource(
    val sourceSid: String,
    val origin: String,
    val layerNumber: Int,
    val isMultipleUpload: Boolean,
)
