package unnamed

import android.graphics.Bitmap
import android.util.Size
import garteto.mask.MaskEditor

/** The protobuf field tag of an encoded field, carried in a field descriptor's annotations. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Protobuf(val tag: Int)

/** Own helpers shared by the encoders and the node builders. */
object HashCombiner {
    /** The [Protobuf] annotation for field number [tag]. */
    @JvmStatic
    fun tagAnnotation(tag: Int): Annotation = Protobuf(tag)

    /**
     * Same as tagAnnotation. Each call makes a new Protobuf instance.
     */
    @JvmStatic
    fun annotationOf(tag: Int): Annotation = tagAnnotation(tag)

    @JvmStatic
    fun annotationForTag(tag: Int): Annotation = tagAnnotation(tag)

    /** The calling thread's stack, the caller's frame at index 2. */
    @JvmStatic
    fun currentStackTrace(): Array<StackTraceElement> = Thread.currentThread().stackTrace

    /** The brush-edited mask of [editor] as saved, at [size] when one is given, else at its own. */
    @JvmStatic
    fun maskData(editor: MaskEditor, size: Size?): Bitmap? = editor.mask?.let {
        // The scale ignores aspect ratio, so a 100 x 50 mask asked for at 200 x 200 is stretched.
        // An editor with no mask gives null.
        if (size == null) it else Bitmap.createScaledBitmap(it, size.width, size.height, true)
    }
}
