package com.renlenex.studio.apiv3.model

/** What a media view shows: the media's [type] ("image", "video", "lottie", ...) and where it is. */
data class MediaViewData(val type: String, val url: String?)
