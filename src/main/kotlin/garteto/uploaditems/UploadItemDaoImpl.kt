package garteto.uploaditems

import androidx.room.RoomDatabase

/** [UploadItemDao] over the database that holds the `UploadItems` table. */
class UploadItemDaoImpl(private val database: RoomDatabase) : UploadItemDao
