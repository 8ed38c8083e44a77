package com.renlenex.studio.common.source

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** Where the resources of an upload came from; carried with its result. */
@Parcelize
class ResourceSourceContainer : Parcelable, Serializable
