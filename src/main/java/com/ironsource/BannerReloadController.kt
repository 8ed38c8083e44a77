/*
 * Controls two lazily built sl objects, one firing mListener::e and one firing mListener::f. Calls
 * to a(interval) and b() on them happen only when the loading mode is MANUAL_WITH_LOAD_ON_SHOW.
 * Scheduling also needs the matching value from loadingData.b() or interactionData.b() to be above
 * zero. Callers restart the load one after a load cycle and the interaction one after an
 * interaction, while onAdLoaded and onInteractionStarted stop them.
 */
package com.ironsource

import com.ironsource.mediationsdk.logger.IronLog

internal class BannerReloadController(
    private val loadingData: l2,
    private val interactionData: f2,
    private val mListener: c6
) {

    /**
     * Built on first access, so a stop call in manual mode can create it before anything is
     * scheduled.
     */
    private val loadTimer: sl by lazy {
        sl(mListener::e, com.ironsource.lifecycle.b.d(), uu())
    }

    private val interactionTimer: sl by lazy {
        sl(mListener::f, com.ironsource.lifecycle.b.d(), uu())
    }
    /**
     * A value of 0 or less, for example loadingData.b() == 0L, disables load reloads entirely.
     */
    private val loadReloadEnabled = loadingData.b() > 0L
    private val interactionReloadEnabled = interactionData.b() > 0L
    private val manualLoadOnShow = loadingData.a() == l2.a.MANUAL_WITH_LOAD_ON_SHOW

    private fun scheduleLoadTimer(interval: Long) {
        if (manualLoadOnShow && loadReloadEnabled) {
            loadTimer.a(interval)
        }
    }

    private fun scheduleInteractionTimer(interval: Long) {
        if (manualLoadOnShow && interactionReloadEnabled) {
            interactionTimer.a(interval)
        }
    }

    private fun stopLoadTimer() {
        // Only the mode is checked here, so stopping runs even when reloads are disabled.
        if (!manualLoadOnShow) return
        loadTimer.b()
    }

    private fun stopInteractionTimer() {
        if (!manualLoadOnShow) return
        interactionTimer.b()
    }

    fun onAdLoaded() {
        IronLog.INTERNAL.verbose()
        stopLoadTimer()
    }

    fun onInteractionStarted() {
        IronLog.INTERNAL.verbose()
        stopInteractionTimer()
    }

    fun restartLoadTimer() {
        if (!loadReloadEnabled) {
            IronLog.INTERNAL.verbose("banner reload interval is disabled")
            return
        }

        IronLog.INTERNAL.verbose()
        scheduleLoadTimer(loadingData.b())
    }

    /**
     * This method has no enabled check because scheduleInteractionTimer applies it.
     */
    fun restartInteractionTimer() {
        IronLog.INTERNAL.verbose()
        scheduleInteractionTimer(interactionData.b())
    }
}
