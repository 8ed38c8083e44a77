package com.renlenex.userProjects.internal.cloudProject.edit.manager.prepare

import garteto.projectcloud.RealProjectToCloudManager
import garteto.projecthistory.ProjectHistoryToCloudManager
import org.koin.dsl.module

/** Opening a cloud project in the editor: its copy on this device, downloaded, duplicated or kept in step with the cloud. */
val prepareForEditModule = module {
    single { ProjectHistoryToCloudManager(get(), get()) }
    single { RealProjectToCloudManager(get()) }
    // A factory, so each request gets a new manager, while the two managers above are shared.
    factory { RealProjectPrepareForEditManager(get(), get(), get(), get()) }
}
