package garteto.editing

import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import garteto.values.MaskValue

/** A tool's editing session: the mask it draws and the image it works on. */
class EditSession(val mask: MaskValue?, val source: SourceValue?)

/** The image a session works on; updating it gives the session a new image. */
class SourceValue(var buffer: ImageBufferARGB8888) {
    /**
     * Replaces the buffer in place, so every holder of this SourceValue sees the new image.
     */
    fun update(buffer: ImageBufferARGB8888) {
        this.buffer = buffer
    }
}
