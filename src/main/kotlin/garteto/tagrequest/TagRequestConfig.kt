package garteto.tagrequest

/** The settings of the tag request: its [delay], its [tag] and the share of users ([sampling], in percent) that send it. */
data class TagRequestConfig(val delay: Long, val tag: String, val sampling: Float)
