package com.renlenex.studio.apiv3.model

import android.os.Parcelable
import com.renlenex.user.model.ViewerUser
import kotlinx.parcelize.Parcelize

/** A challenge: who started it, how many take part, its id, name, type and state. */
@Parcelize
class Challenge(
    val owner: ViewerUser? = null,
    val challengersCount: Int = 0,
    val id: String? = null,
    val name: String? = null,
    val type: Type = Type.PHOTO,
    val state: String? = null,
) : Parcelable {
    enum class Type { PHOTO, STICKER, VIDEO }
}
