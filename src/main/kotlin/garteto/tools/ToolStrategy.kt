package garteto.tools

import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

/** How a look's tool makes its image. */
interface ToolStrategy<T : ToolInput> {
    suspend fun getResult(input: T): RXVirtualImageARGB8?

    /** The tool's image written into the one that it worked on, so that a look's tools build on one image; null when it made none. */
    @Suppress("UNCHECKED_CAST")
    suspend fun applyTo(input: ToolInput): RXVirtualImageARGB8? {
        val result = getResult(input as T) ?: return null
        // A result that already is the input image is returned as it is. Any other result has its
        // bitmap written into the input image.
        return if (result === input.image) result else input.image.withBitmap(result.bitmap)
    }
}
