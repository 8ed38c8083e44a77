package com.appsflyer.internal

import garteto.createflow.CreateFlowFragment

/** Case 12: the create flow lays its cards out again once a closed card has gone (an own runnable parked here). */
class h(private val target: Any?, private val type: Int) : Runnable {
    /**
     * Throws ClassCastException unless target is a CreateFlowFragment; type does not change what
     * runs.
     */
    override fun run() {
        (target as CreateFlowFragment).refreshCards()
    }
}
