/*
 * Collects the context of one upload for analytics: where it came from, which session ids apply,
 * which sticker or messaging flow started it, and flags and counters about the edit. All
 * twenty-four properties have defaults, so UploadAnalyticsItem() builds an empty record and
 * callers name only what they know. Equality, hashing and the text form are written by hand over
 * every property. actionsCount is the only var. Changing it on a stored instance changes both its
 * equality and its hash.
 */
package garteto.y20

/**
 * @param conversationId used to retrieve the conversation id
 * @param messagePacketId used to retrieve the message id
 * @param lastStickerTool used to retrieve last applied sticker tool
 * @param shareSid used to retrieve sid of uploading image
 * @param isFteChecked used to retrieve ftechecked value
 * @param isFromStickerApply used to retrieve uploading from sticker apply
 * @param actionSource used to retrive the source of action
 * @param isVideo used to check if we're uploading video
 * @param totalDrawActions used to check total draw action number
 * @param actionsCount used to check total step action number
 */

class UploadAnalyticsItem(
    val origin: String? = null,
    val subSource: String? = null,
    val sourceAppPackage: String? = null,
    val projectId: String? = null,
    val dailyStickerChallengeId: Long = -1L,
    val cameraSid: String? = null,
    val messagingSid: String? = null,
    val conversationId: String? = null,
    val messagePacketId: String? = null,
    val stickerUploadSource: String? = null,
    val lastStickerTool: String? = null,
    val shareSid: String? = null,
    val isFteChecked: Boolean = false,
    val isFromStickerApply: Boolean = false,
    val isDirect: Boolean = false,
    val actionSource: String? = null,
    val usedSuggestedTags: Boolean = false,
    val usedSuggestedUsers: Boolean = false,
    val isVideo: Boolean = false,
    val sourceSid: String? = null,
    val totalDrawActions: Int = 0,
    var actionsCount: Int = 0,
    val autoSave: Boolean = false,
    val isMultiSelect: Boolean = false
) {
    /**
     * Compares each of the twenty-four properties in constructor order and returns false at the
     * first difference. The mutable actionsCount is included, so two records equal now can differ
     * after either one's count is updated.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadAnalyticsItem) return false

        if (origin != other.origin) return false
        if (subSource != other.subSource) return false
        if (sourceAppPackage != other.sourceAppPackage) return false
        if (projectId != other.projectId) return false
        if (dailyStickerChallengeId != other.dailyStickerChallengeId) return false
        if (cameraSid != other.cameraSid) return false
        if (messagingSid != other.messagingSid) return false
        if (conversationId != other.conversationId) return false
        if (messagePacketId != other.messagePacketId) return false
        if (stickerUploadSource != other.stickerUploadSource) return false
        if (lastStickerTool != other.lastStickerTool) return false
        if (shareSid != other.shareSid) return false
        if (isFteChecked != other.isFteChecked) return false
        if (isFromStickerApply != other.isFromStickerApply) return false
        if (isDirect != other.isDirect) return false
        if (actionSource != other.actionSource) return false
        if (usedSuggestedTags != other.usedSuggestedTags) return false
        if (usedSuggestedUsers != other.usedSuggestedUsers) return false
        if (isVideo != other.isVideo) return false
        if (sourceSid != other.sourceSid) return false
        if (totalDrawActions != other.totalDrawActions) return false
        if (actionsCount != other.actionsCount) return false
        if (autoSave != other.autoSave) return false
        if (isMultiSelect != other.isMultiSelect) return false

        return true
    }

    /**
     * Uses the same fold as the other classes here: start from origin's hash, or 0 if it is null,
     * then for each next field multiply by 31 and add that field's hash. Booleans add their
     * standard hash and Ints add themselves.
     */
    override fun hashCode(): Int {
        var result = origin?.hashCode() ?: 0
        result = 31 * result + (subSource?.hashCode() ?: 0)
        result = 31 * result + (sourceAppPackage?.hashCode() ?: 0)
        result = 31 * result + (projectId?.hashCode() ?: 0)
        result = 31 * result + dailyStickerChallengeId.hashCode()
        result = 31 * result + (cameraSid?.hashCode() ?: 0)
        result = 31 * result + (messagingSid?.hashCode() ?: 0)
        result = 31 * result + (conversationId?.hashCode() ?: 0)
        result = 31 * result + (messagePacketId?.hashCode() ?: 0)
        result = 31 * result + (stickerUploadSource?.hashCode() ?: 0)
        result = 31 * result + (lastStickerTool?.hashCode() ?: 0)
        result = 31 * result + (shareSid?.hashCode() ?: 0)
        result = 31 * result + isFteChecked.hashCode()
        result = 31 * result + isFromStickerApply.hashCode()
        result = 31 * result + isDirect.hashCode()
        result = 31 * result + (actionSource?.hashCode() ?: 0)
        result = 31 * result + usedSuggestedTags.hashCode()
        result = 31 * result + usedSuggestedUsers.hashCode()
        result = 31 * result + isVideo.hashCode()
        result = 31 * result + (sourceSid?.hashCode() ?: 0)
        // The Int counters are added raw, so adding one to totalDrawActions moves the result by 31
        // to the power of the fields that follow it, which is three here.
        result = 31 * result +
                totalDrawActions
        // This is the one var in the hash. An instance held as a key in a HashMap or HashSet must
        // not have actionsCount changed while stored, or lookups will search the wrong bucket.
        result = 31 * result + actionsCount
        result = 31 * result + autoSave.hashCode()
        result = 31 * result + isMultiSelect.hashCode()
        return result
    }

    /**
     * Lists every field in constructor order, so the text grows with each property added.
     */
    override fun toString(): String {
        return "UploadAnalyticsItem(origin=$origin, subSource=$subSource, sourceAppPackage=$sourceAppPackage, projectId=$projectId, dailyStickerChallengeId=$dailyStickerChallengeId, cameraSid=$cameraSid, messagingSid=$messagingSid, conversationId=$conversationId, messagePacketId=$messagePacketId, stickerUploadSource=$stickerUploadSource, lastStickerTool=$lastStickerTool, shareSid=$shareSid, isFteChecked=$isFteChecked, isFromStickerApply=$isFromStickerApply, isDirect=$isDirect, actionSource=$actionSource, usedSuggestedTags=$usedSuggestedTags, usedSuggestedUsers=$usedSuggestedUsers, isVideo=$isVideo, sourceSid=$sourceSid, totalDrawActions=$totalDrawActions, actionsCount=$actionsCount, autoSave=$autoSave, isMultiSelect=$isMultiSelect)"
    }
}
