package com.appsflyer

/** The app's close-screen action under the name that the dialog callbacks call it by: run once the dialog shows. */
fun interface a {
    /**
     * Takes no arguments, so a Kotlin lambda can stand in for it.
     */
    fun run()
}
