package unnamed

/** The protobuf field tag of an encoded field, carried in a field descriptor's annotations. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Protobuf(val tag: Int)

/** Own helpers shared by the encoders and the node builders. */
object HashCombiner {
    /** The [Protobuf] annotation for field number [tag]. */
    @JvmStatic
    fun tagAnnotation(tag: Int): Annotation = Protobuf(tag)

    @JvmStatic
    fun annotationOf(tag: Int): Annotation = tagAnnotation(tag)

    @JvmStatic
    fun annotationForTag(tag: Int): Annotation = tagAnnotation(tag)

    /** The calling thread's stack, the caller's frame at index 2. */
    @JvmStatic
    fun currentStackTrace(): Array<StackTraceElement> = Thread.currentThread().stackTrace
}
