package garteto.fileupload

import com.renlenex.file.uploader.UploadMethod
import java.io.File

/** A file to send to the given address. */
data class FileUploadRequest(val file: File, val url: String) {
    /**
     * This is outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * as POST again.
     */
    var method = UploadMethod.POST
}
