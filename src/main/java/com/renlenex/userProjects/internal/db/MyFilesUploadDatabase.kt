/*
 * Declares the Room database type whose only DAO is the UploadItem DAO.
 */
package com.renlenex.userProjects.internal.db

import androidx.room.RoomDatabase
import garteto.uploaditems.UploadItemDao

abstract class MyFilesUploadDatabase : RoomDatabase() {
    abstract fun uploadItemDao(): UploadItemDao
}
