/*
 * Drives BannerReloadController on Robolectric's paused main looper and counts each e() call on
 * the listener as a reload. With l2 given 1000, the load-on-show mode reloads at exactly 1000 ms,
 * and an ad loaded first prevents the reload. The plain manual mode never reloads.
 */
package com.ironsource

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BannerReloadControllerTest {
    private var reloads = 0
    private val listener = object : c6 {
        override fun e() {
            reloads++
        }

        override fun f() {}
    }

    private fun controller(mode: l2.a) = BannerReloadController(l2(mode, 1000), f2(0), listener)

    /**
     * idleFor moves the looper's clock forward and runs only the tasks that fall due, so the
     * timing is exact rather than real time.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun theBannerReloadsOnceItsIntervalHasPassedUnlessAnAdLoadedFirst() {
        val banner = controller(l2.a.MANUAL_WITH_LOAD_ON_SHOW)
        banner.restartLoadTimer()
        advance(999)
        assertEquals(0, reloads)
        advance(1)
        assertEquals(1, reloads)

        banner.restartLoadTimer()
        // onAdLoaded right after a restart stops the pending reload, so 2000 ms later the count is
        // still 1.
        banner.onAdLoaded()
        advance(2000)
        assertEquals(1, reloads)
    }

    @Test
    fun onlyTheLoadOnShowModeReloads() {
        controller(l2.a.MANUAL).restartLoadTimer()
        advance(2000)
        assertEquals(0, reloads)
    }
}
