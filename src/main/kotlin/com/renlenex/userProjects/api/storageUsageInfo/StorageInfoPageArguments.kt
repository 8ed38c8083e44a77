package com.renlenex.userProjects.api.storageUsageInfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The storage info page's arguments: the screen that opened it. */
@Parcelize
data class StorageInfoPageArguments(val source: String) : Parcelable
