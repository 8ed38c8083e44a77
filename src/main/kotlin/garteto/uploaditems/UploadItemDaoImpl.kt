/*
 * Writes the UploadItems table with raw SQL: starting an upload deletes its row, and a failure
 * inserts or replaces it.
 */
package garteto.uploaditems

import androidx.room.RoomDatabase

/** [UploadItemDao] over the database that holds the `UploadItems` table. */
class UploadItemDaoImpl(private val database: RoomDatabase) : UploadItemDao {
    override fun markUploading(id: String) {
        database.openHelper.writableDatabase.execSQL("DELETE FROM UploadItems WHERE id = ?", arrayOf(id))
    }

    override fun markFailed(item: UploadItem) {
        // REPLACE keeps one row per id, so a repeated failure overwrites the earlier row; SQLite
        // has no boolean, so the flag is stored as 1 or 0.
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO UploadItems (id, path, folderId, uploadType, sourceSid, origin, layerNumber, isMultipleUpload) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf(
                item.id, item.path, item.folderId, item.uploadType, item.source.sourceSid, item.source.origin,
                item.source.layerNumber, if (item.source.isMultipleUpload) 1 else 0,
            ),
        )
    }
}
