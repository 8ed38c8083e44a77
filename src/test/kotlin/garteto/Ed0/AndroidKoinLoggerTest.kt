/*
 * Checks that the Koin logger of the running program writes to logcat: an error logged through
 * GlobalContext shows up in ShadowLog under the [Koin] tag at Log.ERROR.
 */
package garteto.Ed0

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AndroidKoinLoggerTest {
    @OptIn(KoinInternalApi::class)
    @Test
    fun koinOfTheRunningProgramLogsToLogcatUnderItsTag() {
        val logger = GlobalContext.get().logger
        logger.error("no definition found")
        val entry = ShadowLog.getLogsForTag("[Koin]").single { it.msg == "no definition found" }
        assertEquals(Log.ERROR, entry.type)
    }
}
