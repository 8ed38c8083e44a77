package com.renlenex.userProjects.internal.upload.file

import garteto.m60.NotificationHelper
import garteto.n60.InMemoryMyFilesStorage
import garteto.n60.UploadProcessor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What [UploadWorker] injects: its notifications and the upload steps (served by the storage stand-in). */
val uploadModule = module {
    single { NotificationHelper(androidContext()) }
    single { FileUploadManagerImpl(androidContext()) }
    // Files are kept under the app's own filesDir, in "my_files".
    single { InMemoryMyFilesStorage(java.io.File(androidContext().filesDir, "my_files")) }
    // The one storage instance fills all three of UploadProcessor's parameters.
    single { get<InMemoryMyFilesStorage>().let { UploadProcessor(it, it, it) } }
}
