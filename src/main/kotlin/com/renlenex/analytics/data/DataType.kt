package com.renlenex.analytics.data

/** What a part of a batch file holds. */
enum class DataType { EVENT, ATTRIBUTE, HEADER }
