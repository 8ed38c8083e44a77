// Stand-in for ML Kit's protobuf encoding context (ML Kit is not built here): it writes an object's
// fields in protobuf wire format, each under the tag of its descriptor's Protobuf annotation; nested
// objects go through the registered encoders, length-delimited; the fallback encoder gets the rest.
package com.google.android.gms.internal.mlkit_vision_barcode

import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.ValueEncoder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import unnamed.Protobuf

/**
 * Encodes an object with the encoder registered for its class, or with the fallback encoder if
 * none is registered, and writes every added field straight to the output stream. Each field is
 * written as a varint key (the tag shifted left three bits, ORed with the wire type) followed by
 * the value; a field whose descriptor has no Protobuf tag throws EncodingException. For example,
 * tag 3 with the Int 300 is written as 0x18, then 0xAC 0x02. The public add overloads skip nulls,
 * zeros and empty strings or bytes, but each element of a collection is written under the same tag
 * even when it is zero. A nested object is first encoded into its own buffer by a fresh context
 * that shares the same maps, so its length can be written before its bytes.
 */
@Suppress("OVERRIDE_DEPRECATION")
class zzdl(
    private val out: OutputStream,
    private val objectEncoders: Map<*, *>,
    private val valueEncoders: Map<*, *>,
    private val fallback: ObjectEncoder<*>,
) : ObjectEncoderContext {

    /** Writes the fields of [value] at the top level. */
    @Throws(IOException::class)
    fun zzf(value: Any): zzdl {
        @Suppress("UNCHECKED_CAST")
        ((objectEncoders[value.javaClass] ?: fallback) as ObjectEncoder<Any>).encode(value, this)
        return this
    }

    private fun tag(field: FieldDescriptor): Int =
        field.getProperty(Protobuf::class.java)?.tag ?: throw EncodingException("Field has no @Protobuf config")

    private fun key(field: FieldDescriptor, wireType: Int) = varint((tag(field).toLong() shl 3) or wireType.toLong())

    private fun varint(value: Long) {
        var v = value
        while (v and 0x7fL.inv() != 0L) {
            out.write(((v and 0x7f) or 0x80).toInt())
            v = v ushr 7
        }
        out.write(v.toInt())
    }

    private fun littleEndian(bits: Long, bytes: Int) {
        for (i in 0 until bytes) out.write((bits ushr (8 * i)).toInt() and 0xff)
    }

    fun zza(field: FieldDescriptor, value: Double, skipDefault: Boolean): zzdl {
        if (skipDefault && value == 0.0) return this
        key(field, 1); littleEndian(value.toRawBits(), 8)
        return this
    }

    fun zzb(field: FieldDescriptor, value: Float, skipDefault: Boolean): zzdl {
        if (skipDefault && value == 0f) return this
        key(field, 5); littleEndian(value.toRawBits().toLong(), 4)
        return this
    }

    fun zzd(field: FieldDescriptor, value: Int, skipDefault: Boolean): zzdl = zze(field, value.toLong(), skipDefault)

    fun zze(field: FieldDescriptor, value: Long, skipDefault: Boolean): zzdl {
        if (skipDefault && value == 0L) return this
        key(field, 0); varint(value)
        return this
    }

    fun zzc(field: FieldDescriptor, value: String, skipDefault: Boolean): zzdl = zzc(field, value.toByteArray(), skipDefault)

    fun zzc(field: FieldDescriptor, value: ByteArray, skipDefault: Boolean): zzdl {
        if (skipDefault && value.isEmpty()) return this
        key(field, 2); varint(value.size.toLong()); out.write(value)
        return this
    }

    private fun add(field: FieldDescriptor, value: Any?, skipDefault: Boolean): ObjectEncoderContext {
        @Suppress("UNCHECKED_CAST")
        when (value) {
            null -> {}
            is CharSequence -> zzc(field, value.toString(), skipDefault)
            is Collection<*> -> value.forEach { add(field, it, false) }
            is Double -> zza(field, value, skipDefault)
            is Float -> zzb(field, value, skipDefault)
            is Number -> zze(field, value.toLong(), skipDefault)
            is Boolean -> zzd(field, if (value) 1 else 0, skipDefault)
            is ByteArray -> zzc(field, value, skipDefault)
            else -> {
                val objectEncoder = objectEncoders[value.javaClass]
                val valueEncoder = valueEncoders[value.javaClass]
                if (objectEncoder != null) {
                    val nested = ByteArrayOutputStream()
                    (objectEncoder as ObjectEncoder<Any>).encode(value, zzdl(nested, objectEncoders, valueEncoders, fallback))
                    zzc(field, nested.toByteArray(), skipDefault)
                } else if (valueEncoder != null) {
                    (valueEncoder as ValueEncoder<Any>).encode(value, zzdp(this).also { it.zza(field, skipDefault) })
                } else {
                    (fallback as ObjectEncoder<Any>).encode(value, this)
                }
            }
        }
        return this
    }

    override fun add(field: FieldDescriptor, value: Any?) = add(field, value, true)
    override fun add(field: FieldDescriptor, value: Float) = zzb(field, value, true)
    override fun add(field: FieldDescriptor, value: Double) = zza(field, value, true)
    override fun add(field: FieldDescriptor, value: Int) = zzd(field, value, true)
    override fun add(field: FieldDescriptor, value: Long) = zze(field, value, true)
    override fun add(field: FieldDescriptor, value: Boolean) = zzd(field, if (value) 1 else 0, true)
    override fun add(name: String, value: Any?) = add(FieldDescriptor.of(name), value)
    override fun add(name: String, value: Double) = add(FieldDescriptor.of(name), value)
    override fun add(name: String, value: Int) = add(FieldDescriptor.of(name), value)
    override fun add(name: String, value: Long) = add(FieldDescriptor.of(name), value)
    override fun add(name: String, value: Boolean) = add(FieldDescriptor.of(name), value)
    override fun inline(value: Any?): ObjectEncoderContext = if (value == null) this else zzf(value)
    override fun nested(name: String): ObjectEncoderContext = nested(FieldDescriptor.of(name))
    override fun nested(field: FieldDescriptor): ObjectEncoderContext =
        throw EncodingException("nested() is not implemented for protobuf encoding.")
}
