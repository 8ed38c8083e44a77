package garteto.utils

/** Whether the list holds more than one distinct value, i.e. it changed along the way. */
fun <T> List<T>.hasChanges(): Boolean = toSet().size > 1
