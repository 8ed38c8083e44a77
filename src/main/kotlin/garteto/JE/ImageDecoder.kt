package garteto.JE

import android.graphics.Bitmap
import java.io.InputStream

/** Decodes the images of one format into a bitmap. */
interface ImageDecoder {
    /**
     * The stream may be null. The decoder still has to return a Bitmap or throw.
     */
    fun decode(stream: InputStream?, options: DecodeOptions): Bitmap
}
