package garteto.repository

/** Where a project uploader keeps its uploads. */
interface UploadRepository
