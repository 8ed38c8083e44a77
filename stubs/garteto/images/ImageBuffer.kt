// Stand-in for the native picture renderer's image buffer base (the renderer is not rebuilt): a buffer is known to the
// renderer's operations by its id.
package garteto.images

interface ImageBuffer {
    val id: Long
}
