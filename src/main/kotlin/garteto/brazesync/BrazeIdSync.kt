package garteto.brazesync

/** Hands the Braze customer id on to the app's attribution [analytics]. */
class BrazeIdSync(val analytics: Any)
