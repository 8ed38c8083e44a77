package com.renlenex.userProjects.internal.db

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The my-files upload database (Room finds [MyFilesUploadDatabase_Impl] by its name) and its DAO. */
val uploadDatabaseModule = module {
    // A single, so the whole app shares one Room instance for "my_files_upload.db".
    single { Room.databaseBuilder(androidContext(), MyFilesUploadDatabase::class.java, "my_files_upload.db").build() }
    // The DAO comes from that one shared database.
    single { get<MyFilesUploadDatabase>().uploadItemDao() }
}
