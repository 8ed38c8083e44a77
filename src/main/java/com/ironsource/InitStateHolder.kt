package com.ironsource

internal object InitStateHolder {
    private var state: vr = vr.NOT_INIT
    /**
     * Null until setOldInit is called; resolveState treats null like false.
     */
    private var oldInit: Boolean? = null

    /**
     * Reads and writes of state share this object's lock.
     */
    @Synchronized
    fun getState(): vr = state

    @Synchronized
    fun setState(state: vr) {
        this.state = state
    }

    fun setOldInit(isOldInit: Boolean) {
        oldInit = isOldInit
    }

    /**
     * Returns the current state only when oldInit is true, otherwise NOT_INIT.
     */
    fun resolveState(): vr {
        return when (oldInit) {
            true -> state
            else -> vr.NOT_INIT
        }
    }
}
