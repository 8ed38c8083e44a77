package com.renlenex.userProjects.internal.shareLink.options.invitationOptions

import android.os.Parcelable
import com.renlenex.userProjects.internal.shareLink.options.invitationOptions.data.InvitationOptionType
import com.renlenex.userProjects.internal.shareLink.options.invitationOptions.data.TouchPoint
import kotlinx.parcelize.Parcelize

/** The invitation options sheet: its result is the option picked, for where it was opened from. */
class InvitationOptionsBottomSheet {
    /**
     * It is Parcelable so it can travel in a Bundle, so both fields must stay parcelable.
     */
    @Parcelize
    data class Result(val touchPoint: TouchPoint, val optionType: InvitationOptionType) : Parcelable
}
