package com.appsflyer.internal

import android.view.View

/** Case 9: lays [view] out again once posted (an own runnable that the obfuscator parked here). */
class i(private val view: View, private val type: Int) : Runnable {
    /**
     * Must run on the main thread; asks for a new measure and layout pass of this view and its
     * parents.
     */
    override fun run() = view.requestLayout()
}
