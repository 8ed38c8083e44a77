package garteto.uploaditems

/**
 * Access to the `UploadItems` table of the my-files upload database. The table keeps the uploads that failed, so
 * that they can be retried: an upload that starts leaves it, one that fails goes (back) in.
 */
interface UploadItemDao {
    /**
     * Removes the row, since a running upload is not retried.
     */
    fun markUploading(id: String)

    /**
     * Inserts the row, or replaces one with the same id.
     */
    fun markFailed(item: UploadItem)
}
