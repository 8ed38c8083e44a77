/*
 * Holds the outcome of one upload as a plain value object: whether it succeeded, the image id, url
 * and size it produced, sticker, public and Spaces flags, an error message, tags and an optional
 * user. Equality, hashing and the text form are written by hand over all fifteen constructor
 * properties. Two events with the same field values therefore compare equal. Only uploadItemId and
 * isSpacesPost lack defaults, so every caller must pass those two.
 */
package garteto.y20

import com.renlenex.studio.common.source.ResourceSourceContainer

/**
 * @param isSuccess flag tells whether the upload was successful or not
 * @param imageId this is returned by backend in case of successful upload
 * @param url this is returned by backend in case of successful upload
 * @param showEditHistory [[false]] to hide edit history, [[true]] to show edit history
 * @param isSpacesPost to differentiate Spaces upload
 *
 */
class CommentEvent(
    val isSuccess: Boolean = false,
    val imageId: Long = -1L,
    val url: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val challengeId: String? = null,
    val isSticker: Boolean = false,
    val isPublic: Boolean = false,
    val uploadItemId: Int,
    val errorMessage: String? = null,
    val showEditHistory: Boolean = false,
    val resourceSourceContainer: ResourceSourceContainer? = null,
    val tags: List<String> = emptyList(),
    val simpleUser: SimpleUser? = null,
    val isSpacesPost: Boolean
) {
    /**
     * Compares every property, including resourceSourceContainer, tags and simpleUser, through
     * their own equals. A field added to the constructor must be added here and in hashCode
     * together, or equal events could hash apart.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentEvent) return false

        if (isSuccess != other.isSuccess) return false
        if (imageId != other.imageId) return false
        if (url != other.url) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (challengeId != other.challengeId) return false
        if (isSticker != other.isSticker) return false
        if (isPublic != other.isPublic) return false
        if (uploadItemId != other.uploadItemId) return false
        if (errorMessage != other.errorMessage) return false
        if (showEditHistory != other.showEditHistory) return false
        if (resourceSourceContainer != other.resourceSourceContainer) return false
        if (tags != other.tags) return false
        if (simpleUser != other.simpleUser) return false
        if (isSpacesPost != other.isSpacesPost) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals with the usual multiply-by-31 step. A null
     * field adds 0, and the Int fields are added directly.
     */
    override fun hashCode(): Int {
        var result = isSuccess.hashCode()
        result = 31 * result + imageId.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + (challengeId?.hashCode() ?: 0)
        result = 31 * result + isSticker.hashCode()
        result = 31 * result + isPublic.hashCode()
        result = 31 * result + uploadItemId
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + showEditHistory.hashCode()
        result = 31 * result + (resourceSourceContainer?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        result = 31 * result + (simpleUser?.hashCode() ?: 0)
        result = 31 * result + isSpacesPost.hashCode()
        return result
    }

    /**
     * Prints all fields in declaration order under the label UploadResult rather than
     * CommentEvent, so log output carries that label.
     */
    override fun toString(): String {
        return "UploadResult(isSuccess=$isSuccess, imageId=$imageId, url=$url, width=$width, height=$height, challengeId=$challengeId, isSticker=$isSticker, isPublic=$isPublic, uploadItemId=$uploadItemId, errorMessage=$errorMessage, showEditHistory=$showEditHistory, resourceSourceContainer=$resourceSourceContainer, tags=$tags, simpleUser=$simpleUser, isSpacesPost=$isSpacesPost)"
    }
}
