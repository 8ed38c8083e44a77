/*
 * Checks that the Room database in Koin returns the same UploadItemDao instance that Koin injects.
 * It also checks that the database stores a row written with raw SQL into UploadItems and that
 * clearAllTables empties it.
 */
package com.renlenex.userProjects.internal.db

import garteto.uploaditems.UploadItemDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyFilesUploadDatabaseTest {
    @Test
    fun theAppsUploadDatabaseHoldsAndClearsUploadItems() {
        val koin = GlobalContext.get()
        val database = koin.get<MyFilesUploadDatabase>()
        assertSame(database.uploadItemDao(), koin.get<UploadItemDao>())
        val db = database.openHelper.writableDatabase
        // The row is written through the open helper with bind arguments and does not use the DAO;
        // isMultipleUpload goes in as 0 and folderId as null.
        db.execSQL(
            "INSERT INTO UploadItems (id, path, folderId, uploadType, sourceSid, origin, layerNumber, isMultipleUpload) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf("1", "content://image/1", null, "image", "sid", "my_files", 1, 0),
        )
        fun count() = db.query("SELECT COUNT(*) FROM UploadItems").use { it.moveToFirst(); it.getInt(0) }
        assertEquals(1, count())

        // Room refuses to clear the tables on the main thread
        Thread { database.clearAllTables() }.apply { start(); join() }
        // The join makes the clear finish before the table is counted again.
        assertEquals(0, count())
    }
}
