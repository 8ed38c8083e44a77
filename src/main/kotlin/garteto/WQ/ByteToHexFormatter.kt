package garteto.WQ

/** Writes a byte of a digest as two lower-case hex digits; the callers build it with the number 10. */
class ByteToHexFormatter(@Suppress("UNUSED_PARAMETER") id: Int) : (Byte) -> CharSequence {
    /**
     * Negative bytes print unsigned: -1 gives "ff", and 10 gives "0a".
     */
    override fun invoke(byte: Byte): CharSequence = "%02x".format(byte)
}
