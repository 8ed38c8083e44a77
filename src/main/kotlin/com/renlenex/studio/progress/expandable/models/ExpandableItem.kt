package com.renlenex.studio.progress.expandable.models

import android.net.Uri

/** Where a progress row's image comes from. */
data class ExpandableItemImageInfo(val uri: Uri)

/** Where a progress row's work stands. */
enum class ExpandableItemState { PROGRESS, SUCCESS, FAIL }
