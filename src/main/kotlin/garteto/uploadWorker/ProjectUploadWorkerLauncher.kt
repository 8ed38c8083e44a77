package garteto.uploadWorker

/** Starts the upload of the user's local projects to the cloud. */
fun interface ProjectUploadWorkerLauncher {
    /**
     * A fun interface, so a lambda may serve as the launcher.
     */
    fun start()
}
