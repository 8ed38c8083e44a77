package com.renlenex.userProjects.internal.cloudProject

import com.renlenex.userProjects.internal.cloudProject.data.RealCloudProjectRepository
import com.renlenex.userProjects.internal.cloudProject.data.api.CloudProjectApiService
import com.renlenex.userProjects.internal.cloudProject.data.api.InMemoryCloudProjectServer
import com.renlenex.userProjects.internal.files.data.FilesApiService
import garteto.cloudprojectmapper.CloudProjectMapper
import garteto.cloudprojectmapper.ProjectEditingHistoryMapper
import garteto.cloudprojectrepository.CloudProjectRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module

/** The user's cloud projects, served by the API stand-in. */
val cloudProjectModule = module {
    single { InMemoryCloudProjectServer(androidContext()) } binds arrayOf(CloudProjectApiService::class, FilesApiService::class)
    single<CloudProjectRepository> { RealCloudProjectRepository(get(), get(), CloudProjectMapper(), ProjectEditingHistoryMapper()) }
}
