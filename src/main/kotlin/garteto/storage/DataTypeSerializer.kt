package garteto.storage

import com.renlenex.analytics.data.DataType

/** Writes a part's [DataType] as the bytes of its name. */
class DataTypeSerializer {
    /**
     * Encoded as UTF-8; renaming an enum constant changes the bytes that are written.
     */
    fun serialize(type: DataType): ByteArray = type.name.toByteArray()
}
