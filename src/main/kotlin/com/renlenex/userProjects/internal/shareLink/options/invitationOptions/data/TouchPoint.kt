package com.renlenex.userProjects.internal.shareLink.options.invitationOptions.data

import android.os.Parcelable
import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import kotlinx.parcelize.Parcelize

/** Where the invitation sheet was opened from. */
sealed class TouchPoint : Parcelable {
    /**
     * This is sealed, so a when over the origins must cover each one. Only InvitationOptions
     * carries data, and its member e-mail may be null.
     */
    sealed class SharingOptions : TouchPoint() {
        /** The role that new invitations get. */
        @Parcelize
        object SharingTypeSelector : SharingOptions()

        /** The role that the public link gives. */
        @Parcelize
        object LinkTypeSelector : SharingOptions()

        /** One invited member's options. */
        @Parcelize
        data class InvitationOptions(val role: RoleResponse.Role, val memberId: String, val memberEmail: String?) : SharingOptions()
    }
}
