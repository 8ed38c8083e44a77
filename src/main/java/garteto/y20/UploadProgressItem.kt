/*
 * Reports upload progress as an id, an amount and an optional path. Equality and hashing cover all
 * three, and path can be reassigned.
 */
package garteto.y20

class UploadProgressItem(
    val id: Int,
    val progress: Int,
    var path: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadProgressItem) return false

        if (id != other.id) return false
        if (progress != other.progress) return false
        if (path != other.path) return false

        return true
    }

    /**
     * For example, id 2, progress 50 and a null path give (2*31+50)*31+0 = 3472. Reassigning path
     * changes this value.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + progress
        result = 31 * result + (path?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UploadProgressItem(id=$id, progress=$progress, path=$path)"
    }
}
