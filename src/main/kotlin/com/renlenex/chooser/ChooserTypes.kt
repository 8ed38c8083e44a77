package com.renlenex.chooser

/** The kind of a chooser media item. */
enum class MediaType { PHOTO }

/** Where a chooser media item comes from. */
enum class SourceType { DEFAULT }
