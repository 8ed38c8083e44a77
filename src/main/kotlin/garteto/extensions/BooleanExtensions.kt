package garteto.extensions

/** False for null. */
fun Boolean?.convertToBoolean(): Boolean = this == true
