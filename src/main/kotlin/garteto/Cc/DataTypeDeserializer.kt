package garteto.Cc

import com.renlenex.analytics.data.DataType

/** Reads a part's [DataType] back from the bytes of its name; unknown bytes give null. */
class DataTypeDeserializer {
    /**
     * The name is matched exactly and case-sensitively against the enum names. The bytes are
     * decoded with the default charset.
     */
    fun deserialize(bytes: ByteArray): DataType? = String(bytes).let { name -> DataType.entries.firstOrNull { it.name == name } }

    /**
     * hasPatternAt checks bounds first, so a pattern running past the end gives false, not an
     * exception. For example, offset 4 with a 3-byte pattern in 6 bytes gives false.
     */
    companion object {
        /** The ASCII bytes of [text], as image headers are matched against. */
        @JvmStatic
        fun asciiBytes(text: String): ByteArray = text.toByteArray(Charsets.US_ASCII)

        /** Whether [bytes] hold [pattern] from [offset] on. */
        @JvmStatic
        fun hasPatternAt(offset: Int, bytes: ByteArray, pattern: ByteArray): Boolean =
            offset + pattern.size <= bytes.size && pattern.indices.all { bytes[offset + it] == pattern[it] }
    }
}
