package garteto.files

/** The files service of the user's files screens: the files API. */
typealias FilesService = com.renlenex.userProjects.internal.files.data.FilesApiService
