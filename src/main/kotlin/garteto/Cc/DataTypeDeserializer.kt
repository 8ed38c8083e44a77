package garteto.Cc

import com.renlenex.analytics.data.DataType

/** Reads a part's [DataType] back from the bytes of its name; unknown bytes give null. */
class DataTypeDeserializer {
    fun deserialize(bytes: ByteArray): DataType? = String(bytes).let { name -> DataType.entries.firstOrNull { it.name == name } }
}
