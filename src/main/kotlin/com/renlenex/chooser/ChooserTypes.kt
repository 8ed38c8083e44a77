package com.renlenex.chooser

/** Where a chooser media item comes from. */
enum class SourceType { DEFAULT }
