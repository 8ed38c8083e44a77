package com.renlenex.studio.apiv3.model

import android.os.Parcelable
import com.renlenex.user.model.ViewerUser
import kotlinx.parcelize.Parcelize

/** A challenge: who started it and how many take part. */
@Parcelize
class Challenge(val owner: ViewerUser? = null, val challengersCount: Int = 0) : Parcelable
