package com.renlenex.userProjects.internal.cloudProject.uploadWorker.manager.cloud

/** What a failed cloud-sync operation carries. */
typealias projectOperationErrorType = Exception

/**
 * A shorter name for the library's cloud project type.
 */
typealias CloudProject = garteto.userprojects.CloudProject
