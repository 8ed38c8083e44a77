// Stand-in for the download of the face tools' model (the model server is not rebuilt): the face detection here is
// the plain skin detection beside the renderer stand-ins, which needs no model, so the download is done at once.
package com.ixmebex.studio.impl.common.modelDownloading

class ModelDownloader {
    /** Downloads the model, telling [onProgress] each percent reached. */
    suspend fun downloadModel(onProgress: (Int) -> Unit) {
        onProgress(100)
    }
}
