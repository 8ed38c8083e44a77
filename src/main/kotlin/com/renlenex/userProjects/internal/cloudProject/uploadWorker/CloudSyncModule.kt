/*
 * Wires the cloud-sync side of saved projects into Koin. The state loader and the project-history
 * manager are not separate objects: both resolve to the InMemoryCloudProjectServer registered by
 * the cloud-project module. That module must therefore be loaded too, or these lookups fail when
 * they are first resolved.
 */
package com.renlenex.userProjects.internal.cloudProject.uploadWorker

import com.renlenex.userProjects.internal.cloudProject.data.api.InMemoryCloudProjectServer
import com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.cloud.ProjectHistoryToCloudManager
import com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.cloud.RealProjectToCloudManager
import garteto.baseurl.BaseUrlProvider
import garteto.cloudrepository.CloudProjectRepository
import garteto.cloudrepository.RealSavedCloudProjectRepository
import garteto.itemstate.StateLoader
import garteto.projecthistory.ProjectHistoryManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Saved projects to the cloud: from their history or as an uploaded archive (served by the cloud-project API stand-in). */
val cloudSyncModule = module {
    single { BaseUrlProvider { "http://localhost/" } }
    single<StateLoader> { get<InMemoryCloudProjectServer>() }
    single<ProjectHistoryManager> { get<InMemoryCloudProjectServer>() }
    // This CloudProjectRepository is the garteto.cloudrepository type, not the one
    // cloudProjectModule binds, so the two registrations coexist.
    single<CloudProjectRepository> { RealSavedCloudProjectRepository(androidContext(), get()) }
    single { ProjectHistoryToCloudManager(get(), get()) }
    single { RealProjectToCloudManager(get(), get(), get()) }
}
