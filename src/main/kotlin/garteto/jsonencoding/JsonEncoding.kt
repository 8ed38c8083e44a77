package garteto.jsonencoding

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import java.io.Writer

/** How objects are written as JSON: the encoders by class, the one for other classes, and whether nulls are left out. */
class JsonEncoderConfig(
    val objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    val valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    val fallbackEncoder: ObjectEncoder<Any>,
    val ignoreNullValues: Boolean,
)

/** Writes values as JSON to [jsonWriter] with the given encoders. */
class JsonEncoderContext(
    val jsonWriter: Writer,
    objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    fallbackEncoder: ObjectEncoder<Any>,
    ignoreNullValues: Boolean,
) {
    /**
     * The maps hold wildcard types, while the builder wants typed classes and encoders, so both
     * are cast.
     */
    @Suppress("UNCHECKED_CAST")
    private val encoder = JsonDataEncoderBuilder().apply {
        objectEncoders.forEach { (type, encoder) -> registerEncoder(type as Class<Any>, encoder as ObjectEncoder<Any>) }
        valueEncoders.forEach { (type, encoder) -> registerEncoder(type as Class<Any>, encoder as ValueEncoder<Any>) }
        registerFallbackEncoder(fallbackEncoder)
        // When true, properties whose value is null are not written.
        ignoreNullValues(ignoreNullValues)
    }.build()

    /**
     * A null value writes nothing; the context is returned so that calls can be chained.
     */
    fun add(value: Any?): JsonEncoderContext = apply { if (value != null) encoder.encode(value, jsonWriter) }

    /**
     * The writer stays open; whoever passed it in closes it.
     */
    fun close() {}
}
