package garteto.annotations

/** Marks a class that travels through Java serialization (in an Intent or Bundle). */
@Target(AnnotationTarget.CLASS)
annotation class SerializableMarker
