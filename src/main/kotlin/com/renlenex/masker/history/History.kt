package com.renlenex.masker.history

import java.util.concurrent.Semaphore

/** A region of the mask, as a step of its history. */
data class RegionData(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** The mask's history: its regions in order; a change takes [lock], and listeners are told when it is done. */
class History {
    /**
     * One permit, so at most one holder at a time. add does not take it itself.
     */
    val lock = Semaphore(1)
    val regions = mutableListOf<RegionData>()
    val listeners = mutableListOf<() -> Unit>()

    fun add(region: RegionData) {
        regions.add(region)
    }

    /**
     * Same as add.
     */
    fun addRegion(region: RegionData) = add(region)

    fun notifyChanged() {
        listeners.forEach { it() }
    }
}
