package garteto.project

/** The project service of the user's files screens: the cloud-project API. */
typealias ProjectService = com.renlenex.userProjects.internal.cloudProject.data.api.CloudProjectApiService
