/*
 * Registers, as Koin singletons, the objects that serve and map the user's cloud projects and that
 * prepare a saved project's history for the cloud. One InMemoryCloudProjectServer answers both the
 * cloud-project and the files API calls. It gets the current user's id through a lambda, so the id
 * is read whenever the server calls it, not at registration. The repository and the archiver take
 * their collaborators from the same graph.
 */
package com.renlenex.userProjects.internal.cloudProject

import com.renlenex.userProjects.internal.cloudProject.data.RealCloudProjectRepository
import com.renlenex.userProjects.internal.cloudProject.data.api.CloudProjectApiService
import com.renlenex.userProjects.internal.cloudProject.data.api.InMemoryCloudProjectServer
import com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.archiver.RealCloudProjectArchiver
import com.renlenex.userProjects.internal.files.data.FilesApiService
import garteto.cloudproject.ProjectHistoryToCloudManager
import garteto.cloudprojectmapper.CloudProjectMapper
import garteto.cloudprojectmapper.ProjectEditingHistoryMapper
import garteto.cloudprojectrepository.CloudProjectRepository
import garteto.projects.ProjectArchiverService
import garteto.projects.ProjectResourcesService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module

/** The user's cloud projects (served by the API stand-in) and what a saved project needs on its way there. */
val cloudProjectModule = module {
    // binds makes this one instance resolvable as CloudProjectApiService and as FilesApiService as
    // well as by its own class, so both APIs share one server's state.
    single { InMemoryCloudProjectServer(androidContext(), get()) { get<garteto.usersession.UserSession>().getUserId() } } binds arrayOf(CloudProjectApiService::class, FilesApiService::class)
    // Both mappers are created here directly, not resolved from Koin.
    single<CloudProjectRepository> { RealCloudProjectRepository(get(), get(), CloudProjectMapper(), ProjectEditingHistoryMapper()) }
    single { ProjectResourcesService(androidContext()) }
    single { ProjectArchiverService() }
    single<ProjectHistoryToCloudManager> { RealCloudProjectArchiver(get(), get(), get()) }
}
